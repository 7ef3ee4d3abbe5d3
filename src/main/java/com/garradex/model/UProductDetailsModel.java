/*
 * Holds one product for the detail screen. getDetailsImages and getIconImages read its detail and
 * scroller image lists, so setProduct must run first.
 */
package com.garradex.model;

import com.garradex.bean.UProduct.Product;
import com.garradex.view.ProductHolder;

import java.util.List;

public class UProductDetailsModel implements ProductHolder {

	private Product mProduct;

	public List<String> getDetailsImages() {
		return mProduct.getDetail_imgs();
	}

	public List<String> getIconImages() {
		return mProduct.getScroller_imgs();
	}

	@Override
	public Product getProduct() {
		return mProduct;
	}

	@Override
	public void setProduct(Product mProduct) {
		this.mProduct = mProduct;
	}

}
