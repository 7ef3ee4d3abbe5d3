/*
 * Handles taps on the refund details images by passing the URL at the tapped position in the
 * activity's imageUrls to the presenter's showMessage.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

class RefundImageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UOrderRefundDetailsActivity activity;
  
  RefundImageItemClickListener(UOrderRefundDetailsActivity paramUOrderRefundDetailsActivity)
  {
    this.activity = paramUOrderRefundDetailsActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes the same list the adapter shows, so the index and the URL match.
    this.activity.presenter.showMessage((String)this.activity.imageUrls.get(paramInt));
  }
}
