/*
 * Formats chart values with at most two decimal places and no trailing zeros; for example, 3.14159
 * shows as 3.14 and 2.0 as 2.
 */
package com.garradex.presenter;

import java.text.DecimalFormat;

class ChartValueFormatter implements com.github.mikephil.charting.utils.ValueFormatter {

    final StatsViewBinder chart;

    ChartValueFormatter(final StatsViewBinder chart){
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        String number = new DecimalFormat("#.##").format(value);
        return ""+number;
    }

}
