/*
 * Retry button handler that calls refreshOrders with 20, false and the activity's context; unlike
 * the pull refresh, it leaves the page counter unchanged.
 */
package com.garradex.activity;

import android.view.View;

class OrderListRetryListener
  implements View.OnClickListener
{
  final UOrderListActivity activity;
  
  OrderListRetryListener(UOrderListActivity paramUOrderListActivity)
  {
    this.activity = paramUOrderListActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.presenter.refreshOrders(20, false, this.activity.context);
  }
}
