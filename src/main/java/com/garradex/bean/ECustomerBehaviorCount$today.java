package com.garradex.bean;

import java.util.List;

/**
 * One period of statistics, with per-entry rows in list and the summary in total. Both are null
 * until set, and total is not computed from list.
 */
public class ECustomerBehaviorCount$today {

	private List<ECustomerBehaviorCount$list> list;
	private ECustomerBehaviorCount$total total;
	/** Enclosing bean instance. */
	final ECustomerBehaviorCount this$0;

	public ECustomerBehaviorCount$today(ECustomerBehaviorCount count) {
		this$0 = count;
	}

	public List<ECustomerBehaviorCount$list> getList() {
		return list;
	}

	public void setList(List<ECustomerBehaviorCount$list> list) {
		this.list = list;
	}

	public ECustomerBehaviorCount$total getTotal() {
		return total;
	}

	public void setTotal(ECustomerBehaviorCount$total total) {
		this.total = total;
	}
}
