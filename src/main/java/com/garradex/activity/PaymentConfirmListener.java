/*
 * Confirm button handler that hands the payment to the presenter's confirmPay and does nothing
 * else itself.
 */
package com.garradex.activity;

import android.view.View;

class PaymentConfirmListener
  implements View.OnClickListener
{
  final UPaymentActivity activity;
  
  PaymentConfirmListener(UPaymentActivity paramUPaymentActivity)
  {
    this.activity = paramUPaymentActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.presenter.confirmPay();
  }
}
