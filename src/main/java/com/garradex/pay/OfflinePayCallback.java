/*
 * Routes the offline-pay HTTP outcome to PayManager: transport failures go straight to the
 * listener as the exception text, replies to onOfflinePayResponse.
 */
package com.garradex.pay;

import com.garradex.util.ResultCallback;

/**
 *线下支付
 */
class OfflinePayCallback extends ResultCallback<String> {
	final PayManager payManager;

	OfflinePayCallback(PayManager payManager) {
		this.payManager = payManager;
	}
	@Override
	public void onFailure(Exception e) {
		payManager.offlinePayListener.onOfflinePayError(e.toString());
	}

	@Override
	public void onSuccess(String response) {
		payManager.onOfflinePayResponse(response);
	}

}
