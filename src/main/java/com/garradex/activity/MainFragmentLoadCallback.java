/*
 * Handles the home fragment's load response. When "Success" is "1", it shows the content view and
 * passes the raw string to fillData. When the error code is "2002", it clears the stored login
 * flags and opens the login screen. Parse failures and request failures both switch the fragment
 * to its failure view. The loading indicator is dismissed first in every path.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class MainFragmentLoadCallback extends ResultCallback<String> {
    final BMainFragment fragment;
    MainFragmentLoadCallback(BMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        ((BBaseActivity) fragment.getActivity()).dismissLoading();

        try {
            JSONObject resultObj = new JSONObject(data);
            // Only the exact string "1" counts as success. A response without a Success key
            // matches neither branch and leaves both views as they were.
            if (resultObj != null && resultObj.has("Success") && resultObj.getString("Success").equals("1")) {
                fragment.failureView.setVisibility(View.GONE);
                fragment.loadView.setVisibility(View.VISIBLE);
                fragment.fillData(data);
            } else if (resultObj != null && resultObj.has("Success") && resultObj.getString("Success").equals("-1")) {
                // A "-1" result with any other error code changes nothing visible apart from
                // dismissing the loader.
                if (resultObj.getString("ErrorCode").equals("2002")){
                    Toast.makeText(fragment.getActivity(), "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                    PrefKeys.savedAccount = false;
                    PrefKeys.tokenValid = false;
                    PrefKeys.loggedIn = false;
                    Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);

                    fragment.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Unparseable JSON or a missing ErrorCode lands here. It clears the login flags and
            // shows the failure view.
            PrefKeys.loggedIn = false;
            PrefKeys.tokenValid = false;
            ((BBaseActivity) fragment.getActivity()).dismissLoading();
            fragment.failureView.setVisibility(View.VISIBLE);
            fragment.loadView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * A request failure clears only loggedIn, whereas the parse-failure path above also clears
     * tokenValid.
     */
    @Override
    public void onFailure(Exception e) {
        ((BBaseActivity) fragment.getActivity()).dismissLoading();
        PrefKeys.loggedIn = false;
        fragment.failureView.setVisibility(View.VISIBLE);
        fragment.loadView.setVisibility(View.GONE);
    }
}
