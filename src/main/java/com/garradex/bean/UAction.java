/*
 * Holds an action id, a name and a Parameter of product, brand, page and shop values, all in
 * public fields.
 */
package com.garradex.bean;

@SuppressWarnings("unused")
public class UAction {

	public int id;
	public String name;
	public Parameter parameter;

	@SuppressWarnings("unused")
	public class Parameter {

		public String productId;
		public int brandId;
		public String productName;
		public String productPrice;
		public String productSpec;
		public String productRemark;
		public String url;
		public String title;
		public String shopId;
	}
}
