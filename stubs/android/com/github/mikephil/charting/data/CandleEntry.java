/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.data.CandleEntry (the library is
 * not served as a jar). The app only tests for it and reads its high value.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

	private final float high;

	public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
		super((shadowH + shadowL) / 2f, xIndex);
		this.high = shadowH;
	}

	public float getHigh() {
		return high;
	}
}
