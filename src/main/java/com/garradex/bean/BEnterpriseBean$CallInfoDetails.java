package com.garradex.bean;

import java.util.List;

/**
 * Groups a home summary with five lists. Any of them is null until set.
 */
public class BEnterpriseBean$CallInfoDetails {

	/**
	 * Carries the today, this week and this month summaries.
	 */
	public BEnterpriseBean$Home home;
	public List<BEnterpriseBean$Customer> customer;
	public List<BEnterpriseBean$Channel> channel;
	public List<BEnterpriseBean$Monthly> monthly;
	public List<BEnterpriseBean$Product> product;
	public List<BEnterpriseBean$Territory> territory;

	/**
	 * Enclosing BEnterpriseBean supplied at construction and never reassigned.
	 */
	final BEnterpriseBean outer;

	public BEnterpriseBean$CallInfoDetails(BEnterpriseBean outer) {
		this.outer = outer;
	}

	public List<BEnterpriseBean$Channel> getChannel() {
		return channel;
	}

	public List<BEnterpriseBean$Customer> getCustomer() {
		return customer;
	}

	public BEnterpriseBean$Home getHome() {
		return home;
	}

	public List<BEnterpriseBean$Monthly> getMonthly() {
		return monthly;
	}

	public List<BEnterpriseBean$Product> getProduct() {
		return product;
	}

	public List<BEnterpriseBean$Territory> getTerritory() {
		return territory;
	}

	public void setChannel(List<BEnterpriseBean$Channel> channel) {
		this.channel = channel;
	}

	public void setCustomer(List<BEnterpriseBean$Customer> customer) {
		this.customer = customer;
	}

	public void setHome(BEnterpriseBean$Home home) {
		this.home = home;
	}

	public void setMonthly(List<BEnterpriseBean$Monthly> monthly) {
		this.monthly = monthly;
	}

	public void setProduct(List<BEnterpriseBean$Product> product) {
		this.product = product;
	}

	public void setTerritory(List<BEnterpriseBean$Territory> territory) {
		this.territory = territory;
	}

}
