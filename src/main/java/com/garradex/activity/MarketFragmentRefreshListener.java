/*
 * On pull to refresh, posts an empty message to a new MarketFragmentRefreshHandler, so the reload
 * runs one second later on the handler's thread. Loading more does nothing.
 */
package com.garradex.activity;

import android.os.Handler;

import com.garradex.widget.PullRefreshListener;
import com.garradex.widget.PullToRefreshLayout;

class MarketFragmentRefreshListener implements PullRefreshListener {
    final UMarketFragment marketFragment;

    MarketFragmentRefreshListener(UMarketFragment fragment) {
        marketFragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A fresh handler is made per pull, so two quick pulls schedule two reloads.
        Handler handler = new MarketFragmentRefreshHandler(this);
        // Message code 0 with a 1000 ms delay; the handler does not read the code.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
}
