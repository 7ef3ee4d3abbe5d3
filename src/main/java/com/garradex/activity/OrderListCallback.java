/*
 * Handles the order list reply for BOrderFragment. Both outcomes first dismiss the loading
 * indicator of the host activity, which is cast to BBaseActivity, and stop the list's refresh. A
 * failure clears the loading and refreshing flags and shows the failure view in place of the list.
 * A Success of "1" either records that there is no more data or shows the list and passes the
 * response to onOrdersLoaded. "-1" with ErrorCode "2002" clears login state and opens
 * LoginActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class OrderListCallback extends ResultCallback<String> {
    final BOrderFragment fragment;

    OrderListCallback(BOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        ((BBaseActivity) this.fragment.getActivity()).dismissLoading();
        this.fragment.listView.stopRefresh();
        PrefKeys.loading = false;
        PrefKeys.refreshing = false;
        // 0 is View.VISIBLE and 8 is View.GONE, so the failure view replaces the list.
        this.fragment.failureView.setVisibility(0);
        this.fragment.listView.setVisibility(8);
    }

    @Override
    public void onSuccess(String response) {
        ((BBaseActivity) this.fragment.getActivity()).dismissLoading();
        this.fragment.listView.stopRefresh();
        try {
            JSONObject json = new JSONObject(response);
            if ((json != null) && (json.has("Success")) && (json.getString("Success").equals("1"))) {
                // The field is compared as text, so only a CallInfo of exactly "[]" counts as no
                // more data and leaves the views unchanged.
                if ((json.has("CallInfo")) && (json.getString("CallInfo").equals("[]"))) {
                    PrefKeys.noMoreData = true;
                    PrefKeys.refreshing = false;
                    // 没有数据
                } else {
                    fragment.failureView.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.onOrdersLoaded(response);
                }
            } else if ((json != null) && (json.has("Success")) && (json.getString("Success").equals("-1")) && (json.getString("ErrorCode").equals("2002"))) {
                Toast.makeText(this.fragment.getActivity(), "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.loggedIn = false;
                PrefKeys.refreshing = false;
                PrefKeys.loading = false;
                Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
                this.fragment.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PrefKeys.loading = false;
            PrefKeys.refreshing = false;
            this.fragment.listView.stopRefresh();
        }
    }
}
