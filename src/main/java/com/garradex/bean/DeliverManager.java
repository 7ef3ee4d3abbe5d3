/*
 * Process-wide holder for the five home statistics lists, so a later screen can read them without
 * the lists being passed along. Values live only in memory inside one instance, and each list is
 * set and read independently of the others.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 首页统计的完整列表，交给统计详情页使用
 */
public class DeliverManager {
	/**
	 * Built when the class loads, so getInstance never returns null and needs no locking.
	 */
	private static DeliverManager instance = new DeliverManager();

	/**
	 * Each list stays null until its setter runs; setters keep the caller's list without copying,
	 * so later changes to that list show here too.
	 */
	private List<BEnterpriseBean.Monthly> monthlys;
	private List<BEnterpriseBean.Product> products;
	private List<BEnterpriseBean.Customer> customers;
	private List<BEnterpriseBean.Channel> channels;
	private List<BEnterpriseBean.Territory> territorys;

	public static DeliverManager getInstance() {
		return instance;
	}

	public List<BEnterpriseBean.Monthly> getMonthlys() {
		return monthlys;
	}

	public void setMonthlys(List<BEnterpriseBean.Monthly> monthlys) {
		this.monthlys = monthlys;
	}

	public List<BEnterpriseBean.Product> getProducts() {
		return products;
	}

	public void setProducts(List<BEnterpriseBean.Product> products) {
		this.products = products;
	}

	public List<BEnterpriseBean.Customer> getCustomers() {
		return customers;
	}

	public void setCustomers(List<BEnterpriseBean.Customer> customers) {
		this.customers = customers;
	}

	public List<BEnterpriseBean.Channel> getChannels() {
		return channels;
	}

	public void setChannels(List<BEnterpriseBean.Channel> channels) {
		this.channels = channels;
	}

	public List<BEnterpriseBean.Territory> getTerritorys() {
		return territorys;
	}

	public void setTerritorys(List<BEnterpriseBean.Territory> territorys) {
		this.territorys = territorys;
	}
}
