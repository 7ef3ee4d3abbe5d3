/*
 * Pull-to-refresh handler for the product list that delays each refresh by one second through a
 * new ProductListDelayHandler; load-more gestures do nothing.
 */
package com.garradex.activity;

import com.garradex.widget.PullRefreshListener;
import com.garradex.widget.PullToRefreshLayout;

class ProductListRefreshListener
  implements PullRefreshListener
{
  final UProductListActivity activity;
  
  ProductListRefreshListener(UProductListActivity paramUProductListActivity)
  {
    this.activity = paramUProductListActivity;
  }
  
  @Override
  public void onRefresh(PullToRefreshLayout paramPullToRefreshLayout)
  {
    // A new handler is created for each refresh, so two quick pulls post two reloads.
    new ProductListDelayHandler(this).sendEmptyMessageDelayed(0, 1000L);
  }
  
  @Override
  public void onLoadMore(PullToRefreshLayout paramPullToRefreshLayout) {}
}
