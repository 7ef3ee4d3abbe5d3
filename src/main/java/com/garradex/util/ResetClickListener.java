/*
 * Click handler bound to the filter popup's reset view; like the others, it only dismisses the
 * TagFilterPopupWindow.
 */
package com.garradex.util;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final TagFilterPopupWindow popupWindow;

	ResetClickListener(TagFilterPopupWindow wrt) {
		this.popupWindow = wrt;
	}
	@Override
	public void onClick(View an) {
		popupWindow.dismiss();
	}
}
