/*
 * Click handler for the photo popup's camera button: runs takePhoto, then dismisses the popup.
 */
package com.garradex.util;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
	final PhotoPopupWindow popupWindow;

	CameraClickListener(PhotoPopupWindow wrt) {
		this.popupWindow = wrt;
	}

	@Override
	public void onClick(View an) {
		popupWindow.takePhoto();
		popupWindow.dismiss();
	}
}
