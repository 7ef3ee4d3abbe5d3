/*
 * Raw Comparator that casts both arguments to UProduct.Product and orders them by the natural
 * ordering of getProductId; other element types fail the cast.
 */
package com.garradex.util;

import com.garradex.bean.UProduct;

import java.util.Comparator;

public class ProductIdComparator implements Comparator {

	// 基于产品Id
	public int compareById(UProduct.Product p1, UProduct.Product p2) {
		return p1.getProductId().compareTo(p2.getProductId());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return this.compareById((UProduct.Product) lhs,
				(UProduct.Product) rhs);
	}

}
