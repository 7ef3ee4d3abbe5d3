/*
 * Dismisses, on any message, the bottom list dialog owned by its relay. The relay sends this
 * message 200 ms after a pick.
 */
package com.garradex.util;

import android.os.Handler;
import android.os.Message;

class BottomListDismissHandler extends Handler {
    final BottomListSelectRelay owner;

    BottomListDismissHandler(BottomListSelectRelay owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        owner.owner.dialog.dismiss();
    }
}
