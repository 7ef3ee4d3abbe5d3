/*
 * Handler that finishes UPaymentActivity on any message and ignores the message's contents. The
 * no-argument constructor binds it to the Looper of the thread that creates it.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class PaymentHandler
  extends Handler
{
  final UPaymentActivity activity;
  
  PaymentHandler(UPaymentActivity paramUPaymentActivity)
  {
    super();
    this.activity = paramUPaymentActivity;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    this.activity.finish();
  }
}
