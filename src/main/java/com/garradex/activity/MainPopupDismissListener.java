/*
 * When the popup closes, this dismisses the fragment's time picker and sets the background alpha
 * back to 1, fully opaque, which removes any dimming.
 */
package com.garradex.activity;

import android.widget.PopupWindow;

class MainPopupDismissListener implements PopupWindow.OnDismissListener {
    final BMainFragment2 fragment;
    MainPopupDismissListener(BMainFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.timePicker.dismiss();
        this.fragment.timePicker.setBackgroundAlpha(1f);
    }
}
