/*
 * Click handler bound to the filter popup's outside-area view, so a tap there dismisses the
 * TagFilterPopupWindow.
 */
package com.garradex.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final TagFilterPopupWindow popupWindow;

	DismissClickListener(TagFilterPopupWindow wrt) {
		this.popupWindow = wrt;
	}
	@Override
	public void onClick(View an) {
		popupWindow.dismiss();
	}
}
