/*
 * Receives the result of the refund amount dialog for one order body. A confirmed integer goes
 * with that body to the presenter's returnPartialBody, and errors reach the refund screen through
 * the owning RefundAdapterListener.
 */
package com.garradex.activity;

import com.garradex.bean.UOrderDetails;
import com.garradex.util.RefundListener;

class RefundUploadCallback
  implements RefundListener
{
  final RefundAdapterListener owner;
  private final UOrderDetails.orderBody body;
  
  RefundUploadCallback(RefundAdapterListener paramRefundAdapterListener, UOrderDetails.orderBody paramorderBody)
  {
    this.owner = paramRefundAdapterListener;
    this.body = paramorderBody;
  }
  
  @Override
  public void onConfirm(int paramInt)
  {
    this.owner.activity.presenter.returnPartialBody(this.body, paramInt);
  }
  
  @Override
  public void onError(String paramString)
  {
    // Errors from the amount dialog are passed to showTip.
    this.owner.activity.showTip(paramString);
  }
}
