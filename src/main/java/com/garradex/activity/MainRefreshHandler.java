/*
 * Reloads all home fragment data when the delayed refresh message arrives. Every tab is marked -1
 * first so that loadAllData refetches each tab. dataLoaded stays true only while that call runs.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class MainRefreshHandler extends Handler {
    final MainRefreshListener listener;
    MainRefreshHandler(MainRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {

        listener.fragment.dataLoaded = true;
        for (int i = 0; i < listener.fragment.tabLoaded.length; i++) {
            listener.fragment.tabLoaded[i] = -1;
        }
        listener.fragment.loadAllData();
        listener.fragment.dataLoaded = false;
    }
}
