/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk.constants.ConstantsAPI), which is
 * served only as an AAR. Holds the command type of the one request the app sends: a payment.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

	public static final int COMMAND_PAY_BY_WX = 5;

	private ConstantsAPI() {
	}
}
