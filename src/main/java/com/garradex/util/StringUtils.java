/*
 * Static null-safe emptiness checks; isBlank also counts whitespace-only text such as "  " as
 * empty.
 */
package com.garradex.util;

public class StringUtils {
	/**
	 * null和""都算空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 去掉首尾空白后为空也算空
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
