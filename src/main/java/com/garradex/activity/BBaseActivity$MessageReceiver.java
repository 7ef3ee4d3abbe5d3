package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garradex.util.StringUtils;

/**
 * 广播接收器
 */
public class BBaseActivity$MessageReceiver extends BroadcastReceiver {
	/**
	 * Every matching broadcast refreshes the activity's current fragment first, whatever the
	 * message holds.
	 */
	final BBaseActivity activity;

	public BBaseActivity$MessageReceiver(BBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("rrcc", ">>>>-aa1-MessageReceiver-BBaseActivity-" + intent.getAction());
		if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			int extras = intent.getIntExtra("extras", 0);
			activity.refreshCurrentFragment();

			Log.d("rrcc", ">>>>-aa2-MessageReceiver-BBaseActivity-"
					+ messge + "-extras=" + extras);
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message" + " : " + messge + "\n");
			// An int concatenated with "" is never empty, so only extras != 0 decides this. The
			// built text is only logged.
			if (!StringUtils.isEmpty(extras + "") && extras != 0) {
				showMsg.append("extras" + " : " + extras + "\n");
				Log.d("rrcc", ">>>>-bb1-MessageReceiver-BBaseActivity-"
						+ showMsg.toString());

			}

		}
	}
}
