/*
 * Click handler for an order row's minus button that reports the captured body to the adapter's
 * listener as a decrease, if a listener is set.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UOrderDetails.orderBody;

class OrderBodyDecreaseListener implements View.OnClickListener {

	final OrderBodyAdapter adapter;
	private final orderBody body;

	OrderBodyDecreaseListener(OrderBodyAdapter adapter, orderBody body) {
		this.adapter = adapter;
		this.body = body;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onDecrease(body);
		}
	}
}
