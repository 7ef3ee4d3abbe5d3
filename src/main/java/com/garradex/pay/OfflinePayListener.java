/*
 * Receives the result of PayManager.offlinePay: success, or an error message.
 */
package com.garradex.pay;

public interface OfflinePayListener {
	void onOfflinePaySuccess();
	void onOfflinePayError(String errMessage);
}
