/*
 * Runs the reload posted by MarketFragmentRefreshListener whatever the message. It sets the
 * fragment's errorShown flag, then has the presenter load data with the fragment's context.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class MarketFragmentRefreshHandler extends Handler {
    final MarketFragmentRefreshListener refreshListener;

    MarketFragmentRefreshHandler(MarketFragmentRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        refreshListener.marketFragment.errorShown = true;
        refreshListener.marketFragment.marketPresenter.loadData(refreshListener.marketFragment.context);
    }
}
