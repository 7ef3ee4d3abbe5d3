/*
 * Callbacks from ProductAdapter2 rows: a product tap by id and an add-to-cart tap.
 */
package com.garradex.adapter;

import com.garradex.bean.UProduct.Product;

public interface ProductActionListener2 {
	void onProductClick(int productId);

	void onAddToCart(Product product);
}
