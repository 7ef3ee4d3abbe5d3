/*
 * Opens UOrderRefundDetailsActivity for a refund chosen in the refund list and passes its id under
 * the extra key "RefundId"; the list screen stays open beneath it.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.RefundSelectListener;

class RefundItemClickListener
  implements RefundSelectListener
{
  final UOrderRefundListActivity activity;
  
  RefundItemClickListener(UOrderRefundListActivity paramUOrderRefundListActivity)
  {
    this.activity = paramUOrderRefundListActivity;
  }
  
  @Override
  public void onRefundSelected(String paramString)
  {
    Intent localIntent = new Intent(this.activity.context, UOrderRefundDetailsActivity.class);
    localIntent.putExtra("RefundId", paramString);
    this.activity.startActivity(localIntent);
  }
}
