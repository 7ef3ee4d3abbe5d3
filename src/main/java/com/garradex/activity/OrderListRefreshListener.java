/*
 * Drives paging of the order list from pull gestures and keeps the current page number on
 * UOrderListActivity. Refresh resets the page to 1 and reloads, while load-more advances the page
 * and requests the next 20 orders.
 */
package com.garradex.activity;

import com.garradex.widget.PullRefreshListener;
import com.garradex.widget.PullToRefreshLayout;

class OrderListRefreshListener
  implements PullRefreshListener
{
  final UOrderListActivity activity;
  
  OrderListRefreshListener(UOrderListActivity paramUOrderListActivity)
  {
    this.activity = paramUOrderListActivity;
  }
  
  @Override
  public void onRefresh(PullToRefreshLayout paramPullToRefreshLayout)
  {
    this.activity.page = 1;
    this.activity.presenter.refreshOrders(20, true, this.activity);
  }
  
  @Override
  public void onLoadMore(PullToRefreshLayout paramPullToRefreshLayout)
  {
    UOrderListActivity localUOrderListActivity1 = this.activity;
    // The page is advanced before the offset is computed: from page 2 this gives page 3 and an
    // offset of 40.
    localUOrderListActivity1.page = (1 + localUOrderListActivity1.page);
    // offset of the next page, 20 orders per page
    int i = 20 * (-1 + this.activity.page);
    UOrderListActivity localUOrderListActivity2 = this.activity;
    localUOrderListActivity2.presenter.loadOrders(20, i, localUOrderListActivity2);
  }
}
