package com.garradex.adapter;

/**
 * Callbacks from the search result rows. Both give the product id.
 */
public interface ProductActionListener {
	void onItemClick(int productId);

	void onAddClick(int productId);
}
