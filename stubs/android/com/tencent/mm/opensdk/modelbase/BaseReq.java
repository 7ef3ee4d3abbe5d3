/*
 * Stand-in for the WeChat Open SDK request base class (com.tencent.mm.opensdk.modelbase.BaseReq).
 * Part of the WeChat billing stand-in; see com.tencent.mm.opensdk.openapi.WXAPIFactory.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

	/** The command type, one of ConstantsAPI.COMMAND_*. */
	public abstract int getType();

	/** Whether every field the request needs is filled; incomplete requests are not sent. */
	public abstract boolean checkArgs();
}
