/*
 * Receives the invoice-submission reply: both outcomes first call submitForm, then a failure
 * writes its exception message through setContactPhone, while a success is logged and handed to
 * InvoicePresenter.handleSaveResult.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.ResultCallback;

class InvoiceCallback extends ResultCallback<String> {
    final InvoicePresenter presenter;

    InvoiceCallback(InvoicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.submitForm();
        presenter.view.setContactPhone(e.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        Log.w("TAG", "C_Invoice>>>>>" + result);
        presenter.view.submitForm();
        presenter.handleSaveResult(result);
    }
}
