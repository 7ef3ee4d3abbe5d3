/*
 * Receives the home-page response: a failure only shows its message, while a success calls
 * showLoading, hands the body to HomePresenter.parseHomeData and then stamps
 * PrefKeys.lastHomeLoadTime, which is set even when parsing reports an error.
 */
package com.garradex.presenter;

import android.content.Context;

import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

class HomeCallback extends ResultCallback<String> {
    final HomePresenter presenter;
    private final Context context;

    HomeCallback(HomePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showErrorMessage(e.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        presenter.view.showLoading();
        presenter.parseHomeData(context,result);
        // time of the last home page load, in seconds
        PrefKeys.lastHomeLoadTime = String.valueOf(System.currentTimeMillis() / 1000);
    }
}
