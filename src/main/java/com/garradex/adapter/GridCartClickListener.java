package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UProduct.Product;

/**
 * Passes the whole product on when the cart button of a ProductGridAdapter cell is tapped.
 */
class GridCartClickListener implements View.OnClickListener {

	final ProductGridAdapter adapter;
	private final Product product;

	GridCartClickListener(ProductGridAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onProductCart(product);
	}
}
