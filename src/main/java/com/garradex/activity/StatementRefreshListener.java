/*
 * Pull listener for the statement list. Only load-more acts: it schedules a
 * StatementRefreshHandler message one second later, which fetches the next page. Pulling down does
 * nothing.
 */
package com.garradex.activity;

import com.garradex.widget.PullRefreshListener;
import com.garradex.widget.PullToRefreshLayout;

class StatementRefreshListener implements PullRefreshListener {
    final UStatementListActivity activity;

    StatementRefreshListener(UStatementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        new StatementRefreshHandler(this).sendEmptyMessageDelayed(0, 1000);
    }
}
