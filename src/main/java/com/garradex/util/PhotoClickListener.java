/*
 * Handles the photo button of the picker dialog by notifying its callback and then closing the
 * dialog.
 */
package com.garradex.util;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final PhotoPickerDialog owner;

    PhotoClickListener(PhotoPickerDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // The callback must be set before this runs, since it is invoked without a null check.
        owner.callback.onPhotoSelected();
        owner.dialog.dismiss();
    }
}
