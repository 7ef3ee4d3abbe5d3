/*
 * Calls the Alipay SDK's blocking pay with the signed order string, then hands the raw result to
 * the helper's handler as message 1.
 */
package com.garradex.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {
	
	final AlipayHelper helper;
	private final String orderInfo;
	
	AlipayTask(AlipayHelper helper, String orderInfo) {
		this.helper = helper;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// The helper's context must be an Activity.
		PayTask alipay = new PayTask((Activity) helper.context);
	    String result = alipay.pay(orderInfo, true);

	    Message msg = new Message();
	    msg.what = 1;
	    msg.obj = result;
	    helper.handler.sendMessage(msg);
	}

}
