/*
 * Ends the offline payment flow for UPaymentActivity. Both outcomes hide the loading indicator and
 * close the screen, and an error first shows its text as a long toast.
 */
package com.garradex.activity;

import android.widget.Toast;

import com.garradex.pay.OfflinePayListener;

class PaymentResultCallback
  implements OfflinePayListener
{
  final UPaymentActivity activity;
  
  PaymentResultCallback(UPaymentActivity paramUPaymentActivity)
  {
    this.activity = paramUPaymentActivity;
  }
  
  @Override
  public void onOfflinePayError(String paramString)
  {
    this.activity.dismissLoading();
    Toast.makeText(this.activity.appContext, paramString, Toast.LENGTH_LONG).show();
    this.activity.finish();
  }
  
  @Override
  public void onOfflinePaySuccess()
  {
    this.activity.dismissLoading();
    this.activity.finish();
  }
}
