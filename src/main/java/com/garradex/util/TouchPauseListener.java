/*
 * Pauses the banner's auto-switch while the pager is touched. ACTION_DOWN (0) and ACTION_MOVE (2)
 * stop the task, and ACTION_UP (1) and ACTION_CANCEL (3) restart it.
 */
package com.garradex.util;

import android.view.MotionEvent;
import android.view.View;

class TouchPauseListener implements android.view.View.OnTouchListener {
   final AutoSwitchPicHolder holder;

   TouchPauseListener(AutoSwitchPicHolder holder) {
      this.holder = holder;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      switch (event.getAction()) {
      default:
         break;

      case 0:
         holder.autoSwitchTask.stop();
         break;

      case 3:
         holder.autoSwitchTask.start();
         break;

      case 1:
         holder.autoSwitchTask.start();
         break;

      case 2:
         holder.autoSwitchTask.stop();
         break;
      }
      // Returning false leaves the event unconsumed, so the pager still handles the swipe.
      return false;
   }
}
