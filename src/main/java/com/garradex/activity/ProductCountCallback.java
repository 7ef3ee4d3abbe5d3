/*
 * Handles the product sales count reply, dismissing the loading indicator before anything else. A
 * Success of "1" passes the raw response and the stored context to the activity's parseResponse.
 * "-1" with ErrorCode "2002" shows a login-expired toast, clears loggedIn, refreshing and loading
 * in PrefKeys and opens LoginActivity. Other parsed replies do nothing more.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class ProductCountCallback extends ResultCallback<String> {
    final EProductCountActivity activity;
    /**
     * Handed on to parseResponse together with the response text.
     */
    private final Context context;

    ProductCountCallback(EProductCountActivity activity,
                         Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        this.activity.dismissLoading();
        // Failure clears only the loading flag and leaves refreshing as it was.
        PrefKeys.loading = false;
    }

    @Override
    public void onSuccess(String response) {
        this.activity.dismissLoading();
        try {
            JSONObject json = new JSONObject(response);
            if ((json != null)
                    && (json.has("Success"))
                    && (json.getString("Success").equals("1"))) {
                // Returns immediately so the login-expired check is skipped.
                activity.parseResponse(context, response);
                return;
            }
            if ((json != null)
                    && (json.has("Success"))
                    && (json.getString("Success").equals("-1"))
                    && (json.getString("ErrorCode").equals("2002"))) {
                Toast.makeText(this.activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT)
                        .show();
                PrefKeys.loggedIn = false;
                PrefKeys.refreshing = false;
                PrefKeys.loading = false;
                Intent intent = new Intent(this.activity,
                        LoginActivity.class);
                this.activity.startActivity(intent);
                return;
            }
        } catch (Exception e) {
            PrefKeys.loading = false;
            PrefKeys.refreshing = false;
            this.activity.dismissLoading();
            e.printStackTrace();
        }
    }
}
