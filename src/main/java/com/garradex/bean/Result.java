/*
 * Reply envelope with an int Success; only Success and ErrorMsg have getters, unlike BResult,
 * which exposes ErrorCode.
 */
package com.garradex.bean;

/**
 * @说明 修改密码的返回结果
 */

public class Result {

	public int Success;
	public String ErrorCode;
	public String ErrorMsg;
	// CallInfo 不读取，类型不限
	public Object CallInfo;

	public int getSuccess() {
		return Success;
	}

	public String getErrorMsg() {
		return ErrorMsg;
	}
}
