/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.data.LineData (the library is
 * not served as a jar). Written from the app's calls.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		super(xVals, dataSets);
	}
}
