package com.garradex.bean;

/**
 * Three period summaries. Today uses hour-keyed rows; this week and this month use day-keyed rows.
 */
public class BEnterpriseBean$Home {

	public BEnterpriseBean$Today today;
	public BEnterpriseBean$Week this_week;
	public BEnterpriseBean$Month this_month;

	/**
	 * Set once at construction.
	 */
	final BEnterpriseBean outer;

	public BEnterpriseBean$Home(BEnterpriseBean outer) {
		this.outer = outer;
	}

	public BEnterpriseBean$Month getThis_month() {
		return this_month;
	}

	public BEnterpriseBean$Week getThis_week() {
		return this_week;
	}

	public BEnterpriseBean$Today getToday() {
		return today;
	}

	public void setThis_month(BEnterpriseBean$Month this_month) {
		this.this_month = this_month;
	}

	public void setThis_week(BEnterpriseBean$Week this_week) {
		this.this_week = this_week;
	}

	public void setToday(BEnterpriseBean$Today today) {
		this.today = today;
	}

}
