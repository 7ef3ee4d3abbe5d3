/*
 * Close control on UInvoiceCreateActivity. It behaves like InvoiceCreateBackListener and finishes
 * the activity.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceCreateCloseListener implements View.OnClickListener {
    final UInvoiceCreateActivity activity;

    InvoiceCreateCloseListener(UInvoiceCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
