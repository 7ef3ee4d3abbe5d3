/*
 * Stand-in for the WeChat Open SDK response base class
 * (com.tencent.mm.opensdk.modelbase.BaseResp). Part of the WeChat billing stand-in; see
 * com.tencent.mm.opensdk.openapi.WXAPIFactory.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;
	public String errStr;

	/** The command type of the request this answers, one of ConstantsAPI.COMMAND_*. */
	public abstract int getType();
}
