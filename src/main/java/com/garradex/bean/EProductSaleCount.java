/*
 * Plain data holder for a product sales statistics reply: five public lists of nested classes with
 * string fields, read through getters. Brands come in two levels, each brand_list entry carrying
 * its own list of c_brand_list children. Nothing is computed here; amounts, counts and shares stay
 * strings for the caller to convert.
 */
package com.garradex.bean;

import java.util.List;

/**
 * @说明 商品销售统计（E_ProductSaleCountDetail 的 CallInfo）：销售合计、品类分布、销量排行、渠道和品牌列表
 */

public class EProductSaleCount {

	/**
	 * Each list is null until filled, so callers must check before iterating.
	 */
	public List<order_count> order_count;
	public List<category_count> category_count;
	public List<product_sale_ranking> product_sale_ranking;
	public List<channel_list> channel_list;
	public List<brand_list> brand_list;

	public List<EProductSaleCount.order_count> getOrder_count() {
		return order_count;
	}

	public List<EProductSaleCount.category_count> getCategory_count() {
		return category_count;
	}

	public List<EProductSaleCount.product_sale_ranking> getProduct_sale_ranking() {
		return product_sale_ranking;
	}

	public List<EProductSaleCount.channel_list> getChannel_list() {
		return channel_list;
	}

	public List<EProductSaleCount.brand_list> getBrand_list() {
		return brand_list;
	}

	/**
	 * Holds sale_price and sale_num, unlike EOrderCount.order_count with order_money and
	 * order_num; the shared name does not make them the same type.
	 */
	public static class order_count {
		public String sale_price;
		public String sale_num;

		public String getSale_price() {
			return sale_price;
		}

		public String getSale_num() {
			return sale_num;
		}
	}

	public static class category_count {
		public String category_name;
		public String proportion;
		public String total_price;

		public String getCategory_name() {
			return category_name;
		}

		public String getProportion() {
			return proportion;
		}

		public String getTotal_price() {
			return total_price;
		}
	}

	public static class product_sale_ranking {
		public String product_name;
		public String mass_packing;
		public String total_price;
		public String sell_unit_string;
		public String icon_url;

		public String getProduct_name() {
			return product_name;
		}

		public String getMass_packing() {
			return mass_packing;
		}

		public String getTotal_price() {
			return total_price;
		}

		public String getSell_unit_string() {
			return sell_unit_string;
		}

		public String getIcon_url() {
			return icon_url;
		}
	}

	/**
	 * Same shape as EOrderCount.channel_list but a distinct type, so an instance of one cannot be
	 * assigned to the other.
	 */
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

	/**
	 * 一级品牌，c_brand_list 为它的二级品牌
	 */
	public static class brand_list {
		public String p_brand_id;
		public String p_brand_name;
		/**
		 * Can be null on its own even when the outer brand list is filled, so check it separately.
		 */
		public List<c_brand_list> c_brand_list;

		public String getP_brand_id() {
			return p_brand_id;
		}

		public String getP_brand_name() {
			return p_brand_name;
		}

		public List<EProductSaleCount.c_brand_list> getC_brand_list() {
			return c_brand_list;
		}
	}

	public static class c_brand_list {
		public String c_brand_id;
		public String c_brand_name;

		public String getC_brand_id() {
			return c_brand_id;
		}

		public String getC_brand_name() {
			return c_brand_name;
		}
	}
}
