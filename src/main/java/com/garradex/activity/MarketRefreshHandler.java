/*
 * Runs the reload posted by MarketRefreshListener whatever the message. It sets the activity's
 * loading flag, then has the product presenter load data with the activity's context.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class MarketRefreshHandler extends Handler {
    final MarketRefreshListener refreshListener;

    MarketRefreshHandler(MarketRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        refreshListener.marketActivity.loading = true;
        refreshListener.marketActivity.productPresenter.loadData(refreshListener.marketActivity.context);
    }
}
