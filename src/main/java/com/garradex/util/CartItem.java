/*
 * Holds one order line in the shopping cart, starting at a count of 1 with the subtotal set to the
 * parsed unit price.
 */
package com.garradex.util;

import com.garradex.bean.UOrderDetails;

/**
 * 购物车Item
 */
class CartItem {
	final ShoppingCart owner;
	public UOrderDetails.orderBody body;
	public int count;
	public double subtotal;

	public CartItem(ShoppingCart ownerArg, UOrderDetails.orderBody data) {
		owner = ownerArg;
		body = data;
		count = 1;
		subtotal = Double.valueOf(data.getPrice());
	}


}
