/*
 * When the popup is dismissed, restores the feedback activity's window alpha to 1, fully opaque.
 */
package com.garradex.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final UFeedbackDetailActivity activity;

    PopupDismissListener(UFeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1f);
    }
}
