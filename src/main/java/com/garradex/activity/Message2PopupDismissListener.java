/*
 * Refreshes MessageActivity2's list each time the popup it is attached to is dismissed.
 */
package com.garradex.activity;

import android.widget.PopupWindow;

class Message2PopupDismissListener implements PopupWindow.OnDismissListener {
    final MessageActivity2 activity;

    Message2PopupDismissListener(MessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.refreshList();
    }
}
