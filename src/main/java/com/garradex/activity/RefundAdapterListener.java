package com.garradex.activity;

import android.view.View;

import com.garradex.adapter.OrderBodyActionListener;
import com.garradex.bean.UOrderDetails$orderBody;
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
  public void onAmountChange(UOrderDetails$orderBody paramorderBody, int paramInt)
  {
    // The current count becomes the dialog's initial text, e.g. 3 becomes "3"; the result comes
    // back through RefundUploadCallback.
    new RefundAmountDialog(this.activity.context, new StringBuilder(String.valueOf(paramInt)).toString()).show(new RefundUploadCallback(this, paramorderBody));
  }
  
  @Override
  public void onBodyClick(View paramView, int paramInt)
  {
    // Body clicks select by position only; the view is not used.
    this.activity.presenter.selectBody(paramInt);
  }
  
  @Override
  public void onDecrease(UOrderDetails$orderBody paramorderBody)
  {
    this.activity.presenter.decreaseCount(paramorderBody);
  }
  
  @Override
  public void onIncrease(UOrderDetails$orderBody paramorderBody)
  {
    this.activity.presenter.increaseCount(paramorderBody);
  }
}
