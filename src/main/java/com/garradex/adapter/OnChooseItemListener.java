package com.garradex.adapter;

import android.view.View;

/**
 * Receives the tapped row of a ChooseItemAdapter and its position.
 */
public interface OnChooseItemListener {
	void onItemClick(View view, int position);
}
