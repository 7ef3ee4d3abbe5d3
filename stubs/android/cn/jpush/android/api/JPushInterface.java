/*
 * Stand-in for the JPush push service SDK (cn.jpush.android.api.JPushInterface), which is not
 * available as a jar. It holds only what the app calls: the action and extra names the push
 * receiver com.garradex.jpush.JPushReceiver reads (the same action strings the manifest
 * declares), getRegistrationID and the onResume/onPause lifecycle hooks. No push server is
 * contacted; pushes reach the receiver only as broadcasts sent by the host (e.g. a test).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	/** JSON string with the custom key/value pairs of a push. */
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	/** Text of a notification. */
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	/** int id of a notification. */
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	/** boolean connection state. */
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String PREFS_NAME = "jpush_standin";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	/**
	 * The device's registration id. It is made once, on the first call, and kept in the
	 * stand-in's own preferences, so every later call (and later launches) get the same id.
	 */
	public static synchronized String getRegistrationID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_REGISTRATION_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
		}
		return id;
	}

	/**
	 * The SDK uses these for its usage statistics only; the stand-in keeps none.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
