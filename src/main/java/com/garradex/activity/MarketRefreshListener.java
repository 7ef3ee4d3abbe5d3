/*
 * On pull to refresh, posts an empty message to a new MarketRefreshHandler, so the reload runs one
 * second later on the handler's thread. Loading more does nothing.
 */
package com.garradex.activity;

import android.os.Handler;

import com.garradex.widget.PullRefreshListener;
import com.garradex.widget.PullToRefreshLayout;

class MarketRefreshListener implements PullRefreshListener {
    final UMarketActivity marketActivity;

    MarketRefreshListener(UMarketActivity activity) {
        marketActivity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A fresh handler is made per pull, so two quick pulls schedule two reloads.
        Handler handler = new MarketRefreshHandler(this);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
}
