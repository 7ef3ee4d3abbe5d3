/*
 * Forwards the position of the tapped item in URefundActivity's adapter view to the presenter's
 * onImageClicked; the view and the row id are ignored.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

class RefundItemSelectListener
  implements AdapterView.OnItemClickListener
{
  final URefundActivity activity;
  
  RefundItemSelectListener(URefundActivity paramURefundActivity)
  {
    this.activity = paramURefundActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.presenter.onImageClicked(paramInt);
  }
}
