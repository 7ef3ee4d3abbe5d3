/*
 * When the customer count filter popup closes, resets it and sets the background alpha back to
 * 1.0, fully opaque.
 */
package com.garradex.activity;

import android.widget.PopupWindow;

class CountPopupDismissListener implements PopupWindow.OnDismissListener {
    final ECustomerCountActivity activity;

    CountPopupDismissListener(ECustomerCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.filterPopup.reset();
        this.activity.filterPopup.setBackgroundAlpha(1.0F);
    }
}
