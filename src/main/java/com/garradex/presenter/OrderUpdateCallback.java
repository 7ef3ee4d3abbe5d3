/*
 * Reports the result of an order action from OrderDetailPresenter, always through view.showError.
 * It shows the exception text on transport failure, the server's message when success is not 1,
 * and a fixed order-update-succeeded text otherwise.
 */
package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResultCallback;

class OrderUpdateCallback extends ResultCallback<String> {

    final OrderDetailPresenter presenter;

    OrderUpdateCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showError(e.toString());
    }

    @Override
    public void onSuccess(String response) {
        // Called before parsing, so it runs for every response, whatever its success value.
        presenter.view.showLoading();

        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseJson(response);
        if (apiResponse.getSuccess() != 1) {
            presenter.view.showError(apiResponse.getErrorMsg());
        } else {
            presenter.view.showError("更新订单成功");
        }
    }

}
