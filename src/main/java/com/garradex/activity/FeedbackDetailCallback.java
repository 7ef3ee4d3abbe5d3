/*
 * Handles the server reply to a feedback detail request. The loading indicator is dismissed first,
 * on failure and on success alike. A successful reply then either binds the detail, marks the call
 * info as empty, or sends the user back to login.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class FeedbackDetailCallback extends ResultCallback<String> {
    final UFeedbackDetailActivity activity;

    FeedbackDetailCallback(UFeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        try {
            JSONObject feedbackJson = new JSONObject(result);
            if (feedbackJson != null && feedbackJson.has("Success") && feedbackJson.getString("Success").equals("1")) {
                // If CallInfo reads exactly [], the global PrefKeys flags callInfoEmpty and
                // hasData are set and nothing is bound.
                if (feedbackJson.has("CallInfo") && feedbackJson.getString("CallInfo").equals("[]")) {
                    PrefKeys.callInfoEmpty = true;
                    PrefKeys.hasData = false;
                } else {
                    activity.bindDetail(result);
                }
            } else if (feedbackJson != null && feedbackJson.has("Success") && feedbackJson.getString("Success").equals("-1")) {
                // Only ErrorCode 2002 is acted on: loggedIn is cleared and LoginActivity is
                // started. Other error codes and other Success values do nothing.
                if (feedbackJson.getString("ErrorCode").equals("2002")) {
                    Toast.makeText(activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                    activity.dismissLoading();
                    PrefKeys.loggedIn = false;
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing ErrorCode throws JSONException, which is only printed.
            e.printStackTrace();
        }
    }
}
