/*
 * Stand-in for MPAndroidChart 2.1.0
 * com.github.mikephil.charting.listener.OnChartValueSelectedListener (the library is not served
 * as a jar): told when a tap on a chart selects an entry or nothing.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;

public interface OnChartValueSelectedListener {

	void onValueSelected(Entry e, int dataSetIndex, Highlight h);

	void onNothingSelected();
}
