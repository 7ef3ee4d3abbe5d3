/*
 * Routes the prePay HTTP outcome to PayManager, carrying the payType chosen at request time so the
 * listener method can be picked; failures reach the listener as exception text.
 */
package com.garradex.pay;

import com.garradex.util.ResultCallback;

/**
 *下单（生成支付的订单信息）
 */
class PrePayCallback extends ResultCallback<String> {
	final PayManager payManager;
	private final String payType;
	
	PrePayCallback(PayManager payManager, String payType) {
		this.payManager = payManager;
		this.payType = payType;
	}
	
	@Override
	public void onFailure(Exception e) {
		payManager.prePayListener.onPrePayError(e.toString());
	}

	@Override
	public void onSuccess(String response) {
		payManager.onPrePayResponse(payType, response);
	}
}
