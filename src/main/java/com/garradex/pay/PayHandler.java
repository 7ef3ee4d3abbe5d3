/*
 * Turns the raw Alipay result posted by AlipayTask into a listener call on the helper's thread:
 * status 9000 means success, other statuses become a Chinese message.
 */
package com.garradex.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PayHandler extends Handler {
	
	final AlipayHelper payHelper;
	
	PayHandler(AlipayHelper payHelper) {
		this.payHelper = payHelper;
	}
	
	@Override
	public void handleMessage(Message msg) {
	    // Only message 1, sent by AlipayTask, is handled; other codes are ignored.
	    switch (msg.what) {
	        case 1:
	            PayResult payResult = new PayResult((String) msg.obj);
                
	            String resultStatus = payResult.getResultStatus();

	            // TextUtils.equals tolerates a null status, which then falls through to the
	            // generic failure message.
	            if (TextUtils.equals(resultStatus, "9000")) {
	                payHelper.resultListener.onPaySuccess();
	            } else {
	            	// 判断resultStatus 为非"9000"则代表可能支付失败
	                // "8000"代表支付结果还在等待确认
	            	String mToastMsg;
	            	if (TextUtils.equals(resultStatus, "8000")) {
	                    mToastMsg = "支付结果确认中";
	                } else if (TextUtils.equals(resultStatus, "6001")) {
	                	mToastMsg = "取消支付";
	                } else if (TextUtils.equals(resultStatus, "6002")) {
	                	mToastMsg = "网络连接出错";
	                } else if (TextUtils.equals(resultStatus, "6004")) {
	                	mToastMsg = "未知支付结果";
	                } else {
	                	mToastMsg = "支付失败";
	                }
	            	// Every non-9000 outcome, including pending confirmation, reaches onPayResult
	            	// rather than onPaySuccess.
	            	payHelper.resultListener.onPayResult(mToastMsg);
	            }
	            break;
	        default:
	            break;
	    }
	}
	
}
