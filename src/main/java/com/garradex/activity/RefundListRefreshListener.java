/*
 * Pages the refund list from pull gestures and keeps the page counter on UOrderRefundListActivity.
 * Refresh resets the counter to page 1 and reloads, while load-more advances one page and asks for
 * 20 more refunds.
 */
package com.garradex.activity;

import com.garradex.widget.PullRefreshListener;
import com.garradex.widget.PullToRefreshLayout;

class RefundListRefreshListener
  implements PullRefreshListener
{
  final UOrderRefundListActivity activity;
  
  RefundListRefreshListener(UOrderRefundListActivity paramUOrderRefundListActivity)
  {
    this.activity = paramUOrderRefundListActivity;
  }
  
  @Override
  public void onRefresh(PullToRefreshLayout paramPullToRefreshLayout)
  {
    this.activity.page = 1;
    this.activity.presenter.refreshRefunds(20, true);
  }
  
  @Override
  public void onLoadMore(PullToRefreshLayout paramPullToRefreshLayout)
  {
    UOrderRefundListActivity localUOrderRefundListActivity = this.activity;
    // The page is advanced first and the offset computed after, so page 1 becomes page 2 with an
    // offset of 20.
    localUOrderRefundListActivity.page = (1 + localUOrderRefundListActivity.page);
    // offset of the next page, 20 refunds per page
    int i = 20 * (-1 + this.activity.page);
    this.activity.presenter.loadMoreRefunds(20, i);
  }
}
