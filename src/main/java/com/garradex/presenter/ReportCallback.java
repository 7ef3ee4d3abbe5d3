/*
 * Relays the result of an asynchronous String request to the wrapped InvoiceLoader: a failure
 * shows the exception message as an error, and a success shows loading and then passes the
 * response on.
 */
package com.garradex.presenter;

import com.garradex.util.ResultCallback;

class ReportCallback extends ResultCallback<String> {

    final InvoiceLoader presenter;

    ReportCallback(InvoiceLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception exception) {
        presenter.view.showError(exception.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.showLoading();
        presenter.handleResponse(response);
    }

}
