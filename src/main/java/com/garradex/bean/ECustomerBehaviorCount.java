package com.garradex.bean;

import java.util.List;

public class ECustomerBehaviorCount {

	/**
	 * Root of the tree: one customer_behavior_count holds the period objects, and each period
	 * holds a list of rows plus one total.
	 */
	private ECustomerBehaviorCount.customer_behavior_count customer_behavior_count;

	/**
	 * Returns null until setCustomer_behavior_count is called, since the field has no initializer.
	 */
	public ECustomerBehaviorCount.customer_behavior_count getCustomer_behavior_count() {
		return customer_behavior_count;
	}

	public void setCustomer_behavior_count(ECustomerBehaviorCount.customer_behavior_count customer_behavior_count) {
		this.customer_behavior_count = customer_behavior_count;
	}

/**
 * Holds four periods: today, time_slot, week and month. All share the ECustomerBehaviorCount.today
 * shape of a list plus a total, and each is null until set.
 */
public static class customer_behavior_count {

	private ECustomerBehaviorCount.today today;
	/**
	 * time_slot uses the same today type as the other periods, so code that reads one period can
	 * read this one the same way.
	 */
	private ECustomerBehaviorCount.today time_slot;
	/** Enclosing bean instance. */
	final ECustomerBehaviorCount this$0;

	/**
	 * Stores the given bean in this$0 without a null check; the period fields are left null here.
	 */
	public customer_behavior_count(ECustomerBehaviorCount count) {
		this$0 = count;
	}

	public ECustomerBehaviorCount.today getToday() {
		return today;
	}

	public void setToday(ECustomerBehaviorCount.today today) {
		this.today = today;
	}

	public ECustomerBehaviorCount.today getTime_slot() {
		return time_slot;
	}

	public void setTime_slot(ECustomerBehaviorCount.today time_slot) {
		this.time_slot = time_slot;
	}

	public ECustomerBehaviorCount.today getWeek() {
		return week;
	}

	public void setWeek(ECustomerBehaviorCount.today week) {
		this.week = week;
	}

	public ECustomerBehaviorCount.today getMonth() {
		return month;
	}

	public void setMonth(ECustomerBehaviorCount.today month) {
		this.month = month;
	}

	/**
	 * week and month are declared after their accessors, which has no effect on behaviour.
	 */
	private ECustomerBehaviorCount.today week;
	private ECustomerBehaviorCount.today month;
}

public static class today {

	/**
	 * Rows for the period, null until setList; the list given is stored by reference, so later
	 * changes made through the caller's reference show here.
	 */
	private List<ECustomerBehaviorCount.list> list;
	private ECustomerBehaviorCount.total total;
	/** Enclosing bean instance. */
	final ECustomerBehaviorCount this$0;

	public today(ECustomerBehaviorCount count) {
		this$0 = count;
	}

	public List<ECustomerBehaviorCount.list> getList() {
		return list;
	}

	public void setList(List<ECustomerBehaviorCount.list> list) {
		this.list = list;
	}

	public ECustomerBehaviorCount.total getTotal() {
		return total;
	}

	public void setTotal(ECustomerBehaviorCount.total total) {
		this.total = total;
	}
}

public static class list {

	/**
	 * time is returned exactly as set, with no default, unlike the two count getters below.
	 */
	private String time;
	private String visit_num;
	private String payment_customer_num;
	private String order_total_price;
	/** Enclosing bean instance. */
	final ECustomerBehaviorCount this$0;

	public list(ECustomerBehaviorCount count) {
		this$0 = count;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getVisit_num() {
		// An unset visit count reads as "0" instead of null, so callers reading rows need no null
		// check for this field; a set value is returned unchanged.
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
	 * order_total_price has no "0" fallback, so this getter can still return null for a row.
	 */
	public String getOrder_total_price() {
		return order_total_price;
	}

	public void setOrder_total_price(String order_total_price) {
		this.order_total_price = order_total_price;
	}
}

/**
 * Period summary. Unlike ECustomerBehaviorCount.list, these getters return null for unset counts
 * rather than "0", so callers must handle null.
 */
public static class total {

	private String visit_num;
	private String payment_customer_num;
	private String order_total_price;
	/** Enclosing bean instance. */
	final ECustomerBehaviorCount this$0;

	/**
	 * Like the other nested types, takes the bean and keeps it in this$0; all three counts start
	 * null.
	 */
	public total(ECustomerBehaviorCount count) {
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
}
