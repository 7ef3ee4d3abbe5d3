package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResultCallback;

/**
 * Callback for cancel. A transport failure and a success value other than 1 call onRefresh (the
 * failure dialog); success calls showLoadingMore (the success dialog, whose OK reloads the list).
 */
class OrderCancelCallback extends ResultCallback<String> {

    final OrderListPresenter presenter;

    OrderCancelCallback(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.onRefresh();
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.showLoading();

        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseJson(response);
        if (apiResponse.getSuccess() != 1) {
            presenter.view.onRefresh();
        } else {
            presenter.view.showLoadingMore();
        }
    }

}
