/*
 * Add control on UInvoiceListActivity. It starts UInvoiceCreateActivity without finishing the
 * list, so the list stays on the back stack.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;

class InvoiceListAddListener implements View.OnClickListener {
    final UInvoiceListActivity activity;

    InvoiceListAddListener(UInvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.context, UInvoiceCreateActivity.class));
    }
}
