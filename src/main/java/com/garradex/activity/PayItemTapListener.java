/*
 * Click handler that passes its fixed position and item list to the presenter's checkPayItem, in
 * the same way as PayItemClickListener. Each instance must be built with its row's own position.
 */
package com.garradex.activity;

import android.view.View;

import java.util.List;

class PayItemTapListener
  implements View.OnClickListener
{
  final UPaymentActivity activity;
  private final int position;
  private final List items;
  
  PayItemTapListener(UPaymentActivity paramUPaymentActivity, int paramInt, List paramList)
  {
    this.activity = paramUPaymentActivity;
    this.position = paramInt;
    this.items = paramList;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.presenter.checkPayItem(this.position, this.items);
  }
}
