/*
 * Handles the server reply for the customer list in BCustomerFragment, updating the fragment's
 * views and the shared flags in PrefKeys. Both outcomes first hide the activity's loading
 * indicator and stop the list's pull refresh. A failure clears the loading and refreshing flags
 * and shows the failure view in place of the list. A success is parsed as JSON and branches on the
 * Success field. "1" either records that no more data exists or shows the list and passes the raw
 * text to showCustomers; "-1" with ErrorCode "2002" clears the login flag and opens LoginActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class CustomerRequestCallback extends ResultCallback<String> {
    /**
     * Fragment whose views and showCustomers method receive the reply.
     */
    final BCustomerFragment customerFragment;

    CustomerRequestCallback(BCustomerFragment fragment) {
        customerFragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        ((BBaseActivity) customerFragment.getActivity()).dismissLoading();
        customerFragment.listView.stopRefresh();
        // Both flags are cleared so no load stays marked as running after a failure.
        PrefKeys.loading = false;
        PrefKeys.refreshing = false;
        customerFragment.failureView.setVisibility(View.VISIBLE);
        customerFragment.listView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String result) {
        ((BBaseActivity) customerFragment.getActivity()).dismissLoading();
        customerFragment.listView.stopRefresh();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply without a Success key changes nothing beyond the refresh stop above.
            if (jsonObject != null && jsonObject.has("Success")) {
                if (jsonObject.getString("Success").equals("1")) {
                    // Only a CallInfo whose text is exactly [] counts as empty, and then the views
                    // are left as they are. A reply without CallInfo falls to the else branch and
                    // is shown.
                    if (jsonObject.has("CallInfo") && jsonObject.getString("CallInfo").equals("[]")) {
                        PrefKeys.noMoreData = true;
                        PrefKeys.loading = false;
                    } else {
                        customerFragment.failureView.setVisibility(View.GONE);
                        customerFragment.listView.setVisibility(View.VISIBLE);
                        // The whole reply text is passed on, not the parsed object.
                        customerFragment.showCustomers(result);
                    }
                } else if (jsonObject.getString("Success").equals("-1")) {
                    // org.json's getString throws when ErrorCode is absent, which sends the reply
                    // to the catch block below.
                    if (jsonObject.getString("ErrorCode").equals("2002")) {
                        Toast.makeText(customerFragment.getActivity(), "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                        PrefKeys.isLogin = false;
                        PrefKeys.loading = false;
                        PrefKeys.refreshing = false;
                        Intent intent = new Intent(customerFragment.getActivity(), LoginActivity.class);
                        customerFragment.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            // Invalid JSON or a missing ErrorCode lands here. It clears both flags like onFailure
            // but leaves the visibility of the failure view and the list unchanged.
            e.printStackTrace();
            PrefKeys.loading = false;
            PrefKeys.refreshing = false;
            customerFragment.listView.stopRefresh();
        }
    }
}
