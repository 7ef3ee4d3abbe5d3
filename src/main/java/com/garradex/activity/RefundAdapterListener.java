/*
 * Connects the refund screen's order body list to its presenter. Decrease, increase and body
 * clicks map to deleteBody, returnBody and removeBody. An amount change opens a
 * RefundAmountDialog, and its confirmation comes back through RefundUploadCallback.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.adapter.OrderBodyActionListener;
import com.garradex.bean.UOrderDetails;
import com.garradex.util.RefundAmountDialog;

class RefundAdapterListener
  implements OrderBodyActionListener
{
  final URefundActivity activity;
  
  RefundAdapterListener(URefundActivity paramURefundActivity)
  {
    this.activity = paramURefundActivity;
  }
  
  @Override
  public void onAmountChange(UOrderDetails.orderBody paramorderBody, int paramInt)
  {
    // The dialog starts from the current amount as text, so 3 becomes "3". The callback keeps the
    // body, so the confirmed amount applies to that body.
    new RefundAmountDialog(this.activity.context, new StringBuilder(String.valueOf(paramInt)).toString()).show(new RefundUploadCallback(this, paramorderBody));
  }
  
  @Override
  public void onBodyClick(View paramView, int paramInt)
  {
    // Body clicks pass the body id only; the view is not used.
    this.activity.presenter.removeBody(paramInt);
  }
  
  @Override
  public void onDecrease(UOrderDetails.orderBody paramorderBody)
  {
    this.activity.presenter.deleteBody(paramorderBody);
  }
  
  @Override
  public void onIncrease(UOrderDetails.orderBody paramorderBody)
  {
    this.activity.presenter.returnBody(paramorderBody);
  }
}
