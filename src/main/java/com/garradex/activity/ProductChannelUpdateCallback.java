/*
 * Handles the reply to a product channel update on the product detail screen. A Success of "1"
 * shows a success toast and reloads the detail for the activity's productId. "-1" with ErrorCode
 * "2002" marks the user logged out and opens LoginActivity. Any other reply, and any parse error,
 * shows an edit-failed toast.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.LogUtil;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class ProductChannelUpdateCallback extends ResultCallback<String> {
    final BProductDetailActivity activity;

    ProductChannelUpdateCallback(BProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.debug("applog", ">>>>--updateE_ProductChannel--response=" + response);
        try {
            JSONObject json = new JSONObject(response);
            if ((json != null) && (json.has("Success")) && (json.getString("Success").equals("1"))) {
                Toast.makeText(this.activity, "修改成功", Toast.LENGTH_SHORT).show();
                activity.loadDetail(activity.productId);
            } else if ((json != null) && (json.has("Success")) && (json.getString("Success").equals("-1")) && (json.getString("ErrorCode").equals("2002"))) {
                Toast.makeText(activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                // Only loggedIn is cleared here; the loading and refreshing flags keep their
                // values.
                PrefKeys.loggedIn = false;
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
