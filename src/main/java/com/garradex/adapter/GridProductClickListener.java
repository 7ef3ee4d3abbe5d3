package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UProduct.Product;

/**
 * Reports the product id when a ProductGridAdapter cell is tapped.
 */
class GridProductClickListener implements View.OnClickListener {

	final ProductGridAdapter adapter;
	private final Product product;

	GridProductClickListener(ProductGridAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onProductSelected(product.getId());
	}
}
