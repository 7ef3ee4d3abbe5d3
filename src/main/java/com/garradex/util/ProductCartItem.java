/*
 * Holds one chosen SKU in the product cart, created selected with a count of 1 and a subtotal
 * equal to that SKU's sell price.
 */
package com.garradex.util;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList.SkuPath;
import com.garradex.bean.UProductStandard;
import com.garradex.bean.UProductStandard.StandardSku;

/**
 * 选购商品Item
 */
public class ProductCartItem {
	final ProductCart owner;
	public UProduct.Product product;
	public UProductStandard standard;
	public SkuPath skuPath;
	public int count;
	public double subtotal;
	public boolean selected;

	public ProductCartItem(ProductCart ownerArg, UProduct.Product product,
			UProductStandard standard, SkuPath skuPath) {
		owner = ownerArg;
		selected = true;
		this.product = product;
		this.standard = standard;
		this.skuPath = skuPath;
		count = 1;
		String price = "";
		// The last sku_list entry whose id string matches wins; with no match the price stays
		// empty and Double.valueOf throws NumberFormatException.
		for (StandardSku sku : standard.sku_list) {
			if (sku.sku_id.equals(skuPath.sku_id + "")) {
				price = sku.sellprice;
			}
		}
		subtotal = Double.valueOf(price);
	}

	public void setSelected(boolean b) {

		selected = b;
	}

	public boolean isSelected() {
		return selected;
	}

}
