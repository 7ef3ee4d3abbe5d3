/*
 * Click handler for one payment method row. It stores the row's index with the list it came from
 * and passes both to the presenter's selectPayItemAt when tapped.
 */
package com.garradex.activity;

import android.view.View;

import java.util.List;

class PayMethodClickListener implements View.OnClickListener {
    final USubmitOrderActivity activity;
    private final List payTypes;
    private final int index;

    PayMethodClickListener(USubmitOrderActivity activity, int index, List payTypes) {
        this.activity = activity;
        this.index = index;
        this.payTypes = payTypes;
    }

    @Override
    public void onClick(View view) {

        this.activity.presenter.selectPayItemAt(this.index, this.payTypes);
    }
}
