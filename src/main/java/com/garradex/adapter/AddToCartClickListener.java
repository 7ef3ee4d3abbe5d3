/*
 * Click handler for a product row's add button that hands its captured product to the owning
 * adapter's listener as an add-to-cart request.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UProduct.Product;

class AddToCartClickListener implements View.OnClickListener {

	final ProductAdapter2 adapter;
	private final Product product;

	AddToCartClickListener(ProductAdapter2 adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onAddToCart(product);
	}
}
