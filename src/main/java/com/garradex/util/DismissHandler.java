/*
 * Dismisses the wrapper's selector dialog on any message it receives, ignoring the message
 * contents.
 */
package com.garradex.util;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
	final PayTypeCallbackWrapper holder;

	DismissHandler(PayTypeCallbackWrapper wrapper) {
		this.holder = wrapper;
	}

	@Override
	public void handleMessage(Message msg) {
		holder.selector.dialog.dismiss();
	}
}
