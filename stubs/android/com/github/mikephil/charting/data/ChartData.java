/*
 * Stand-in for MPAndroidChart 2.1.0 com.github.mikephil.charting.data.ChartData (the library is
 * not served as a jar). Written from the app's calls: the x labels and the series of a chart.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

	private final List<String> xVals;
	private final List<T> dataSets;

	public ChartData(List<String> xVals, List<T> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<T> getDataSets() {
		return dataSets;
	}

	/**
	 * Tells the data its entries changed. The stand-in reads the entries afresh on every draw, so
	 * there is nothing to recompute.
	 */
	public void notifyDataChanged() {
	}

	/** Number of entries over all series. */
	public int getYValCount() {
		int count = 0;
		for (T set : dataSets) {
			count += set.getYVals().size();
		}
		return count;
	}
}
