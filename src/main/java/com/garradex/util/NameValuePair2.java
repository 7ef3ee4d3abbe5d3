/*
 * Holds a name string and a value string in package-visible fields; the empty constructor leaves
 * both null.
 */
package com.garradex.util;

public class NameValuePair2 {
	public NameValuePair2() {}
	public NameValuePair2(String key, String value) {
		this.name = key;
		this.value = value;
	}
	String name;
	String value;
}
