package com.garradex.adapter;

import android.view.View;

/**
 * Shared click listener of ChooseItemAdapter's rows; each row's tag holds its position.
 */
class ChooseItemClickListener implements View.OnClickListener {

	final ChooseItemAdapter adapter;

	ChooseItemClickListener(ChooseItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		adapter.setSelectedPosition(position);
		if (adapter.listener != null) {
			adapter.listener.onItemClick(v, position);
		}
	}
}
