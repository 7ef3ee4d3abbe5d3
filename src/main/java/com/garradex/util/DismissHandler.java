package com.garradex.util;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
	final BaseView holder;

	DismissHandler(BaseView baseView) {
		this.holder = baseView;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any message dismisses the dialog, whatever its what or payload.
		holder.owner.dialog.dismiss();
	}
}
