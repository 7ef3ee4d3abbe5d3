package com.garradex.adapter;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A brand group tap opens that group alone, clears the child selection and reports the brand
 * id, so its whole product list is shown.
 */
class BrandGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final BrandAdapter adapter;

	BrandGroupClickListener(BrandAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		adapter.openGroup(groupPosition);
		adapter.setSelectedPosition(-1);
		adapter.countListener.onCountChanged(adapter.getBrand(groupPosition).getBrandId());
		// Consumed, since openGroup has already done the expanding.
		return true;
	}
}
