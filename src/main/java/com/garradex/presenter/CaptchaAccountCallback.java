/*
 * Handles the reply to an account lookup made with a captcha. Both outcomes first clear the shown
 * photo. If the success flag is 1, the call info is parsed as JSON and its mobile and uid go to
 * the view; any other flag shows the server's error text as a prompt.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaAccountCallback extends ResultCallback<String> {
    final CaptchaAccountPresenter presenter;

    CaptchaAccountCallback(CaptchaAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.clearPhoto();
        presenter.view.showError(e.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.clearPhoto();
        Log.w("TAG", "C_CaptchaAccount>>>response>>>" + result);

        ApiResponse resp = new ApiResponse();
        resp.parseJson(result);
        if (resp.getSuccess() == 1) {
            try {
                JSONObject callInfo = new JSONObject(resp.getCallInfo());
                String mobile = callInfo.getString("mobile").toString();
                String uid = callInfo.getString("uid").toString();
                presenter.view.showPhotoWithName(mobile,uid);
            } catch (JSONException e) {
                e.printStackTrace();
                presenter.view.showError(e.getMessage());
            }
        } else {
            presenter.view.showPrompt(resp.getErrorMsg());
        }
    }
}
