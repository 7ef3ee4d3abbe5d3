/*
 * Click listener for URefundActivity with an empty onClick, so a tap on its view does nothing.
 */
package com.garradex.activity;

import android.view.View;

class RefundIdleClickListener
  implements View.OnClickListener
{
  final URefundActivity activity;
  
  RefundIdleClickListener(URefundActivity paramURefundActivity)
  {
    this.activity = paramURefundActivity;
  }
  
  @Override
  public void onClick(View paramView) {}
}
