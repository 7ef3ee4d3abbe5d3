/*
 * Dismisses, on any message it receives, the dialog reached through its relay's owning action
 * sheet. The relay sends it delayed after a pick.
 */
package com.garradex.util;

import android.os.Handler;
import android.os.Message;

class ActionSheetDismissHandler extends Handler {
    final ActionSheetSelectRelay owner;

    ActionSheetDismissHandler(ActionSheetSelectRelay owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        owner.owner.dialog.dismiss();
    }
}
