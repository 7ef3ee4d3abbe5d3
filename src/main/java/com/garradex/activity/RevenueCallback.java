/*
 * Callback for home fragment data requests of one type, which is fixed at construction. On
 * success, it dismisses the loader and hands the raw result string, with the type, to
 * parseHomeData. On failure, it also dismisses the loader, clears loggedIn and ends the pull
 * refresh with state 1, whatever the type.
 */
package com.garradex.activity;

import android.content.Context;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

class RevenueCallback extends ResultCallback<String> {
    final BMainFragment2 fragment;
    private final String type2;
    private final Context context;
    RevenueCallback(BMainFragment2 fragment, String type2, Context context) {
        this.fragment = fragment;
        this.type2 = type2;
        this.context = context;
    }



    @Override
    public void onSuccess(String result) {
        ((BBaseActivity) this.fragment.getActivity()).dismissLoading();
        // Only type "7" sets refresh state 0. Parsing runs for every type.
        if (this.type2.equals("7")) {
            this.fragment.refreshLayout.finishRefresh(0);
        }
        this.fragment.parseHomeData(this.context, result, type2);
    }

    @Override
    public void onFailure(Exception e) {
        ((BBaseActivity) this.fragment.getActivity()).dismissLoading();
        PrefKeys.loggedIn = false;
        this.fragment.refreshLayout.finishRefresh(1);
    }
}
