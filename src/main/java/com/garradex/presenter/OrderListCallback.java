/*
 * Passes an order-list response to OrderListPresenter. A transport failure shows the exception
 * message, and success calls showLoading before handleOrderResponse parses the body.
 */
package com.garradex.presenter;

import com.garradex.util.ResultCallback;

class OrderListCallback extends ResultCallback<String> {

    final OrderListPresenter presenter;

    OrderListCallback(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showErrorMessage(e.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.showLoading();
        presenter.handleOrderResponse(response);
    }
}
