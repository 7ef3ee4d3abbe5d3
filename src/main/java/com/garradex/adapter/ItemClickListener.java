package com.garradex.adapter;

import android.view.View;

/**
 * Receives the tapped cell and its position.
 */
public interface ItemClickListener {
	void onItemClick(View view, int position);
}
