/*
 * Handles the refund submission reply: a failure reports the exception message, or the exception's
 * string form when the message is null, and a success is logged and passed to handleReturnResult.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.ResultCallback;

class RefundCallback extends ResultCallback<String>{

    final RefundPresenter presenter;
    RefundCallback(final RefundPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onFailure(Exception e) {
        presenter.view.showSubmitFailed(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onSuccess(String result) {
        Log.w("TAG","C_Refund>>>>>" + result);
        presenter.handleReturnResult(result);
    }
}
