/*
 * Reply envelope with an int Success; only Success and ErrorCode have getters, so ErrorMsg is read
 * as a field.
 */
package com.garradex.bean;

/**
 * @说明 商品规格编辑的返回结果
 */

public class BResult {

	public int Success;
	public String ErrorCode;
	public String ErrorMsg;
	// CallInfo 不读取，类型不限
	public Object CallInfo;

	public int getSuccess() {
		return Success;
	}

	public String getErrorCode() {
		return ErrorCode;
	}
}
