/*
 * Describes a product's attribute choices: each Attributes entry pairs an attribute name with its
 * values, and each SkuPath ties one SKU id and numeric price to its attribute name/value pairs.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 产品种类界面
 */
public class UProductAttributeList{
	public List<Attributes> attributes;

	public List<SkuPath> sku_path;

	public class Attributes {
		public List<String> attributes_item;
		public String attr_name;
	}

	public class SkuPath {
		public List<SkuAttrInfo> sku_attr_info;
		public int sku_id;
		public double sellprice;
		public String product_id;
		public String attr;

		public class SkuAttrInfo {
			public String attr_name;
			public String attr_value;
		}

	}
}
