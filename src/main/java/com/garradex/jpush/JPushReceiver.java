/*
 * Receives push broadcasts from the JPush SDK and routes each one by its intent action. Custom
 * messages are forwarded as an app-wide broadcast, but only while an activity is resumed. Incoming
 * notifications are saved to MessageStore and then forwarded. Opened notifications launch
 * MessageActivity, and the remaining actions are only logged. Every received bundle is first
 * turned into a readable key/value dump for the debug log.
 */
package com.garradex.jpush;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.garradex.activity.BBaseActivity;
import com.garradex.activity.MessageActivity;
import com.garradex.config.MessageStore;
import com.garradex.bean.Notice;
import com.garradex.util.DateUtils;
import com.garradex.util.StringUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

	@SuppressLint("NewApi")
	private static String formatExtras(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		Iterator<String> keys = bundle.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i("JPush", "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e("JPush", "Get message extra JSON error!");
				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	private void sendMessageBroadcast(Context context, Bundle bundle) {
		// Custom messages are forwarded only while the static BBaseActivity.isResumed flag is set;
		// otherwise nothing is sent.
		if(BBaseActivity.isResumed) {
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Intent intent = new Intent("com.garradex.MESSAGE_RECEIVED_ACTION");
			intent.putExtra("message", message);
			// The raw extras string is attached only when it parses as a JSON object with at least
			// one key. A parse failure is ignored, and the message is still broadcast without
			// extras.
			if (!StringUtils.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					if (null != extraJson && extraJson.length() > 0) {
						intent.putExtra("extras", extras);
					}
				} catch (JSONException e) {
				}
			}
			context.sendBroadcast(intent);
		}
	}
	
	private void saveNotice(Integer id, String notice) {
		// 此处应该保存通知
		String time = DateUtils.getCurrentTime();
		Notice no = new Notice(id, time, notice, "0");
		MessageStore.getInstance().addNotice(no);
	}

	private void handleNotification(Context context, Bundle bundle) {
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);
		// Bundle.getInt yields 0 when the id is absent, so a missing id is saved and sent as 0.
		Integer extras = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		Log.d("jdoe", ">>>>>---message="+message + "--extras=" + extras);
		saveNotice(extras, message);
		Intent messageIntent = new Intent("com.garradex.MESSAGE_RECEIVED_ACTION");
		messageIntent.putExtra("message", message);
		// Unlike the custom-message path, "extras" here carries the Integer notification id rather
		// than a JSON string. This broadcast is sent whether or not an activity is resumed.
		messageIntent.putExtra("extras", extras);
		context.sendBroadcast(messageIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: "+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			sendMessageBroadcast(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			handleNotification(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "用户点击打开了通知");
			// 打开自定义的Activity
			Intent i = new Intent(context, MessageActivity.class);
			i.putExtras(bundle);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// setFlags overwrites rather than adds, so this call sets the final flags. NEW_TASK is
			// required to start an activity from a receiver context, and CLEAR_TOP closes
			// activities above an existing MessageActivity in that task.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// The connection state is read from the intent itself and defaults to false when the
			// extra is missing.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
}
