package com.garradex.view;

/**
 * Callbacks of RefreshListView. The screen ends each one with RefreshListView.stopRefresh().
 */
public interface PullRefreshListener {
    /**
     * 下拉刷新
     */
    void onRefresh();

    /**
     * 上拉加载更多
     */
    void onLoadMore();
}
