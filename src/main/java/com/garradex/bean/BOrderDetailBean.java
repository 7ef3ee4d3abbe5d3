/*
 * Holds the order detail reply: CallInfo leads to one OrderHeader with the order's codes,
 * statuses, customer, delivery, payment and money fields, and to a list of OrderBody lines, one
 * per ordered product. Every value is a String and no method derives, checks or converts anything;
 * each getter and setter reads or writes one field. Nothing is initialised, so CallInfo, the
 * header, the list or any field may be null.
 */
package com.garradex.bean;

import java.util.List;

/**
 * Reply of the order detail: the order header and the ordered goods in CallInfo.
 */
public class BOrderDetailBean {

	/**
	 * Null until filled; both the header and the goods list are reached only through it.
	 */
	public CallInfoOrderDetail CallInfo;

/**
 * The order header and its ordered goods.
 */
public static class CallInfoOrderDetail {

	/**
	 * CallInfoOrderDetail declares no methods, so orderHeader and orderBody are read and written
	 * directly through the fields.
	 */
	public OrderHeader orderHeader;
	/**
	 * May be null or empty; callers must check both before iterating, as nothing here substitutes
	 * an empty list.
	 */
	public List<OrderBody> orderBody;

}

public static class OrderHeader {
	
	/**
	 * id and ordercode are stored separately and nothing here relates one to the other; getId
	 * returns id alone.
	 */
	public String id;
	public String ordercode;
	public String pay_class_code;
	public String pay_class_type;
	/**
	 * status and status_string are stored apart, and setting one leaves the other as it was, so
	 * code that changes one must set the other itself; delivery_status and pay_status pair with
	 * their _string fields the same way.
	 */
	public String status;
	public String status_string;
	public String type;
	public String account;
	public String active_discount;
	public String bank_account;
	public String bank_name;
	public String bank_number;
	public String channel_name;
	public String contact;
	public String coupon;
	public String customer_company;
	public String customer_name;
	public String customer_tel;
	public String delivery_address;
	public String delivery_charge;
	/**
	 * delivery_city_id and delivery_province_id sit next to delivery_address as plain text; no
	 * setter keeps the three in step.
	 */
	public String delivery_city_id;
	public String delivery_province_id;
	public String delivery_status;
	public String delivery_status_string;
	public String delivery_time;
	public String discount;
	public String enterprise_channel_id;
	public String enterprise_customer_id;
	public String enterprise_id;
	/**
	 * insert_time, update_time, delivery_time and pay_datetime are kept as text and never parsed
	 * here, so comparing or formatting them is left to the caller.
	 */
	public String insert_time;
	public String update_time;
	public String is_pay_type;
	public String need_pay_price;
	public String pay_datetime;
	public String pay_message;
	public String pay_status;
	public String pay_status_string;
	public String pay_type_item_id;
	/**
	 * price, need_pay_price, refund_price, discount, coupon, active_discount and delivery_charge
	 * are separate strings; none is computed from the others here, so need_pay_price keeps its
	 * stored value even after setPrice.
	 */
	public String price;
	public String refund_price;
	public String remark;
	public String tel;
	public String transaction_id;
	/** Enclosing bean instance. */
	final BOrderDetailBean this$0;
	
	/**
	 * The only constructor needs the enclosing BOrderDetailBean, so an OrderHeader cannot be built
	 * without one; the bean given is kept in this$0 unchecked, null included.
	 */
	public OrderHeader(BOrderDetailBean bean) {
		this$0 = bean;
	}
	
	/**
	 * Each of the header's fields has exactly one getter and one setter, and both groups are
	 * ordered by name rather than by field order.
	 */
	public String getAccount() {
		return account;
	}
	public String getActive_discount() {
		return active_discount;
	}
	public String getBank_account() {
		return bank_account;
	}
	public String getBank_name() {
		return bank_name;
	}
	public String getBank_number() {
		return bank_number;
	}
	public String getChannel_name() {
		return channel_name;
	}
	public String getContact() {
		return contact;
	}
	public String getCoupon() {
		return coupon;
	}
	public String getCustomer_company() {
		return customer_company;
	}
	public String getCustomer_name() {
		return customer_name;
	}
	public String getCustomer_tel() {
		return customer_tel;
	}
	public String getDelivery_address() {
		return delivery_address;
	}
	public String getDelivery_charge() {
		return delivery_charge;
	}
	public String getDelivery_city_id() {
		return delivery_city_id;
	}
	public String getDelivery_province_id() {
		return delivery_province_id;
	}
	public String getDelivery_status() {
		return delivery_status;
	}
	public String getDelivery_status_string() {
		return delivery_status_string;
	}
	public String getDelivery_time() {
		return delivery_time;
	}
	public String getDiscount() {
		return discount;
	}
	public String getEnterprise_channel_id() {
		return enterprise_channel_id;
	}
	public String getEnterprise_customer_id() {
		return enterprise_customer_id;
	}
	public String getEnterprise_id() {
		return enterprise_id;
	}
	public String getId() {
		return id;
	}
	public String getInsert_time() {
		return insert_time;
	}
	public String getIs_pay_type() {
		return is_pay_type;
	}
	public String getNeed_pay_price() {
		return need_pay_price;
	}
	public String getOrdercode() {
		return ordercode;
	}
	public String getPay_class_code() {
		return pay_class_code;
	}
	public String getPay_class_type() {
		return pay_class_type;
	}
	public String getPay_datetime() {
		return pay_datetime;
	}
	public String getPay_message() {
		return pay_message;
	}
	public String getPay_status() {
		return pay_status;
	}
	public String getPay_status_string() {
		return pay_status_string;
	}
	public String getPay_type_item_id() {
		return pay_type_item_id;
	}
	public String getPrice() {
		return price;
	}
	public String getRefund_price() {
		return refund_price;
	}
	public String getRemark() {
		return remark;
	}
	public String getStatus() {
		return status;
	}
	public String getStatus_string() {
		return status_string;
	}
	public String getTel() {
		return tel;
	}
	public String getTransaction_id() {
		return transaction_id;
	}
	public String getType() {
		return type;
	}
	public String getUpdate_time() {
		return update_time;
	}
	/**
	 * Setters only assign; none trims, validates or rejects null, so a null passed in is what the
	 * getter later returns.
	 */
	public void setAccount(String account) {
		this.account = account;
	}
	public void setActive_discount(String active_discount) {
		this.active_discount = active_discount;
	}
	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}
	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}
	public void setBank_number(String bank_number) {
		this.bank_number = bank_number;
	}
	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	public void setCustomer_company(String customer_company) {
		this.customer_company = customer_company;
	}
	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}
	public void setCustomer_tel(String customer_tel) {
		this.customer_tel = customer_tel;
	}
	public void setDelivery_address(String delivery_address) {
		this.delivery_address = delivery_address;
	}
	public void setDelivery_charge(String delivery_charge) {
		this.delivery_charge = delivery_charge;
	}
	public void setDelivery_city_id(String delivery_city_id) {
		this.delivery_city_id = delivery_city_id;
	}
	public void setDelivery_province_id(String delivery_province_id) {
		this.delivery_province_id = delivery_province_id;
	}
	public void setDelivery_status(String delivery_status) {
		this.delivery_status = delivery_status;
	}
	public void setDelivery_status_string(String delivery_status_string) {
		this.delivery_status_string = delivery_status_string;
	}
	public void setDelivery_time(String delivery_time) {
		this.delivery_time = delivery_time;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setEnterprise_channel_id(String enterprise_channel_id) {
		this.enterprise_channel_id = enterprise_channel_id;
	}
	public void setEnterprise_customer_id(String enterprise_customer_id) {
		this.enterprise_customer_id = enterprise_customer_id;
	}
	public void setEnterprise_id(String enterprise_id) {
		this.enterprise_id = enterprise_id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInsert_time(String insert_time) {
		this.insert_time = insert_time;
	}
	public void setIs_pay_type(String is_pay_type) {
		this.is_pay_type = is_pay_type;
	}
	public void setNeed_pay_price(String need_pay_price) {
		this.need_pay_price = need_pay_price;
	}
	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}
	public void setPay_class_code(String pay_class_code) {
		this.pay_class_code = pay_class_code;
	}
	public void setPay_class_type(String pay_class_type) {
		this.pay_class_type = pay_class_type;
	}
	public void setPay_datetime(String pay_datetime) {
		this.pay_datetime = pay_datetime;
	}
	public void setPay_message(String pay_message) {
		this.pay_message = pay_message;
	}
	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}
	public void setPay_status_string(String pay_status_string) {
		this.pay_status_string = pay_status_string;
	}
	public void setPay_type_item_id(String pay_type_item_id) {
		this.pay_type_item_id = pay_type_item_id;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRefund_price(String refund_price) {
		this.refund_price = refund_price;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * Leaves status_string unchanged; set it as well when the two must agree.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatus_string(String status_string) {
		this.status_string = status_string;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}

/**
 * One ordered product of an order detail.
 */
public static class OrderBody {

	/**
	 * OrderBody uses the default constructor and has getters only, so its fields are filled
	 * directly; unlike OrderHeader it needs no enclosing bean.
	 */
	public String img;
	public String product_name;
	/**
	 * amount is text as sent; parse it before any arithmetic, since nothing here does.
	 */
	public String amount;
	public String individual_packing;

	public String getImg() {
		return img;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getAmount() {
		return amount;
	}

	public String getIndividual_packing() {
		return individual_packing;
	}

}
}
