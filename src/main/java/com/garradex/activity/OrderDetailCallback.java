/*
 * Handles the order-detail reply for BOrderDetailActivity, dismissing the loading indicator first
 * on both failure and success. The reply is parsed as JSON and its "Success" field is checked. A
 * "1" hands the raw reply string to onDetailLoaded, while a "-1" with ErrorCode "2002" shows a
 * toast, clears the login flag and opens LoginActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class OrderDetailCallback extends ResultCallback<String> {
    final BOrderDetailActivity activity;

    OrderDetailCallback(BOrderDetailActivity container) {
        super();
        this.activity = container;
    }

    @Override
    public void onFailure(Exception exception) {
        this.activity.dismissLoading();
    }

    @Override
    public void onSuccess(String result) {
        this.activity.dismissLoading();
        try {
            JSONObject jo = new JSONObject(result);
            if (jo != null) {
                if (jo.has("Success")) {
                    String success = jo.getString("Success");
                    if (success.equals("1")) {
                        this.activity.onDetailLoaded(result);
                    } else if (success.equals("-1")) {
                        // Error codes other than "2002", and Success values other than "1" and
                        // "-1", end with only the loading indicator dismissed.
                        String code = jo.getString("ErrorCode");
                        if (code.equals("2002")) {
                            /**登录失效请重新登录**/
                            Toast.makeText(this.activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                            // The static login flag is cleared before LoginActivity starts, so
                            // other code that reads it sees the session as ended.
                            PrefKeys.isLogin = false;
                            Intent intent = new Intent(this.activity, LoginActivity.class);
                            this.activity.startActivity(intent);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // Malformed JSON or a missing ErrorCode lands here, since the JSONObject constructor
            // and getString throw JSONException in those cases.
            exception.printStackTrace();
            this.activity.dismissLoading();
        }
    }
}
