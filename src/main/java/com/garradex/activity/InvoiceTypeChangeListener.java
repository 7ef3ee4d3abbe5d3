/*
 * Passes the checked radio button id straight to the presenter's setInvoiceType. RadioGroup
 * reports -1 when the selection is cleared.
 */
package com.garradex.activity;

import android.widget.RadioGroup;

class InvoiceTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final UInvoiceCreateActivity activity;

    InvoiceTypeChangeListener(UInvoiceCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.presenter.setInvoiceType(checkedId);
    }
}
