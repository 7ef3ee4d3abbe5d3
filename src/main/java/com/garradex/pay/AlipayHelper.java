/*
 * Runs an Alipay payment off the calling thread and reports its outcome to the listener passed to
 * pay.
 */
package com.garradex.pay;

import android.content.Context;
import android.os.Handler;

/**
 * 支付宝支付辅助类
 */
public class AlipayHelper {

    PayResultListener resultListener;
    /**
     * Bound to the constructing thread's Looper, where results arrive.
     */
    Handler handler = new PayHandler(this);
    Context context;
    
    public AlipayHelper(Context context) {
    	this.context = context;
    }

    public void pay(String orderInfo, PayResultListener listener) {
    	resultListener = listener;
    	Runnable payRunnable = new AlipayTask(this, orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
