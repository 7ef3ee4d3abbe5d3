/*
 * Back button handler that closes UOrderRefundDetailsActivity by calling finish.
 */
package com.garradex.activity;

import android.view.View;

class RefundDetailsBackListener
  implements View.OnClickListener
{
  final UOrderRefundDetailsActivity activity;
  
  RefundDetailsBackListener(UOrderRefundDetailsActivity paramUOrderRefundDetailsActivity)
  {
    this.activity = paramUOrderRefundDetailsActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
