/*
 * Models a response that carries one customer detail record. The outer bean holds an error code,
 * an error message and a success flag, all as strings, plus one CustomerDetail under CallInfo.
 * CustomerDetail is a flat mutable record of customer, channel, contact and location strings. Each
 * data field at both levels is public and also has a matching getter and setter that only read or
 * assign it. Nothing here checks the response or ties the record's fields to each other.
 */
package com.garradex.bean;

public class BCustomerDetailBean {
	/**
	 * The outcome is held as three strings; Success is text, not a boolean, so callers must
	 * compare its value as a string.
	 */
	public String ErrorCode;
	public String ErrorMsg;
	public String Success;
	/**
	 * Null until setCallInfo or a direct assignment fills it.
	 */
	public BCustomerDetailBean.CustomerDetail CallInfo;

	public BCustomerDetailBean.CustomerDetail getCallInfo() {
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

	public void setCallInfo(BCustomerDetailBean.CustomerDetail callInfo) {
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

/**
 * Holds the fields of BCustomerBean.Customer plus location, customer_code, address and remark. It
 * has no equals or hashCode, so comparison is by identity.
 */
public static class CustomerDetail {
	/**
	 * These fields are public as well as wrapped by accessors, so other code can read or write
	 * them without going through the getters and setters.
	 */
	public String id;
	public String enterprise_id;
	public String pwd;
	public String account;
	public String channelname;
	public String company;
	public String countryname;
	public String provincename;
	public String cityname;
	public String areaname;
	public String customer_code;
	public String contact;
	public String tel;
	public String channel_id;
	public String is_del;
	public String address;
	public String remark;
	/**
	 * country, province, city and area are stored apart from countryname, provincename, cityname
	 * and areaname; no method keeps a pair in step.
	 */
	public String country;
	public String province;
	public String city;
	public String area;

	/**
	 * Assigned once by the constructor; no getter exposes it.
	 */
	final BCustomerDetailBean outer;

	public CustomerDetail(BCustomerDetailBean outer) {
		this.outer = outer;
	}

	/**
	 * Each getter returns the stored value unchanged, or null when the field was never set; there
	 * is no empty-string default.
	 */
	public String getAccount() {
		return account;
	}

	public String getAddress() {
		return address;
	}

	public String getArea() {
		return area;
	}

	public String getAreaname() {
		return areaname;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public String getChannelname() {
		return channelname;
	}

	public String getCity() {
		return city;
	}

	public String getCityname() {
		return cityname;
	}

	public String getCompany() {
		return company;
	}

	public String getContact() {
		return contact;
	}

	public String getCountry() {
		return country;
	}

	public String getCountryname() {
		return countryname;
	}

	public String getCustomer_code() {
		return customer_code;
	}

	public String getEnterprise_id() {
		return enterprise_id;
	}

	public String getId() {
		return id;
	}

	public String getIs_del() {
		return is_del;
	}

	public String getProvince() {
		return province;
	}

	public String getProvincename() {
		return provincename;
	}

	public String getPwd() {
		return pwd;
	}

	public String getRemark() {
		return remark;
	}

	public String getTel() {
		return tel;
	}

	/**
	 * Setters assign without validation or trimming, so passing null clears a field.
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCountryname(String countryname) {
		this.countryname = countryname;
	}

	public void setCustomer_code(String customer_code) {
		this.customer_code = customer_code;
	}

	public void setEnterprise_id(String enterprise_id) {
		this.enterprise_id = enterprise_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
}
