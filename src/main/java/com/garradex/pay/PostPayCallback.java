/*
 * Routes the postPay HTTP outcome to PayManager: transport failures reach the listener as the
 * exception text, replies go to onPostPayResponse.
 */
package com.garradex.pay;

import com.garradex.util.ResultCallback;

/**
 *同步支付结果
 */
class PostPayCallback extends ResultCallback<String> {
	final PayManager payManager;
	
	PostPayCallback(PayManager payManager) {
		this.payManager = payManager;
	}
	
	@Override
	public void onFailure(Exception e) {
		payManager.postPayListener.onPostPayError(e.toString());
	}

	@Override
	public void onSuccess(String response) {
		payManager.onPostPayResponse(response);
	}
}
