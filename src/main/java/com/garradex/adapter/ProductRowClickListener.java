package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UProduct.Product;

/**
 * Reports the product id when a ProductAdapter row is tapped, to whichever listener the adapter
 * was built with.
 */
class ProductRowClickListener implements View.OnClickListener {

	final ProductAdapter adapter;
	private final Product product;

	ProductRowClickListener(ProductAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		if (adapter.callback != null) {
			adapter.callback.onProductClick(product.getId());
		} else {
			adapter.listener.onItemClick(product.getId());
		}
	}
}
