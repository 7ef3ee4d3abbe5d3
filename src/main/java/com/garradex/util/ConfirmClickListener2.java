/*
 * Click handler bound to the filter popup's confirm view; it only dismisses the
 * TagFilterPopupWindow and applies nothing.
 */
package com.garradex.util;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
	final TagFilterPopupWindow popupWindow;

	ConfirmClickListener2(TagFilterPopupWindow wrt) {
		this.popupWindow = wrt;
	}
	@Override
	public void onClick(View an) {
		popupWindow.dismiss();
	}
}
