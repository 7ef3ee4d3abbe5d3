/*
 * Click handler that passes its fixed position and item list to the payment presenter's
 * checkPayItem. Each row's listener must therefore be built with that row's own position and the
 * list that position indexes.
 */
package com.garradex.activity;

import android.view.View;

import java.util.List;

class PayItemClickListener
  implements View.OnClickListener
{
  final UPaymentActivity activity;
  private final int position;
  private final List items;
  
  PayItemClickListener(UPaymentActivity paramUPaymentActivity, int paramInt, List paramList)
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
