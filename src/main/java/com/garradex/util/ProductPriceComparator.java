/*
 * Raw Comparator for UProduct.Product that orders by getSort_price in the direction set by the
 * shared UBean.mPriceSorting, read on every comparison. 1 sorts ascending, -1 descending, and any
 * other value makes every pair equal, so a stable sort keeps the order.
 */
package com.garradex.util;

import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;

import java.util.Comparator;

//基于产品Price
public class ProductPriceComparator implements Comparator {

	public int compareByPrice(UProduct.Product p1, UProduct.Product p2) {

		int cmp = 0;
		// 升序
		if (UBean.mPriceSorting == 1) {
			cmp = Integer.valueOf(p1.getSort_price().compareTo(
					p2.getSort_price()));
		}// 降序
		else if (UBean.mPriceSorting == -1) {
			cmp = Integer.valueOf(p2.getSort_price().compareTo(
					p1.getSort_price()));
		}

		return cmp;

	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return this.compareByPrice((UProduct.Product) lhs,
				(UProduct.Product) rhs);
	}

}
