/*
 * Click handler for the photo popup's album button: starts TestPicActivity from the popup's stored
 * context, then dismisses the popup.
 */
package com.garradex.util;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.TestPicActivity;

class AlbumClickListener implements View.OnClickListener {
	final PhotoPopupWindow popupWindow;

	AlbumClickListener(PhotoPopupWindow wrt) {
		this.popupWindow = wrt;
	}

	@Override
	public void onClick(View an) {
		Intent intent = new Intent(popupWindow.context, TestPicActivity.class);
		popupWindow.context.startActivity(intent);
		popupWindow.dismiss();
	}
}
