/*
 * Keeps process-wide static state: product and search lists, brand and sorting selections, a
 * search term, the current order details and a trade number. It also offers a hook that refreshes
 * the cart badge.
 */
package com.garradex.bean;

import com.garradex.activity.UMarketActivity;

import java.util.List;

/**
 * @说明 用户信息或全局静态变量类
 */

public class UBean {

	// 产品数据
	public static List<UProduct.Product> mProductData;
	public static List<UProduct.Product> mSearchData;
	public static int mBrandId = -1;
	public static int mSalesSorting = 0;
	public static int mPriceSorting = 0;
	public static int mCustomerOrderSorting = 0;
	public static int mProductSalesSorting = 0;
	public static String searchName = "";

	// 订单详情数据
	public static UOrderDetails mOrderDetailsData;
	// 购物车结束外部交易号
	public static String mOutTradeNo;

	// 更新购物车
	public static void updateShopCartAmount() {
		// Delegates to a static method on the market activity, so callers need no reference to
		// that screen.
		UMarketActivity.updateCartBadge();
	}
}
