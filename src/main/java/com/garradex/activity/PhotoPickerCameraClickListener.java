/*
 * Camera button of PhotoPickerPopup: it calls the feedback activity's takePhoto and then closes
 * the popup.
 */
package com.garradex.activity;

import android.view.View;

/**
 * 拍摄照片
 */
class PhotoPickerCameraClickListener implements View.OnClickListener {
    final PhotoPickerPopup photoPopup;

    PhotoPickerCameraClickListener(PhotoPickerPopup popup) {
        photoPopup = popup;
    }

    @Override
    public void onClick(View v) {
        photoPopup.feedbackActivity.takePhoto();
        photoPopup.dismiss();
    }
}
