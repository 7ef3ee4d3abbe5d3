/*
 * Camera button handler for PhotoPickPopup. It asks the popup's activity to take a photo, then
 * dismisses the popup.
 */
package com.garradex.activity;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final PhotoPickPopup popup;

    CameraClickListener(PhotoPickPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.activity.takePhoto();
        popup.dismiss();
    }
}
