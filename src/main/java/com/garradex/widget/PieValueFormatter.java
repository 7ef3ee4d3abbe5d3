/*
 * Formats slice values with up to two decimals and no trailing zeros, so 12.5 shows as "12.5" and
 * 40.0 as "40".
 */
package com.garradex.widget;

import java.text.DecimalFormat;

class PieValueFormatter implements com.github.mikephil.charting.utils.ValueFormatter {
    final PieChartBuilder builder;


    PieValueFormatter(PieChartBuilder builder){
        this.builder = builder;
    }
    @Override
    public String getFormattedValue(float value) {
        DecimalFormat _mformat2 = new DecimalFormat("#.##");

        return (""+_mformat2.format(value));
    }
}
