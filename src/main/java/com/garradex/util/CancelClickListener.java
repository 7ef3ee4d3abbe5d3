/*
 * Click handler for the photo popup's cancel button; it only dismisses the PhotoPopupWindow it was
 * built with.
 */
package com.garradex.util;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final PhotoPopupWindow popupWindow;

	CancelClickListener(PhotoPopupWindow wrt) {
		this.popupWindow = wrt;
	}

	@Override
	public void onClick(View an) {
		popupWindow.dismiss();
	}
}
