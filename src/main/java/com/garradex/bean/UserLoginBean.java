/*
 * Login reply: status strings plus a Person holding the signed-in user's ids, names, role, hotline
 * and start page.
 */
package com.garradex.bean;

/**
 * @说明 登录返回，CallInfo 为登录用户
 */

public class UserLoginBean {

	public String Success;
	public String ErrorCode;
	public String ErrorMsg;
	public Person CallInfo;

	/**
	 * 登录用户。type 为 "1" 是客户，"2" 是企业
	 */
	public static class Person {
		public String id;
		public String type;
		public String enterpriseId;
		/**
		 * channelId and service_hotline have no getters, so they are read as public fields.
		 */
		public String channelId;
		public String channelName;
		public String roleName;
		public String service_hotline;
		public String startPage;

		public String getId() {
			return id;
		}

		public String getType() {
			return type;
		}

		public String getEnterpriseId() {
			return enterpriseId;
		}

		public String getChannelName() {
			return channelName;
		}

		public String getRoleName() {
			return roleName;
		}

		public String getStartPage() {
			return startPage;
		}
	}
}
