/*
 * Back button handler that closes UOrderRefundListActivity by calling finish.
 */
package com.garradex.activity;

import android.view.View;

class RefundListBackListener
  implements View.OnClickListener
{
  final UOrderRefundListActivity activity;
  
  RefundListBackListener(UOrderRefundListActivity paramUOrderRefundListActivity)
  {
    this.activity = paramUOrderRefundListActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
