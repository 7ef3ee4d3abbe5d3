package com.garradex.adapter;

import com.garradex.bean.UOrderBean;

/**
 * Callbacks from order rows: an action button gives the order and its action, and a row tap gives
 * the order id.
 */
public interface OrderItemCallback {
	void onActionClick(UOrderBean.Order order, UOrderBean.actionList action);

	void onOrderClick(String orderId);
}
