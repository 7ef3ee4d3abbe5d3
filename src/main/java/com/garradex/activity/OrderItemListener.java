/*
 * Routes events from the order list rows. An action button goes to the list presenter together
 * with its order and action, and a tap on the order itself opens UOrderDetailsActivity.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.OrderItemCallback;
import com.garradex.bean.UOrderBean;

class OrderItemListener
  implements OrderItemCallback
{
  final UOrderListActivity activity;
  
  OrderItemListener(UOrderListActivity paramUOrderListActivity)
  {
    this.activity = paramUOrderListActivity;
  }
  
  @Override
  public void onActionClick(UOrderBean.Order paramOrder, UOrderBean.actionList paramactionList)
  {
    this.activity.presenter.handleOrderAction(paramOrder, paramactionList);
  }
  
  @Override
  public void onOrderClick(String paramString)
  {
    Intent localIntent = new Intent(this.activity.context, UOrderDetailsActivity.class);
    // The id travels under the extra key "OrderId", and the receiving screen must read that same
    // key.
    localIntent.putExtra("OrderId", paramString);
    this.activity.startActivity(localIntent);
  }
}
