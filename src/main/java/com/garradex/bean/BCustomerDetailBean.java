package com.garradex.bean;

/**
 * Holds one customer detail in CallInfo, beside the string fields ErrorCode, ErrorMsg and Success.
 */
public class BCustomerDetailBean {
	public String ErrorCode;
	public String ErrorMsg;
	public String Success;
	/**
	 * Null until set.
	 */
	public BCustomerDetailBean$CustomerDetail CallInfo;

	public BCustomerDetailBean$CustomerDetail getCallInfo() {
		return CallInfo;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public String getErrorMsg() {
		return ErrorMsg;
	}

	public String getSuccess() {
		return Success;
	}

	public void setCallInfo(BCustomerDetailBean$CustomerDetail callInfo) {
		CallInfo = callInfo;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		ErrorMsg = errorMsg;
	}

	public void setSuccess(String success) {
		Success = success;
	}

}
