/*
 * Holds a billing statement in four public parts: bill lines, payment methods, one summary, and
 * bill types. The summary has period bounds plus order and chargeback counts and totals. Every
 * value is a String, so callers parse numbers and times themselves.
 */
package com.garradex.bean;

import java.util.List;

public class UStatement{

	public List<StatementList> BillItems;
	public List<StatementPayment> BillPaymentList;
	public Statement BillStatistics;
	public List<StatementType> BillTypeList;

	public class Statement{
		public String bill_start_time;
		public String bill_end_time;
		public String order_count;
		public String order_total_price;
		public String chargeback_count;
		public String chargeback_total_price;
	}

	public class StatementList{
		public String ordercode;
		public String amount;
		public String order_time;
		public String type;
		public String platform;
	}

	public class StatementPayment{
		public String name;
		public String payment_code;
	}

	public class StatementType{
		public String name;
		public String type_id;
	}
}
