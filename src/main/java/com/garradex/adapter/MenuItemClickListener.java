/*
 * Reports a menu tap with the position fixed at bind time, passing the tapped view along and
 * reading the adapter's listener only when tapped.
 */
package com.garradex.adapter;

import android.view.View;

/**
 * Reports the tapped menu cell and its position.
 */
class MenuItemClickListener implements View.OnClickListener {

	final MenuGridAdapter adapter;
	private final int position;

	MenuItemClickListener(MenuGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(v, position);
	}
}
