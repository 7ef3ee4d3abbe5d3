/*
 * A click listener for UInvoiceListActivity whose onClick has an empty body, so clicks on its view
 * have no effect.
 */
package com.garradex.activity;

import android.view.View;

class InvoiceListNoopClickListener implements View.OnClickListener {
    final UInvoiceListActivity invoiceListActivity;

    InvoiceListNoopClickListener(UInvoiceListActivity activity) {
        invoiceListActivity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
