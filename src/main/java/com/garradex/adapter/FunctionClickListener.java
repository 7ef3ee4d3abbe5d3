/*
 * Forwards the action of the function cell it was built for to the adapter's listener, reading
 * that listener only when the cell is tapped.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UMiddleFunction;

/**
 * Passes the action of the tapped function cell on.
 */
class FunctionClickListener implements View.OnClickListener {

	final FunctionAdapter adapter;
	private final UMiddleFunction function;

	FunctionClickListener(FunctionAdapter adapter, UMiddleFunction function) {
		this.adapter = adapter;
		this.function = function;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onAction(function.getAction());
	}
}
