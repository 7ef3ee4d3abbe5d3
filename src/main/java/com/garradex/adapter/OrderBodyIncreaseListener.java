/*
 * Click handler for an order row's plus button that reports the captured body to the adapter's
 * listener as an increase, if a listener is set.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UOrderDetails.orderBody;

class OrderBodyIncreaseListener implements View.OnClickListener {

	final OrderBodyAdapter adapter;
	private final orderBody body;

	OrderBodyIncreaseListener(OrderBodyAdapter adapter, orderBody body) {
		this.adapter = adapter;
		this.body = body;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onIncrease(body);
		}
	}
}
