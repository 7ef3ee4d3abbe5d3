/*
 * Click handler for one payment method row. It keeps the row's index and its source list, and on a
 * tap it has the presenter select the item at that index.
 */
package com.garradex.activity;

import android.view.View;

import java.util.List;

class PayMethodAltClickListener implements View.OnClickListener {
    final USubmitOrderActivity activity;
    private final List payTypes;
    private final int index;

    PayMethodAltClickListener(USubmitOrderActivity activity, int index, List payTypes) {
        this.activity = activity;
        this.index = index;
        this.payTypes = payTypes;
    }

    @Override
    public void onClick(View view) {

        this.activity.presenter.selectPayItemAt(this.index, payTypes);
    }
}
