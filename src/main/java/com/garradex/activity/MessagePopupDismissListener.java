/*
 * Refreshes MessageActivity's list each time the popup it is attached to is dismissed.
 */
package com.garradex.activity;

import android.widget.PopupWindow;

class MessagePopupDismissListener implements PopupWindow.OnDismissListener {
    final MessageActivity activity;

    MessagePopupDismissListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.refreshList();
    }
}
