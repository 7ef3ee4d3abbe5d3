/*
 * Forwards one action button's tap to the adapter's callback with the order and action captured
 * when OrderListAdapter built the button, so each button in a row reports its own action.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UOrderBean;

/**
 * Reports the order and the action of the tapped action button.
 */
class OrderListActionClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final UOrderBean.Order order;
	private final UOrderBean.actionList action;

	OrderListActionClickListener(OrderListAdapter adapter, UOrderBean.Order order,
			UOrderBean.actionList action) {
		this.adapter = adapter;
		this.order = order;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onActionClick(order, action);
	}
}
