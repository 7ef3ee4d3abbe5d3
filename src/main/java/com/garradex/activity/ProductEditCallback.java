/*
 * Handles the SKU edit reply by mapping it with Gson into BResult and comparing its success code
 * as a number. 1 shows an edit-success toast and reloads the detail for productId. -1 with error
 * code "2002" clears loggedIn and opens LoginActivity. Any other value shows an edit-failed toast.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.bean.BResult;
import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;
import com.google.gson.Gson;

class ProductEditCallback extends ResultCallback<String> {
    final BProductDetailActivity activity;

    ProductEditCallback(BProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        BResult result = new Gson().fromJson(response, BResult.class);
        if (result.getSuccess() == 1) {
            Toast.makeText(this.activity, "编辑成功", Toast.LENGTH_SHORT).show();
            activity.loadDetail(activity.productId);
            return;
        }
        // "2002".equals is called on the literal, so a null error code fails the test without
        // throwing.
        if ((result.getSuccess() == -1) && ("2002".equals(result.getErrorCode()))) {
            Toast.makeText(this.activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
            PrefKeys.loggedIn = false;
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        Toast.makeText(this.activity, "编辑失败", Toast.LENGTH_SHORT).show();
    }
}
