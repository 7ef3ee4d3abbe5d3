/*
 * Receives whether the server accepted the payment result sent by PayManager.postPay.
 */
package com.garradex.pay;

public interface PostPayListener {
	void onPostPaySuccess();
	void onPostPayError(String errMessage);
}
