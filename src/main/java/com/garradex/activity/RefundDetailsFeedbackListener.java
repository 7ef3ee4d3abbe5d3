/*
 * Opens UFeedbackActivity from the refund details screen without extras and leaves the details
 * screen open beneath it.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;

class RefundDetailsFeedbackListener
  implements View.OnClickListener
{
  final UOrderRefundDetailsActivity activity;
  
  RefundDetailsFeedbackListener(UOrderRefundDetailsActivity paramUOrderRefundDetailsActivity)
  {
    this.activity = paramUOrderRefundDetailsActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.startActivity(new Intent(this.activity.context, UFeedbackActivity.class));
  }
}
