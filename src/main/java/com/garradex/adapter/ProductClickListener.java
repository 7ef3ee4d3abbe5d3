package com.garradex.adapter;

import com.garradex.bean.UProduct;

/**
 * Callbacks from the home page's product grid: a cell tap gives the product id, and the cart
 * button gives the whole product.
 */
public interface ProductClickListener {
	void onProductSelected(int productId);

	void onProductCart(UProduct.Product product);
}
