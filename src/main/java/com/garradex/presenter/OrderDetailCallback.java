/*
 * Passes a detail-request result to OrderDetailPresenter: on success it calls view.showLoading and
 * then handleDetailResponse. A transport failure is ignored and leaves the view unchanged.
 */
package com.garradex.presenter;

import com.garradex.util.ResultCallback;

class OrderDetailCallback extends ResultCallback<String> {
    final OrderDetailPresenter presenter;

    OrderDetailCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onSuccess(String response) {
        presenter.view.showLoading();
        presenter.handleDetailResponse(response);
    }

}
