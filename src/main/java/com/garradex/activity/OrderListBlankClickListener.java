/*
 * Click listener for UOrderListActivity whose onClick is empty, so a tap on the view it is set on
 * has no effect.
 */
package com.garradex.activity;

import android.view.View;

class OrderListBlankClickListener
  implements View.OnClickListener
{
  final UOrderListActivity activity;
  
  OrderListBlankClickListener(UOrderListActivity paramUOrderListActivity)
  {
    this.activity = paramUOrderListActivity;
  }
  
  @Override
  public void onClick(View paramView) {}
}
