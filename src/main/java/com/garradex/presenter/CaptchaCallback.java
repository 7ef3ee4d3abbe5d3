/*
 * Handles the reply to a captcha image request. On success flag 1 it reads the Base64 text under
 * captcha_code_base64 from the call info, decodes it to a bitmap through CaptchaAccountPresenter
 * and shows it. Other flags, transport failures and JSON errors all go to showError.
 */
package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaCallback extends ResultCallback<String> {
    final CaptchaAccountPresenter presenter;

    CaptchaCallback(CaptchaAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showError(e.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        ApiResponse resp = new ApiResponse();
        resp.parseJson(result);

        if (resp.getSuccess() == 1) {
            try {
                JSONObject callInfo = new JSONObject(resp.getCallInfo());
                String code64 = callInfo.getString("captcha_code_base64").toString();
                presenter.view.showPhoto(CaptchaAccountPresenter.decodeBase64Bitmap(code64));
            } catch (JSONException e) {
                e.printStackTrace();
                presenter.view.showError(e.getMessage());
            }
        } else {
            // Unlike CaptchaAccountCallback, a server refusal here is shown as an error, not a
            // prompt.
            presenter.view.showError(resp.getErrorMsg());
        }
    }
}
