/*
 * Receives prePay results: a signed order for ZFB, for WX, or an error.
 */
package com.garradex.pay;

public interface PrePayListener {
	void onPrePaySuccess(String payType, String orderInfo);
	void onPrePayError(String errMessage);
	void onWxPayRequest(String info);
}
