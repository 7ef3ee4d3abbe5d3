/*
 * Raw Comparator for UProduct.Product ordering by sales volume, boxed through Double.valueOf, in
 * the direction given by UBean.mSalesSorting on each call; other values compare everything equal.
 */
package com.garradex.util;

import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;

import java.util.Comparator;

//基于产品销量
public class ProductSalesComparator implements Comparator {

	public int compareBySales(UProduct.Product p1, UProduct.Product p2) {
		int cmp = 0;
		// 升序
		if (UBean.mSalesSorting == 1) {
			cmp = Double.valueOf(p1.getSales_valume()).compareTo(Double.valueOf(p2.getSales_valume()));
		}// 降序
		else if (UBean.mSalesSorting == -1) {
			// Operands swap for descending: with volumes 3 and 5, comparing 5 with 3 is positive,
			// so 5 sorts first.
			cmp = Double.valueOf(p2.getSales_valume()).compareTo(Double.valueOf(p1.getSales_valume()));
		}
		return cmp;

	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return this.compareBySales((UProduct.Product) lhs,
				(UProduct.Product) rhs);
	}

}
