/*
 * Click listener for URefundActivity whose onClick is empty, so a tap on its view has no effect.
 */
package com.garradex.activity;

import android.view.View;

class RefundNoopClickListener
  implements View.OnClickListener
{
  final URefundActivity activity;
  
  RefundNoopClickListener(URefundActivity paramURefundActivity)
  {
    this.activity = paramURefundActivity;
  }
  
  @Override
  public void onClick(View paramView) {}
}
