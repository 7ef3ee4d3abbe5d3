/*
 * Receives the Alipay outcome: success, or a Chinese status message for any other result.
 */
package com.garradex.pay;

public interface PayResultListener {
	void onPaySuccess();
	void onPayResult(String result);
}
