/*
 * Returns the bill-list HTTP result to a BillPresenter: a failure shows the exception message,
 * while a success is logged, calls view.showLoading(), then goes to handleBillResponse.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.ResultCallback;

class BillCallback extends ResultCallback<String> {
    final BillPresenter outer;

    BillCallback(BillPresenter presenter) {
        outer = presenter;
    }

    @Override
    public void onFailure(Exception exception) {
        outer.view.showErrorMessage(exception.getMessage());
    }

    @Override
    public void onSuccess(String responseString) {
        Log.w("TAG", "C_Bill>>>>>>>>>" + responseString);
        outer.view.showLoading();
        outer.handleBillResponse(responseString);
    }
}
