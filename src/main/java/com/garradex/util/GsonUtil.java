/*
 * Parses JSON into any runtime Type, generic ones included, with one shared Gson instance.
 */
package com.garradex.util;

import java.lang.reflect.Type;

public class GsonUtil {
	private static com.google.gson.Gson gson = new com.google.gson.Gson();

	public static <T> T fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
