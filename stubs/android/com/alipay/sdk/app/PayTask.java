/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which is not available here.
 * It is a billing service: pay() answers as a payment the user did not complete
 * (resultStatus 6001, cancelled), so nothing is ever paid through it. Only code among the tests
 * may switch it to paid (resultStatus 9000) by setting paidForTest; the app never does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** Test-only switch: false (the default) means every payment ends unpaid. */
	private static volatile boolean paidForTest = false;

	/**
	 * The SDK shows its pay screens over this activity; the stand-in shows none.
	 */
	public PayTask(Activity activity) {
	}


	/**
	 * Runs the payment for the signed order string and returns its result in the SDK's format
	 * resultStatus={...};memo={...};result={...}. Unpaid answers carry an empty result.
	 */
	public String pay(String orderInfo, boolean showLoading) {
		if (paidForTest) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
