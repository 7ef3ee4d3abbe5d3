/*
 * Callbacks raised by OrderBodyAdapter rows: a row click by id, an amount tap, an increase and a
 * decrease.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UOrderDetails.orderBody;

public interface OrderBodyActionListener {
	void onBodyClick(View v, int id);

	void onIncrease(orderBody body);

	void onAmountChange(orderBody body, int amount);

	void onDecrease(orderBody body);
}
