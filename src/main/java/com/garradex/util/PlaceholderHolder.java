/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.garradex.util;

public class PlaceholderHolder {
}
