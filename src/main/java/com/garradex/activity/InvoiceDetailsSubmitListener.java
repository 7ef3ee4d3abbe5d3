/*
 * Submit control on UInvoiceDetailsActivity. It asks the presenter to load invoices with status
 * code 3, using the activity's context.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceDetailsSubmitListener implements View.OnClickListener {
    final UInvoiceDetailsActivity activity;

    InvoiceDetailsSubmitListener(UInvoiceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.loadInvoicesByStatus(activity.context, 3);
    }
}
