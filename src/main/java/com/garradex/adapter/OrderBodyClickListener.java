/*
 * Click handler for an order row's right-hand panel that passes the clicked view and the captured
 * body's id to the adapter's listener, if one is set.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UOrderDetails.orderBody;

class OrderBodyClickListener implements View.OnClickListener {

	final OrderBodyAdapter adapter;
	private final orderBody body;

	OrderBodyClickListener(OrderBodyAdapter adapter, orderBody body) {
		this.adapter = adapter;
		this.body = body;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onBodyClick(v, body.getId());
		}
	}
}
