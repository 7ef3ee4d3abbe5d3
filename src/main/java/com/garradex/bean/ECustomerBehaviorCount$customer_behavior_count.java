package com.garradex.bean;

/**
 * Holds four periods: today, time_slot, week and month. All share the ECustomerBehaviorCount$today
 * shape of a list plus a total, and each is null until set.
 */
public class ECustomerBehaviorCount$customer_behavior_count {

	private ECustomerBehaviorCount$today today;
	private ECustomerBehaviorCount$today time_slot;
	/** Enclosing bean instance. */
	final ECustomerBehaviorCount this$0;

	public ECustomerBehaviorCount$customer_behavior_count(ECustomerBehaviorCount count) {
		this$0 = count;
	}

	public ECustomerBehaviorCount$today getToday() {
		return today;
	}

	public void setToday(ECustomerBehaviorCount$today today) {
		this.today = today;
	}

	public ECustomerBehaviorCount$today getTime_slot() {
		return time_slot;
	}

	public void setTime_slot(ECustomerBehaviorCount$today time_slot) {
		this.time_slot = time_slot;
	}

	public ECustomerBehaviorCount$today getWeek() {
		return week;
	}

	public void setWeek(ECustomerBehaviorCount$today week) {
		this.week = week;
	}

	public ECustomerBehaviorCount$today getMonth() {
		return month;
	}

	public void setMonth(ECustomerBehaviorCount$today month) {
		this.month = month;
	}

	/**
	 * week and month are declared below their accessors. Field order has no effect on behaviour.
	 */
	private ECustomerBehaviorCount$today week;
	private ECustomerBehaviorCount$today month;
}
