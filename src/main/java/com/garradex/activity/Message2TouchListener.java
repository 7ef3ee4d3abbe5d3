/*
 * Touch listener for MessageActivity2 that always returns false, so it never consumes the event
 * and the view's normal handling continues.
 */
package com.garradex.activity;

import android.view.MotionEvent;
import android.view.View;

class Message2TouchListener implements View.OnTouchListener {
    final MessageActivity2 activity;

    Message2TouchListener(MessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
