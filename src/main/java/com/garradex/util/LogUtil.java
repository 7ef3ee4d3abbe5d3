/*
 * Static wrappers over android.util.Log; log is an alias for debug, and logError also records the
 * exception's stack trace.
 */
package com.garradex.util;

import android.util.Log;

public class LogUtil {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logError(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}
}
