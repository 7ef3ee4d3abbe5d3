package com.garradex.bean;

public class ECustomerBehaviorCount$list {

	private String time;
	private String visit_num;
	private String payment_customer_num;
	private String order_total_price;
	/** Enclosing bean instance. */
	final ECustomerBehaviorCount this$0;

	public ECustomerBehaviorCount$list(ECustomerBehaviorCount count) {
		this$0 = count;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * A null count reads as "0", so callers can show or parse it without a null check. Setting
	 * null brings this default back.
	 */
	public String getVisit_num() {
		return visit_num!=null?visit_num:"0";
	}

	public void setVisit_num(String visit_num) {
		this.visit_num = visit_num;
	}

	public String getPayment_customer_num() {
		return payment_customer_num!=null?payment_customer_num:"0";
	}

	public void setPayment_customer_num(String payment_customer_num) {
		this.payment_customer_num = payment_customer_num;
	}

	/**
	 * Unlike the two counts, order_total_price has no default and may return null.
	 */
	public String getOrder_total_price() {
		return order_total_price;
	}

	public void setOrder_total_price(String order_total_price) {
		this.order_total_price = order_total_price;
	}
}
