/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.utils.Highlight (the library is
 * not served as a jar): which entry of which series is selected.
 */
package com.github.mikephil.charting.utils;

public class Highlight {

	private final int xIndex;
	private final int dataSetIndex;

	public Highlight(int xIndex, int dataSetIndex) {
		this.xIndex = xIndex;
		this.dataSetIndex = dataSetIndex;
	}

	public int getXIndex() {
		return xIndex;
	}

	public int getDataSetIndex() {
		return dataSetIndex;
	}
}
