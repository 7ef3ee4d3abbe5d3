/*
 * Carries one page of orders from a reply, with Success, ErrorCode and ErrorMsg beside CallInfo,
 * and every value kept as the string received. Order identity rests on id alone: hashCode and
 * equals both read only id, so rows sharing an id are treated as the same element in hash sets and
 * maps.
 */
package com.garradex.bean;

import java.util.List;

/**
 * @说明 企业订单列表，CallInfo 为一页订单
 */

public class BOrderBean {

	public String Success;
	public String ErrorCode;
	public String ErrorMsg;
	public CallInfoOrder CallInfo;

	/**
	 * 一页订单，total 为 "0" 表示没有更多
	 */
	public static class CallInfoOrder {
		public String total;
		public List<order> lists;

		public List<order> getLists() {
			return lists;
		}
	}

	/**
	 * 一条订单，按 id 判断是否同一订单
	 */
	public static class order {
		public String id;
		public String ordercode;
		public String company;
		public String status_string;
		public String need_pay_price;
		public String pay_status_string;
		public String delivery_status_string;
		public String insert_time;
		public String delivery_time;

		@Override
		public int hashCode() {
			// A null id hashes to 0 instead of throwing.
			return id == null ? 0 : id.hashCode();
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof order)) {
				return false;
			}
			// A null-id order equals only itself, not even another null-id order; two rows with id
			// "12" match whatever their other fields hold.
			return id != null && id.equals(((order) o).id);
		}

		public String getId() {
			return id;
		}

		public String getOrdercode() {
			return ordercode;
		}

		public String getCompany() {
			return company;
		}

		public String getStatus_string() {
			return status_string;
		}

		public String getNeed_pay_price() {
			return need_pay_price;
		}

		public String getPay_status_string() {
			return pay_status_string;
		}

		public String getDelivery_status_string() {
			return delivery_status_string;
		}

		public String getInsert_time() {
			return insert_time;
		}

		public String getDelivery_time() {
			return delivery_time;
		}
	}
}
