/*
 * Click listener for UOrderListActivity with an empty onClick, so a tap on its view does nothing.
 */
package com.garradex.activity;

import android.view.View;

class OrderListIdleClickListener
  implements View.OnClickListener
{
  final UOrderListActivity activity;
  
  OrderListIdleClickListener(UOrderListActivity paramUOrderListActivity)
  {
    this.activity = paramUOrderListActivity;
  }
  
  @Override
  public void onClick(View paramView) {}
}
