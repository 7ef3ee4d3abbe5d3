/*
 * Receives the reply to an invoice status change: both outcomes first call showLoading, then a
 * transport failure or a success flag other than 1 calls onCancel, and only a success flag of 1
 * calls onRefresh.
 */
package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResultCallback;

class InvoiceStatusCallback extends ResultCallback<String> {
    final InvoiceDetailPresenter presenter;

    InvoiceStatusCallback(InvoiceDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showLoading();
        presenter.view.onCancel();
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.showLoading();

        ApiResponse resp = new ApiResponse();
        resp.parseJson(result);
        if (resp.getSuccess() != 1) {
            presenter.view.onCancel();
            return;
        }
        presenter.view.onRefresh();
    }
}
