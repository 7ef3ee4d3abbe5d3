/*
 * Receives the invoice-detail reply; both outcomes first call showLoading, then a failure shows
 * the exception's toString text and a success is parsed by InvoiceDetailPresenter.parseDetails.
 */
package com.garradex.presenter;

import com.garradex.util.ResultCallback;

class InvoiceDetailCallback extends ResultCallback<String> {
    final InvoiceDetailPresenter presenter;

    InvoiceDetailCallback(InvoiceDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showLoading();
        presenter.view.showErrorMessage(e.toString());
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.showLoading();
        presenter.parseDetails(result);
    }
}
