/*
 * Returns the order-submit HTTP result to an OrderPresenter: a failure shows the exception's
 * toString, and a success goes to handlePayResponse.
 */
package com.garradex.presenter;

import com.garradex.util.ResultCallback;

class OrderCallback extends ResultCallback<String> {
    final OrderPresenter outer;

    OrderCallback(OrderPresenter presenter) {
        outer = presenter;
    }

    @Override
    public void onFailure(Exception exception) {
        outer.view.showErrorMessage(exception.toString());
    }

    @Override
    public void onSuccess(String responseString) {
        outer.handlePayResponse(responseString);
    }
}
