package com.garradex.bean;

import java.util.List;

/**
 * Today's totals in collect and hour-keyed BEnterpriseBean$Items rows in items. Either is null
 * until set.
 */
public class BEnterpriseBean$Today {

	public List<BEnterpriseBean$Items> items;
	public BEnterpriseBean$Collect collect;

	final BEnterpriseBean outer;

	public BEnterpriseBean$Today(BEnterpriseBean outer) {
		this.outer = outer;
	}

	public BEnterpriseBean$Collect getCollect() {
		return collect;
	}

	public List<BEnterpriseBean$Items> getItems() {
		return items;
	}

	public void setCollect(BEnterpriseBean$Collect collect) {
		this.collect = collect;
	}

	public void setItems(List<BEnterpriseBean$Items> items) {
		this.items = items;
	}

}
