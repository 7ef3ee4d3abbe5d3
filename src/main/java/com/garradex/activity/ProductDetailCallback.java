/*
 * Handles the product detail reply, dismissing the loading indicator on every outcome. A Success
 * of "1" passes the response to handleDetailResponse. "-1" with ErrorCode "2002" shows a
 * login-expired toast, clears loggedIn and opens LoginActivity. Any other parsed reply does
 * nothing further.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class ProductDetailCallback extends ResultCallback<String> {
    final BProductDetailActivity activity;

    ProductDetailCallback(BProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // Failure only hides the loading indicator; no message is shown.
        this.activity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        this.activity.dismissLoading();
        try {
            JSONObject json = new JSONObject(response);
            if ((json != null) && (json.has("Success")) && (json.getString("Success").equals("1"))) {
                this.activity.handleDetailResponse(response);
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
            e.printStackTrace();
        }
    }
}
