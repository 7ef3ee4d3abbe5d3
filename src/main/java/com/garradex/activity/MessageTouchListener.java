/*
 * Touch listener for MessageActivity that always returns false, so it never consumes the event and
 * normal handling continues.
 */
package com.garradex.activity;

import android.view.MotionEvent;
import android.view.View;

class MessageTouchListener implements View.OnTouchListener {
    final MessageActivity activity;

    MessageTouchListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
