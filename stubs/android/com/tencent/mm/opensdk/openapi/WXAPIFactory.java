/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk.openapi.WXAPIFactory and the classes
 * beside it), which is served only as an AAR. It is a billing service: a pay request is answered
 * as cancelled by the user (errCode -2), delivered to the app's WXPayEntryActivity the way
 * WeChat delivers it. Only code among the tests may switch it to paid (errCode 0) with
 * setting paidForTest; the app never does.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	/** Test-only switch: false (the default) means every payment ends unpaid. */
	private static volatile boolean paidForTest = false;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApiImpl(context, appId);
	}


	static boolean isPaidForTest() {
		return paidForTest;
	}
}
