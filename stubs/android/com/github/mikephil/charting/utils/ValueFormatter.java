/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.utils.ValueFormatter (the
 * library is not served as a jar): turns a value into the text drawn for it.
 */
package com.github.mikephil.charting.utils;

public interface ValueFormatter {

	String getFormattedValue(float value);
}
