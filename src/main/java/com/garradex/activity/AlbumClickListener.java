/*
 * Album button handler for PhotoPickPopup. It starts TestPicActivity from the popup's activity,
 * then dismisses the popup.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    final PhotoPickPopup popup;

    AlbumClickListener(PhotoPickPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(popup.activity, TestPicActivity.class);
        popup.activity.startActivity(intent);
        popup.dismiss();
    }
}
