/*
 * Handles the JSON reply to an order edit for BOrderDetailActivity. On Success "1" it shows a
 * toast and reloads the order detail. On Success "-1" with ErrorCode "2002" it clears the static
 * login flag and opens LoginActivity. Any other reply shows a failure toast. A request failure
 * does nothing, and malformed JSON only prints a stack trace.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.LogUtil;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class OrderEditCallback extends ResultCallback<String> {

    final BOrderDetailActivity orderActivity;

    OrderEditCallback(BOrderDetailActivity orderActivity) {
        this.orderActivity = orderActivity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.debug("applog", ">>>>--e_order--response=" + response);
        try {
            JSONObject result = new JSONObject(response);
            if (result != null && result.has("Success") && result.getString("Success").equals("1")) {// 请求成功
                Toast.makeText(orderActivity, "修改成功", Toast.LENGTH_SHORT).show();
                // The reload uses the id held in callInfo.orderHeader, so callInfo and its header
                // must be set before the edit is sent.
                orderActivity.loadDetail(orderActivity.callInfo.orderHeader.getId());
            } else if (result != null && result.has("Success") && result.getString("Success").equals("-1")
                    && result.getString("ErrorCode").equals("2002")) {// Need
                                                                      // Login
                Toast.makeText(orderActivity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.loggedIn = false;
                Intent intent = new Intent(orderActivity, LoginActivity.class);
                orderActivity.startActivity(intent);
            } else {
                Toast.makeText(orderActivity, "修改失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
    }

}
