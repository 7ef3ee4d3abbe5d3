package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UOrderBean;

/**
 * Reports the order id when an order row is tapped.
 */
class OrderListItemClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final UOrderBean.Order order;

	OrderListItemClickListener(OrderListAdapter adapter, UOrderBean.Order order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onOrderClick(order.getId());
	}
}
