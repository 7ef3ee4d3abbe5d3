/*
 * Opens UInvoiceDetailsActivity for a tapped invoice and passes the id string as the InvoiceId
 * extra. The intent is built from the activity's context field, and the start goes through the
 * activity.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.InvoiceItemListener;

class InvoiceListItemListener implements InvoiceItemListener {
    final UInvoiceListActivity invoiceListActivity;

    InvoiceListItemListener(UInvoiceListActivity activity) {
        invoiceListActivity = activity;
    }

    @Override
    public void onInvoiceClick(String id) {
        Intent intent = new Intent(invoiceListActivity.context, UInvoiceDetailsActivity.class);
        intent.putExtra("InvoiceId", id);
        invoiceListActivity.startActivity(intent);
    }
}
