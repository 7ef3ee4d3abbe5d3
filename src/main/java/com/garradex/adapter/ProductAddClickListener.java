package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UProduct.Product;

/**
 * Reports the product id when the add button of a ProductAdapter row is tapped, to whichever
 * listener the adapter was built with.
 */
class ProductAddClickListener implements View.OnClickListener {

	final ProductAdapter adapter;
	private final Product product;

	ProductAddClickListener(ProductAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		if (adapter.callback != null) {
			adapter.callback.onAddCartClick(product.getId());
		} else {
			adapter.listener.onAddClick(product.getId());
		}
	}
}
