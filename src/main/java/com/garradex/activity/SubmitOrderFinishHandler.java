/*
 * Handler that finishes the order activity when any message arrives, which lets a caller delay
 * closing the screen by posting a message.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class SubmitOrderFinishHandler extends Handler {
    final USubmitOrderActivity activity;
    SubmitOrderFinishHandler(USubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.finish();
    }
}
