package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garradex.util.StringUtils;

/**
 * Refreshes the notice list of {@link MessageActivity} when a push message broadcast arrives.
 */
public class MessageActivity$MessageReceiver extends BroadcastReceiver {
	final MessageActivity activity;

	public MessageActivity$MessageReceiver(MessageActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("pushmsg",">>>>--MessageReceiver-MessageActivity-"+intent.getAction());
		if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			int extras = intent.getIntExtra("extras", 0);
			activity.refreshList();
			Log.d("pushmsg",">>>>--MessageReceiver-MessageActivity-"+messge+"-extras="+extras);
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message" + " : " + messge + "\n");
			if (!StringUtils.isBlank(""+extras) && extras!= 0) {
				showMsg.append("extras" + " : " + extras + "\n");
				Log.d("pushmsg",">>>>-bb1-MessageReceiver-BBaseActivity-" + showMsg.toString());
			}

		}
	}
}
