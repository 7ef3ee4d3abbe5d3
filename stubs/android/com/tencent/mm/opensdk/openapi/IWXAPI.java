/*
 * Stand-in for the WeChat Open SDK entry interface (com.tencent.mm.opensdk.openapi.IWXAPI).
 * Part of the WeChat billing stand-in; see WXAPIFactory.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** Hands the request to WeChat; false if it could not be sent. */
	boolean sendReq(BaseReq req);

	/**
	 * Reads WeChat's answer from the intent that opened the app's entry activity and passes it
	 * to handler.onResp. False if the intent carries no answer.
	 */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
