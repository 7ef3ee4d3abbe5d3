/*
 * Row click handler on the order screen; any row, whatever its position, makes the presenter
 * refresh the payment section.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

class SubmitOrderItemClickListener implements AdapterView.OnItemClickListener {
    final USubmitOrderActivity activity;
    SubmitOrderItemClickListener(USubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.presenter.refreshPayment();
    }
}
