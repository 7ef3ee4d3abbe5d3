/*
 * Handles the product list reply for BProductFragment. Both outcomes first dismiss the host
 * BBaseActivity's loading indicator and stop the list's refresh. A failure clears loading and
 * shows the failure view instead of the list. A Success of "1" either records that there is no
 * more data or shows the list and hands the response to onProductsLoaded. "-1" with ErrorCode
 * "2002" clears login state and opens LoginActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.LogUtil;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class ProductFragmentCallback extends ResultCallback<String> {
    final BProductFragment fragment;

    ProductFragmentCallback(BProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        ((BBaseActivity) this.fragment.getActivity()).dismissLoading();
        this.fragment.listView.stopRefresh();
        PrefKeys.loading = false;
        this.fragment.failureView.setVisibility(View.VISIBLE);
        this.fragment.listView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String response) {
        ((BBaseActivity) this.fragment.getActivity()).dismissLoading();
        this.fragment.listView.stopRefresh();
        try {
            JSONObject json = new JSONObject(response);
            if ((json != null) && (json.has("Success")) && (json.getString("Success").equals("1"))) {
                // Compared as text, so only a CallInfo of exactly "[]" counts as no more data and
                // the views stay as they are.
                if ((json.has("CallInfo")) && (json.getString("CallInfo").equals("[]"))) {
                    PrefKeys.noMoreData = true;
                    PrefKeys.refreshing = false;
                    // 没有数据
                } else {
                    this.fragment.failureView.setVisibility(View.GONE);
                    this.fragment.listView.setVisibility(View.VISIBLE);
                    this.fragment.onProductsLoaded(response);
                }
            } else if ((json != null) && (json.has("Success")) && (json.getString("Success").equals("-1")) && (json.getString("ErrorCode").equals("2002"))) {
                Toast.makeText(this.fragment.getActivity(), "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                PrefKeys.loggedIn = false;
                PrefKeys.refreshing = false;
                PrefKeys.loading = false;
                Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
                this.fragment.startActivity(intent);
            } else {
                PrefKeys.loading = false;
                PrefKeys.refreshing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((BBaseActivity) this.fragment.getActivity()).dismissLoading();
            PrefKeys.loading = false;
            PrefKeys.refreshing = false;
            LogUtil.debug("applog", ">>>>--Exception--");
        }
    }
}
