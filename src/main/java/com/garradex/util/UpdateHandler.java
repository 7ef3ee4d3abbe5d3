/*
 * Turns the download thread's messages into work on the looper it was created on. Message 1 moves
 * the progress bar, message 2 starts installation, and any other message is ignored.
 */
package com.garradex.util;

import android.os.Handler;
import android.os.Message;

 class UpdateHandler extends Handler {
	final UpdateManager manager;

	UpdateHandler(UpdateManager manager) {
		this.manager = manager;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			manager.progressDialog.setProgress(manager.progress);
			break;
		case 2:
			manager.installApk();
			break;
		default:
			break;
		}
	}
}
