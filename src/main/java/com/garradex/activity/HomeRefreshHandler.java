/*
 * Runs the delayed pull-to-refresh step. It sets the fragment's suppressToast flag before calling
 * homeLoader.loadHome, so the reload runs with that flag set.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class HomeRefreshHandler extends Handler {
    final HomeRefreshListener listener;

    HomeRefreshHandler(HomeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.fragment.suppressToast = true;
        listener.fragment.homeLoader.loadHome(listener.fragment.getActivity());
    }
}
