/*
 * Handles the photo picker's cancel button: it closes the dialog and never calls the callback.
 */
package com.garradex.util;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final PhotoPickerDialog owner;

    CancelClickListener2(PhotoPickerDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
