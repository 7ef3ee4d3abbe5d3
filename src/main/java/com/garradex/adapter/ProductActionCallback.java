package com.garradex.adapter;

/**
 * Callbacks from the market's product rows. Both give the product id.
 */
public interface ProductActionCallback {
	void onProductClick(int productId);

	void onAddCartClick(int productId);
}
