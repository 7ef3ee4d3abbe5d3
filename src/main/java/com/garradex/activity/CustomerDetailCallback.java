/*
 * Handles the JSON reply to a customer detail request for BCustomerDetailActivity, and clears its
 * loading indicator on every outcome first. A Success of "1" passes the raw reply to
 * onCustomerLoaded. A Success of "-1" with ErrorCode "2002" clears the static login flag and opens
 * LoginActivity. Any other reply is ignored.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class CustomerDetailCallback extends ResultCallback<String> {

    final BCustomerDetailActivity customerActivity;

    CustomerDetailCallback(BCustomerDetailActivity customerActivity) {
        this.customerActivity = customerActivity;
    }

    @Override
    public void onFailure(Exception e) {
        customerActivity.dismissLoading();
    }

    @Override
    public void onSuccess(String response) {
        customerActivity.dismissLoading();
        try {
            JSONObject result = new JSONObject(response);
            if (result != null && result.has("Success") && result.getString("Success").equals("1")) {// 请求成功
                customerActivity.onCustomerLoaded(response);
            } else if (result != null && result.has("Success") && result.getString("Success").equals("-1")
                    && result.getString("ErrorCode").equals("2002")) {// Need
                                                                      // Login
                Toast.makeText(customerActivity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                // This runs only for Success -1 with ErrorCode 2002. A -1 reply that has no
                // ErrorCode makes getString throw, so it ends in the catch below instead.
                PrefKeys.loggedIn = false;
                Intent intent = new Intent(customerActivity, LoginActivity.class);
                customerActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            customerActivity.dismissLoading();
        }
    }

}
