/*
 * Back control on UInvoiceDetailsActivity. A click finishes the activity without calling the
 * presenter.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceDetailsBackListener implements View.OnClickListener {
    final UInvoiceDetailsActivity activity;

    InvoiceDetailsBackListener(UInvoiceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
