/*
 * Plain data holder for an order statistics reply: four public lists whose elements are small
 * nested classes of string fields read through getters. Nothing is parsed or computed here, so
 * every amount, count and share stays a string for the caller to convert.
 */
package com.garradex.bean;

import java.util.List;

/**
 * @说明 客户订单统计（E_CustomerOrderCountDetail 的 CallInfo）：订单合计、客户排行、区域分布和渠道列表
 */

public class EOrderCount {

	/**
	 * Each list is null until filled, and Java keeps field and type names apart, so a field may
	 * share its name with its element type.
	 */
	public List<order_count> order_count;
	public List<order_ranking> order_ranking;
	public List<region_count> region_count;
	public List<channel_list> channel_list;

	public List<EOrderCount.order_count> getOrder_count() {
		return order_count;
	}

	public List<EOrderCount.order_ranking> getOrder_ranking() {
		return order_ranking;
	}

	public List<EOrderCount.region_count> getRegion_count() {
		return region_count;
	}

	public List<EOrderCount.channel_list> getChannel_list() {
		return channel_list;
	}

	public static class order_count {
		/**
		 * order_money and order_num are strings; turning them into numbers is left to the caller,
		 * which must cope with empty or non-numeric text.
		 */
		public String order_money;
		public String order_num;

		public String getOrder_money() {
			return order_money;
		}

		public String getOrder_num() {
			return order_num;
		}
	}

	public static class order_ranking {
		public String company;
		public String total_price;
		public String order_num;
		/**
		 * proportion is returned exactly as received, with no format check.
		 */
		public String proportion;

		public String getCompany() {
			return company;
		}

		public String getTotal_price() {
			return total_price;
		}

		public String getOrder_num() {
			return order_num;
		}

		public String getProportion() {
			return proportion;
		}
	}

	/**
	 * proportion 可以是小数，也可以是带 "%" 的文字
	 */
	public static class region_count {
		public String region;
		public String total_price;
		public String proportion;

		public String getRegion() {
			return region;
		}

		public String getTotal_price() {
			return total_price;
		}

		public String getProportion() {
			return proportion;
		}
	}

	public static class channel_list {
		public String channel_id;
		public String channel_name;

		public String getChannel_id() {
			return channel_id;
		}

		public String getChannel_name() {
			return channel_name;
		}
	}
}
