/*
 * Handles the reply to a feedback submission from UNewFeedbackActivity. Both outcomes dismiss the
 * loading indicator and make the submit button clickable again. A success is parsed as JSON:
 * Success "1" toasts and finishes the activity, and Success "-1" with ErrorCode "2002" clears the
 * login flag and opens LoginActivity. Every other parsed reply shows a failure toast.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class FeedbackSubmitCallback2 extends ResultCallback<String> {
    final UNewFeedbackActivity feedbackActivity;

    FeedbackSubmitCallback2(UNewFeedbackActivity activity) {
        feedbackActivity = activity;
    }

    /**
     * On failure the loading is dismissed and the button is re-enabled so the user can retry.
     */
    @Override
    public void onFailure(Exception e) {
        feedbackActivity.dismissLoading();
        feedbackActivity.submitButton.setClickable(true);
    }

    @Override
    public void onSuccess(String result) {
        feedbackActivity.dismissLoading();
        // The button is re-enabled before parsing, so it stays usable even when the reply cannot
        // be parsed.
        feedbackActivity.submitButton.setClickable(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject != null && jsonObject.has("Success") && jsonObject.getString("Success").equals("1")) {
                Toast.makeText(feedbackActivity, "提交成功", Toast.LENGTH_SHORT).show();
                feedbackActivity.finish();
            } else if (jsonObject != null && jsonObject.has("Success") && jsonObject.getString("Success").equals("-1")
                    && jsonObject.getString("ErrorCode").equals("2002")) {
                Toast.makeText(feedbackActivity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.isLogin = false;
                Intent intent = new Intent(feedbackActivity, LoginActivity.class);
                feedbackActivity.startActivity(intent);
            } else {
                Toast.makeText(feedbackActivity, "提交失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Invalid JSON or a missing ErrorCode ends here silently, with no toast.
            e.printStackTrace();
        }
    }
}
