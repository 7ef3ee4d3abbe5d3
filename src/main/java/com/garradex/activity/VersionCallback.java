/*
 * Handles the version information reply, dismissing the loading indicator first. A Success of "1"
 * passes the response to onVersionResponse. "-1" with ErrorCode "2002" shows a login-expired
 * toast, clears loggedIn and opens LoginActivity. Other parsed replies do nothing further.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class VersionCallback extends ResultCallback<String> {
    final BVersionActivity activity;

    VersionCallback(BVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // Failure only hides the loading indicator, with no message.
        this.activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        this.activity.dismissLoading();
        try {
            JSONObject json = new JSONObject(response);
            // Logged only after the text parses as JSON, so an unparseable reply never reaches
            // this log line.
            Log.i("applog", "版本信息" + response);
            if ((json != null) && (json.has("Success")) && (json.getString("Success").equals("1"))) {
                this.activity.onVersionResponse(response);
                return;
            }
            if ((json != null) && (json.has("Success")) && (json.getString("Success").equals("-1")) && (json.getString("ErrorCode").equals("2002"))) {
                Toast.makeText(this.activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.loggedIn = false;
                Intent intent = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
                return;
            }
        } catch (Exception e) {
            this.activity.dismissLoading();
            e.printStackTrace();
        }
    }
}
