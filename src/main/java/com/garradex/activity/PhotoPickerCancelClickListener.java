/*
 * Cancel button of PhotoPickerPopup: it closes the popup and does nothing else.
 */
package com.garradex.activity;

import android.view.View;

/**
 * 取消
 */
class PhotoPickerCancelClickListener implements View.OnClickListener {
    final PhotoPickerPopup photoPopup;

    PhotoPickerCancelClickListener(PhotoPickerPopup popup) {
        photoPopup = popup;
    }

    @Override
    public void onClick(View v) {
        photoPopup.dismiss();
    }
}
