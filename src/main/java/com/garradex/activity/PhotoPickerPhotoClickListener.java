/*
 * Album button of PhotoPickerPopup: it starts TestPicActivity from the feedback activity and then
 * closes the popup.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;

/**
 *选择照片
 */
class PhotoPickerPhotoClickListener implements View.OnClickListener {
    final PhotoPickerPopup photoPopup;

    PhotoPickerPhotoClickListener(PhotoPickerPopup popup) {
        photoPopup = popup;
    }

    @Override
    public void onClick(View v) {
        // The popup's own feedbackActivity is the context, so the new screen starts from the
        // activity.
        Intent intent = new Intent(photoPopup.feedbackActivity,
                TestPicActivity.class);
        photoPopup.feedbackActivity.startActivity(intent);
        photoPopup.dismiss();
    }
}
