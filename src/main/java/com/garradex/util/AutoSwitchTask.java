/*
 * Advances the holder's banner pager by one page every 3 seconds on the UI thread. Each run
 * reposts itself, so this continues until stop removes it.
 */
package com.garradex.util;

class AutoSwitchTask implements Runnable {

   final AutoSwitchPicHolder holder;

   AutoSwitchTask(AutoSwitchPicHolder holder) {
      this.holder = holder;
   }

   public void start() {
      // Removing any pending post first stops repeated start calls from queuing a second loop.
      stop();
      UiUtils.postToUi(this, 3000L);
   }

   public void stop() {
      UiUtils.removeUiCallback(this);
   }

   @Override
   public void run() {
      int i = holder.viewPager.getCurrentItem();
      holder.viewPager.setCurrentItem(i + 1);
      UiUtils.postToUi(this, 3000L);
   }

}
