/*
 * Handles the outcome of a payment for UPaymentActivity: a result message is shown as a long toast
 * and the screen closes, while success opens WXPayEntryActivity with the platform extra "ZFB" and
 * then closes the screen.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.pay.PayResultListener;
import com.garradex.wxapi.WXPayEntryActivity;

class AlipayResultCallback
  implements PayResultListener
{
  final UPaymentActivity activity;
  
  AlipayResultCallback(UPaymentActivity paramUPaymentActivity)
  {
    this.activity = paramUPaymentActivity;
  }
  
  @Override
  public void onPayResult(String paramString)
  {
    Toast.makeText(this.activity.appContext, paramString, Toast.LENGTH_LONG).show();
    // The screen closes whatever text the result carries.
    this.activity.finish();
  }
  
  @Override
  public void onPaySuccess()
  {
    Intent localIntent = new Intent(this.activity.appContext, WXPayEntryActivity.class);
    localIntent.putExtra("platform", "ZFB");
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}
