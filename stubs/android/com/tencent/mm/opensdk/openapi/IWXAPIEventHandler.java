/*
 * Stand-in for the WeChat Open SDK result handler
 * (com.tencent.mm.opensdk.openapi.IWXAPIEventHandler), implemented by the app's
 * WXPayEntryActivity. Part of the WeChat billing stand-in; see WXAPIFactory.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

	/** Called with WeChat's answer to a request the app sent. */
	void onResp(BaseResp resp);
}
