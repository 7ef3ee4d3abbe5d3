/*
 * Pull-to-refresh hook for the home fragment. A pull posts an empty message that a new
 * MainRefreshHandler handles one second later; load-more does nothing.
 */
package com.garradex.activity;

import com.garradex.widget.PullRefreshListener;
import com.garradex.widget.PullToRefreshLayout;

class MainRefreshListener implements PullRefreshListener {
    final BMainFragment2 fragment;
    MainRefreshListener(BMainFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        new MainRefreshHandler(this)
                .sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
