package com.garradex.bean;

import java.util.List;

/**
 * This week's totals in collect and day-keyed rows in items. Either is null until set.
 */
public class BEnterpriseBean$Week {

	public BEnterpriseBean$Collect collect;
	/**
	 * Same row type as BEnterpriseBean$Month uses.
	 */
	public List<BEnterpriseBean$Itemsweek> items;

	final BEnterpriseBean outer;

	public BEnterpriseBean$Week(BEnterpriseBean outer) {
		this.outer = outer;
	}

	public BEnterpriseBean$Collect getCollect() {
		return collect;
	}

	public List<BEnterpriseBean$Itemsweek> getItems() {
		return items;
	}

	public void setCollect(BEnterpriseBean$Collect collect) {
		this.collect = collect;
	}

	public void setItems(List<BEnterpriseBean$Itemsweek> items) {
		this.items = items;
	}

}
