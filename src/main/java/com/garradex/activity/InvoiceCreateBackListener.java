/*
 * Back control on UInvoiceCreateActivity. A click finishes the activity without calling the
 * presenter.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceCreateBackListener implements View.OnClickListener {
    final UInvoiceCreateActivity activity;

    InvoiceCreateBackListener(UInvoiceCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
