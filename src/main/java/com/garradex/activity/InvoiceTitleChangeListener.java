/*
 * Passes the checked radio button id straight to the presenter's setReceiptType. RadioGroup
 * reports -1 when the selection is cleared.
 */
package com.garradex.activity;

import android.widget.RadioGroup;

class InvoiceTitleChangeListener implements RadioGroup.OnCheckedChangeListener {
    final UInvoiceCreateActivity activity;

    InvoiceTitleChangeListener(UInvoiceCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.presenter.setReceiptType(checkedId);
    }
}
