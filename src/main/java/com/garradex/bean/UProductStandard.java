/*
 * One specification of a product with enable and check flags, plus the SKUs under it, each with
 * image, price and id kept as strings.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 产品页面的规格页面
 */
public class UProductStandard {
	public int is_check;
	public int is_enable; // 1可选 0不可选
	public String name;
	public String id;
	public List<StandardSku> sku_list;

	public class StandardSku {
		public String imgurl;
		public String sellprice;
		public String sku_id;
	}
}
