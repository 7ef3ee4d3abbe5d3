/*
 * Click handler for an order row's amount text that parses the shown number and reports it, with
 * the captured body, as an amount change when a listener is set.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UOrderDetails.orderBody;

class OrderBodyAmountListener implements View.OnClickListener {

	final OrderBodyAdapter adapter;
	private final orderBody body;
	private final TextView amountView;

	OrderBodyAmountListener(OrderBodyAdapter adapter, orderBody body, TextView amountView) {
		this.adapter = adapter;
		this.body = body;
		this.amountView = amountView;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			// OrderBodyAdapter fills this text with the cart quantity as a decimal string, so it
			// parses back to that integer. Non-numeric text would raise NumberFormatException.
			adapter.listener.onAmountChange(body, Integer.valueOf(amountView.getText().toString()));
		}
	}
}
