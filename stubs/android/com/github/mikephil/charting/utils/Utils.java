/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.utils.Utils (the library is not
 * served as a jar). Only the number formatting the app calls.
 */
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class Utils {

	private Utils() {
	}

	/**
	 * The number rounded to digitCount decimals, e.g. (1234.56f, 0, true) gives "1,235" and
	 * (1234.56f, 1, false) gives "1234.6".
	 */
	public static String formatNumber(float number, int digitCount, boolean separateThousands) {
		StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
		if (digitCount > 0) {
			pattern.append('.');
			for (int i = 0; i < digitCount; i++) {
				pattern.append('0');
			}
		}
		return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US))
				.format(number);
	}
}
