/*
 * Handles the camera button of the photo picker dialog by notifying its callback and then closing
 * the dialog.
 */
package com.garradex.util;

import android.view.View;

class CameraClickListener2 implements View.OnClickListener {
    final PhotoPickerDialog owner;

    CameraClickListener2(PhotoPickerDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // The callback must be set before this button is tapped, since it is called without a null
        // check.
        owner.callback.onCameraSelected();
        owner.dialog.dismiss();
    }
}
