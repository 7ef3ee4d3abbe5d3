/*
 * Stores and reads one refresh-time string in a private SharedPreferences file bound to the given
 * context.
 */
package com.garradex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class RefreshTimePreference {
	private String networkPreferenceName = "netWorkTypeSharePreference";
	private String networkKey = "network";
	
	private String refreshPreferenceName = "refreshTimePreference";
	private String refreshTimeKey = "refreshTime";

	private Context context;
	public RefreshTimePreference(Context context) {
		this.context = context;
	}

	public String getRefreshTime() {
		SharedPreferences refresh = context.getSharedPreferences(refreshPreferenceName, Context.MODE_PRIVATE);
		// Returns an empty string until setRefreshTime has stored a value.
		String time = refresh.getString(refreshTimeKey, "");
		return time;
	}

	public void setRefreshTime(String time) {
		SharedPreferences refresh = context.getSharedPreferences(refreshPreferenceName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = refresh.edit();
		editor.putString(refreshTimeKey, time);
		// commit writes to storage before returning, blocking the calling thread until it is done.
		editor.commit();
	}
}
