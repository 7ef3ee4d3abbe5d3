/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.data.Entry (the library is not
 * served as a jar). Written from the app's calls: one value at one x index.
 */
package com.github.mikephil.charting.data;

public class Entry {

	private final float val;
	private final int xIndex;

	public Entry(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return val;
	}

	public int getXIndex() {
		return xIndex;
	}
}
