/*
 * Back button handler that closes URefundActivity with finish and does nothing else.
 */
package com.garradex.activity;

import android.view.View;

class RefundBackListener
  implements View.OnClickListener
{
  final URefundActivity activity;
  
  RefundBackListener(URefundActivity paramURefundActivity)
  {
    this.activity = paramURefundActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
