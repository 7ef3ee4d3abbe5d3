/*
 * Posts itself to the UI thread every 3000 ms to move the holder's view pager forward one page,
 * for as long as the holder's autoSwitchEnabled flag stays set.
 */
package com.garradex.util;

class AutoSwitchTask2 implements Runnable {
	final DetailsAutoSwitchPicHolder holder;

	AutoSwitchTask2(DetailsAutoSwitchPicHolder holder) {
		this.holder = holder;
	}

	public void start() {
		if (this.holder.autoSwitchEnabled) {
			// Any pending post is cancelled first, so repeated start calls leave only one callback
			// queued.
			stop();
			UiUtils.postToUi(this, 3000L);
		}
	}

	public void stop() {
		UiUtils.removeUiCallback(this);
	}

	@Override
	public void run() {
		int item = this.holder.viewPager.getCurrentItem();
		this.holder.viewPager.setCurrentItem(item + 1);

		if (this.holder.autoSwitchEnabled) {
			UiUtils.postToUi(this, 3000L);
		}
	}
}
