package com.garradex.bean;

/**
 * Order totals for one period, shared by Today, Week and Month. Every figure is kept as a string,
 * including counts and the completion rate, so convert it before doing arithmetic.
 */
public class BEnterpriseBean$Collect {

	/**
	 * all_order_cnt	总订单量
	all_order_price	总订单额
	complete_order_cnt	完成订单量
	complete_order_price	完成订单额
	uncomplete_order_cnt	未完成订单量
	uncomplete_order_price	未完成订单额
	complete_order_proportion	完成率
	 */
	
	public String all_order_cnt;
	public String all_order_price;
	public String complete_order_cnt;
	public String complete_order_price;
	public String uncomplete_order_cnt;
	public String uncomplete_order_price;
	/**
	 * Taken as given; it is not computed from the counts here.
	 */
	public String complete_order_proportion;
	
	/**
	 * Enclosing BEnterpriseBean supplied at construction and never reassigned.
	 */
	final BEnterpriseBean outer;

	public BEnterpriseBean$Collect(BEnterpriseBean outer) {
		this.outer = outer;
	}

	public String getAll_order_cnt() {
		return all_order_cnt;
	}

	public String getAll_order_price() {
		return all_order_price;
	}

	public String getComplete_order_cnt() {
		return complete_order_cnt;
	}

	public String getComplete_order_price() {
		return complete_order_price;
	}

	public String getComplete_order_proportion() {
		return complete_order_proportion;
	}

	public String getUncomplete_order_cnt() {
		return uncomplete_order_cnt;
	}

	public String getUncomplete_order_price() {
		return uncomplete_order_price;
	}

	public void setAll_order_cnt(String all_order_cnt) {
		this.all_order_cnt = all_order_cnt;
	}

	public void setAll_order_price(String all_order_price) {
		this.all_order_price = all_order_price;
	}

	public void setComplete_order_cnt(String complete_order_cnt) {
		this.complete_order_cnt = complete_order_cnt;
	}

	public void setComplete_order_price(String complete_order_price) {
		this.complete_order_price = complete_order_price;
	}

	public void setComplete_order_proportion(String complete_order_proportion) {
		this.complete_order_proportion = complete_order_proportion;
	}

	public void setUncomplete_order_cnt(String uncomplete_order_cnt) {
		this.uncomplete_order_cnt = uncomplete_order_cnt;
	}

	public void setUncomplete_order_price(String uncomplete_order_price) {
		this.uncomplete_order_price = uncomplete_order_price;
	}

}
