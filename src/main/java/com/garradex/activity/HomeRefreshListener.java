/*
 * On a pull-to-refresh, posts an empty message to a new HomeRefreshHandler with a 1000 ms delay.
 * That handler then reloads the home data. Load-more does nothing.
 */
package com.garradex.activity;

import com.garradex.widget.PullRefreshListener;
import com.garradex.widget.PullToRefreshLayout;

class HomeRefreshListener implements PullRefreshListener {
    final UHomePageFragment fragment;

    HomeRefreshListener(UHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new HomeRefreshHandler(this).sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // 加载操作
    }
}
