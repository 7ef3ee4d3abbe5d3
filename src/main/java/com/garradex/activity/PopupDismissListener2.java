/*
 * When the popup closes, this dismisses the statistics fragment's date picker and sets the
 * background alpha back to 1 so the screen is no longer dimmed.
 */
package com.garradex.activity;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final BMainFragment3 fragment;
    PopupDismissListener2(BMainFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {

        fragment.datePicker.dismiss();
        fragment.datePicker.setBackgroundAlpha(1f);
    }
}
