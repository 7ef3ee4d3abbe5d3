/*
 * Reply of the Config call: status strings plus a CallInfo whose about_us holds a nested contact
 * record. Success is a String here, not an int as in BResult.
 */
package com.garradex.bean;

/**
 * @说明 关于我们（Config 接口返回）
 */

public class BVersionBean {

	public String Success;
	public String ErrorCode;
	public String ErrorMsg;
	public VersionCallinfo CallInfo;

	public static class VersionCallinfo {
		public String description;
		public AboutUs about_us;

		public String getDescription() {
			return description;
		}
	}

	public static class AboutUs {
		public Contact 联系方式;
	}

	public static class Contact {
		public String 电话;
		public String QQ;
		public String 邮箱;
	}
}
