/*
 * Dismisses the top list dialog on any message, reaching it through its relay. The relay posts it
 * 200 ms after a pick.
 */
package com.garradex.util;

import android.os.Handler;
import android.os.Message;

class TopListDismissHandler extends Handler {
    final TopListSelectRelay owner;

    TopListDismissHandler(TopListSelectRelay owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        owner.owner.dialog.dismiss();
    }
}
