/*
 * Submit control on UInvoiceCreateActivity. Validation and submission are delegated to the
 * presenter, using the activity's context.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceCreateSubmitListener implements View.OnClickListener {
    final UInvoiceCreateActivity activity;

    InvoiceCreateSubmitListener(UInvoiceCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.validateAndSubmit(activity.context);
    }
}
