package com.garradex.bean;

/**
 * Root of the customer behaviour statistics. Its single child is null until set.
 */
public class ECustomerBehaviorCount {

	private ECustomerBehaviorCount$customer_behavior_count customer_behavior_count;

	public ECustomerBehaviorCount$customer_behavior_count getCustomer_behavior_count() {
		return customer_behavior_count;
	}

	public void setCustomer_behavior_count(ECustomerBehaviorCount$customer_behavior_count customer_behavior_count) {
		this.customer_behavior_count = customer_behavior_count;
	}

}
