/*
 * Receives the password-reset reply: both outcomes first clear the input fields. Then a transport
 * failure shows the exception text as a hint, a success flag of 1 calls submitEdit, and any other
 * flag shows the server's error message.
 */
package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResultCallback;

class PasswordCallback2 extends ResultCallback<String> {
    final PasswordPresenter2 presenter;

    PasswordCallback2(PasswordPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.clearFields();
        presenter.view.showHint(e.toString());
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.clearFields();

        ApiResponse resp = new ApiResponse();
        resp.parseJson(result);

        if (resp.getSuccess() == 1) {
            presenter.view.submitEdit();
        } else {
            presenter.view.showError(resp.getErrorMsg());
        }
    }
}
