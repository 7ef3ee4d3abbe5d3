/*
 * Switches a tag toggle's background between the selected and normal drawables as its checked
 * state changes. It acts on the button captured at construction rather than on buttonView.
 */
package com.garradex.adapter;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class ScreeningTagCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	final ScreeningTagAdapter adapter;
	private final ToggleButton button;

	ScreeningTagCheckListener(ScreeningTagAdapter adapter, ToggleButton button) {
		this.adapter = adapter;
		this.button = button;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			button.setBackgroundResource(R.drawable.screening_tags_selector);
		} else {
			button.setBackgroundResource(R.drawable.screening_tags_normal);
		}
	}
}
