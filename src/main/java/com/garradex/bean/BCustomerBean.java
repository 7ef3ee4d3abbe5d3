package com.garradex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the customer list: one page of customers and total in CallInfo. It is Serializable
 * because a serialized Customer also writes its outer bean.
 */
public class BCustomerBean implements Serializable {

	public CallInfoDetails CallInfo;

/**
 * One page of customers. total is the count as the server sends it, a string.
 */
public static class CallInfoDetails implements Serializable {

	public String total;
	public List<Customer> lists;

	public List<Customer> getLists() {
		return lists;
	}

}

/**
 * Serializing this also writes outer, so BCustomerBean must be serializable too. Keep
 * serialVersionUID unchanged so stored instances still read back.
 */
public static class Customer  implements Serializable{

	/**
	 * id
	enterprise_id
	channel_id
	pwd
	account	用户帐号
	channelname	渠道名称
	company	公司名称
	contact	联系人
	tel	联系电话
	is_del 
	 */
	
	private static final long serialVersionUID = -5165394299360060527L;
	public String id;
	public String enterprise_id;
	public String channel_id;
	public String pwd;
	public String account;
	public String channelname;
	public String company;
	public String contact;
	public String tel;
	public String is_del;
	
	final BCustomerBean outer;

	public Customer(BCustomerBean outer) {
		this.outer = outer;
	}
	
	/**
	 * Two customers are equal when both enterprise_id and id match; other fields are ignored. The
	 * argument's enterprise_id and id must be non-null.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null)
			return false;
		if (object instanceof BCustomerBean.Customer) {
			BCustomerBean.Customer c = (BCustomerBean.Customer) object;
			if(c.enterprise_id.equals(this.enterprise_id)&& c.id.equals(this.id)){
				return true;
			}
		} else {
			return false;
		}
		return false;
	}

	public String getAccount() {
		return account;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public String getChannelname() {
		return channelname;
	}

	public String getCompany() {
		return company;
	}

	public String getContact() {
		return contact;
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

	public String getPwd() {
		return pwd;
	}

	public String getTel() {
		return tel;
	}

	/**
	 * Uses only enterprise_id, which agrees with equals because equal objects share it. It must be
	 * non-null.
	 */
	@Override
	public int hashCode() {
		return enterprise_id.hashCode();
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setContact(String contact) {
		this.contact = contact;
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

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
}
