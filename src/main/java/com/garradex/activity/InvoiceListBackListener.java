/*
 * Back control on UInvoiceListActivity. A click finishes the list activity.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceListBackListener implements View.OnClickListener {
    final UInvoiceListActivity activity;

    InvoiceListBackListener(UInvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
