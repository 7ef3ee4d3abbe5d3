/*
 * Handles the JSON reply to the feedback request after closing the loading indicator. Success "1"
 * with a CallInfo other than "[]" passes the raw text to showCallInfo, while an empty CallInfo
 * sets callInfoEmpty and clears hasCallInfo in PrefKeys. Success "-1" with ErrorCode "2002" shows
 * a toast, clears isLogin and opens LoginActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class UFeedbackCallback extends ResultCallback<String> {
    final UFeedbackActivity activity;

    UFeedbackCallback(UFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        this.activity.dismissLoading();
    }

    @Override
    public void onSuccess(String t) {
        this.activity.dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(t);
            if (jsonObject != null && jsonObject.has("Success") && jsonObject.getString("Success").equals("1")) {
                // A reply without a CallInfo key still goes to showCallInfo; only the literal "[]"
                // counts as empty.
                if (!jsonObject.has("CallInfo") || !jsonObject.getString("CallInfo").equals("[]")) {
                    this.activity.showCallInfo(t);
                } else {
                    PrefKeys.callInfoEmpty = true;
                    PrefKeys.hasCallInfo = false;
                }
            } else if (jsonObject != null && jsonObject.has("Success") && jsonObject.getString("Success").equals("-1") && jsonObject.getString("ErrorCode").equals("2002")) {
                Toast.makeText(this.activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.isLogin = false;
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            }
        } catch (Exception e) {
            // Malformed JSON, or a "-1" reply without ErrorCode (getString throws on a missing
            // key), ends here, and the reply is otherwise ignored.
            e.printStackTrace();
            this.activity.dismissLoading();
        }
    }
}
