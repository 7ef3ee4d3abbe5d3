package com.garradex.bean;

/**
 * Period summary. Unlike ECustomerBehaviorCount$list, these getters return null for unset counts
 * rather than "0", so callers must handle null.
 */
public class ECustomerBehaviorCount$total {

	private String visit_num;
	private String payment_customer_num;
	private String order_total_price;
	/** Enclosing bean instance. */
	final ECustomerBehaviorCount this$0;

	public ECustomerBehaviorCount$total(ECustomerBehaviorCount count) {
		this$0 = count;
	}

	public String getVisit_num() {
		return visit_num;
	}

	public void setVisit_num(String visit_num) {
		this.visit_num = visit_num;
	}

	public String getPayment_customer_num() {
		return payment_customer_num;
	}

	public void setPayment_customer_num(String payment_customer_num) {
		this.payment_customer_num = payment_customer_num;
	}

	public String getOrder_total_price() {
		return order_total_price;
	}

	public void setOrder_total_price(String order_total_price) {
		this.order_total_price = order_total_price;
	}
}
