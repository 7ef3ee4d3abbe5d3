/*
 * Click handler bound to one payment item. A tap asks the order presenter to select the item by
 * the id captured at construction.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UPayType;

class PayItemClickListener2 implements View.OnClickListener {
    final USubmitOrderActivity activity;
    private final UPayType.Items items;
    PayItemClickListener2(USubmitOrderActivity activity, UPayType.Items items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(View v) {

        this.activity.presenter.selectPayItemById(items.id);
    }
}
