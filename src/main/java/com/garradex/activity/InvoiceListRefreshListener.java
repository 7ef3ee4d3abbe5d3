/*
 * Drives invoice list paging for the pull-to-refresh layout. Pages hold 20 items, and the
 * activity's pageNo is the shared page counter.
 */
package com.garradex.activity;

import com.garradex.widget.PullRefreshListener;
import com.garradex.widget.PullToRefreshLayout;

class InvoiceListRefreshListener implements PullRefreshListener {
    final UInvoiceListActivity activity;

    InvoiceListRefreshListener(UInvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh goes back to page 1 and reloads silently.
        activity.pageNo = 1;
        activity.invoicePresenter.reload(activity.context, 20, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        activity.pageNo++;
        // Gives the offset of the new page. For example, pageNo goes from 1 to 2, so startNo is (2
        // - 1) * 20 = 20.
        int startNo = (activity.pageNo - 1) * 20;
        activity.invoicePresenter.loadMore(activity.context, 20, startNo);
    }
}
