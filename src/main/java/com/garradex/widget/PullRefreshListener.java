package com.garradex.widget;

/**
 * Callbacks of PullToRefreshLayout. The screen ends each one with finishRefresh / finishLoadMore
 * (0 succeeded, 1 failed).
 */
public interface PullRefreshListener {
    /**
     * 下拉刷新
     */
    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    /**
     * 上拉加载更多
     */
    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
