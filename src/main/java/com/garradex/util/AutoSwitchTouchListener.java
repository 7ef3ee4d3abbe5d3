/*
 * Pauses the holder's auto-switch task while a finger is down and restarts it on release or
 * cancel, so pages do not change during a touch.
 */
package com.garradex.util;

import android.view.MotionEvent;
import android.view.View;

class AutoSwitchTouchListener implements android.view.View.OnTouchListener {
    final DetailsAutoSwitchPicHolder holder;

    AutoSwitchTouchListener(DetailsAutoSwitchPicHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
        case 0: // ACTION_DOWN
            holder.switchTask.stop();
            break;

        case 1: // ACTION_UP
        case 3: // ACTION_CANCEL
            holder.switchTask.start();
            break;
        }
        // Returning false leaves the event unconsumed, so the view still handles the swipe itself.
        return false;
    }
}
