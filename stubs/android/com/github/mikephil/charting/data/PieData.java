/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.data.PieData (the library is
 * not served as a jar). Written from the app's calls: one slice series.
 */
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {

	public PieData(List<String> xVals, PieDataSet dataSet) {
		super(xVals, Collections.singletonList(dataSet));
	}

	public PieDataSet getDataSet() {
		return getDataSets().get(0);
	}
}
