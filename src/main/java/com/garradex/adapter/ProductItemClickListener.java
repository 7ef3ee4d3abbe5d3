/*
 * Click handler for a whole product row that passes the captured product's id to the adapter's
 * listener as a product click.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UProduct.Product;

class ProductItemClickListener implements View.OnClickListener {

	final ProductAdapter2 adapter;
	private final Product product;

	ProductItemClickListener(ProductAdapter2 adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onProductClick(product.getId());
	}
}
