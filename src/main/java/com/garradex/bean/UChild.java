/*
 * Middle level of the brand tree: an id and a name plus a product list grown through addProduct,
 * mirroring UBrand one level down.
 */
package com.garradex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明 商城二级品牌，下挂商品
 */

public class UChild {

	private int childId;
	private String childName;
	/**
	 * Created empty with no setter, so getProductList never returns null; it returns the live list
	 * itself, and a product added twice appears twice.
	 */
	private List<UProduct.Product> productList = new ArrayList<UProduct.Product>();

	public UChild(int childId, String childName) {
		this.childId = childId;
		this.childName = childName;
	}

	public int getChildId() {
		return childId;
	}

	public String getChildName() {
		return childName;
	}

	public List<UProduct.Product> getProductList() {
		return productList;
	}

	public void addProduct(UProduct.Product product) {
		productList.add(product);
	}
}
