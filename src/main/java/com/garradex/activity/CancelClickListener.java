/*
 * Cancel button handler for PhotoPickPopup. It only dismisses the popup.
 */
package com.garradex.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PhotoPickPopup popup;

    CancelClickListener(PhotoPickPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
