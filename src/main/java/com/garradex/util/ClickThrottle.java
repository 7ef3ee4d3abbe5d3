package com.garradex.util;

/**
 * 点击节流阀
 */
public class ClickThrottle {
	/**
	 * One window is shared by all keys. A different key is always allowed and restarts the window.
	 */
	private static long lastTime = 0;
	/**
	 * 默认时间间隔
	 */
	private static long interval = 1000; // ms
	private static int lastKey = -1;

	/**
	 * 是否允许点击<br>
	 * true->在interval ms内重复点击了同一按钮<br>
	 * false->使用默认的时间间隔，在interval ms内不会重复点击同一按钮
	 */
	public static boolean isThrottled() {
		return isThrottled(-1, interval);
	}

	/**
	 * 是否允许点击<br>
	 * true->在interval ms内重复点击了同一按钮<br>
	 * false->使用默认的时间间隔，在interval ms内不会重复点击同一按钮
	 * 
	 * @param key
	 *            唯一标识按钮的key
	 */
	public static boolean isThrottled(int key) {
		return isThrottled(key, interval);
	}

	/**
	 * 是否允许点击<br>
	 * true->在interval ms内重复点击了同一按钮<br>
	 * false->在interval ms内不会重复点击同一按钮
	 * 
	 * @param key
	 *            唯一标识按钮的key
	 * @param interval
	 *            时间间隔
	 */
	public static boolean isThrottled(int key, long interval) {
		long now = System.currentTimeMillis();
		long elapsedTime = now - lastTime;
		// Blocked calls do not move lastTime. So clicks on one key at 0, 600 and 1100 ms give
		// allowed, blocked, allowed.
		if ((lastKey == key) && (lastTime > 0) && (elapsedTime < interval)) {
			return true;
		} else {
			lastTime = now;
			lastKey = key;
			return false;
		}
	}

	public static boolean isFastClick() {
		return isThrottled();
	}

	public static boolean isThrottledWithin(int key, long interval) {
		return isThrottled(key, interval);
	}
}
