/*
 * Formats each line point label with at most two decimals and no trailing zeros: 3.456 becomes
 * "3.46" and 2.0 becomes "2".
 */
package com.garradex.widget;

import java.text.DecimalFormat;

class LineValueFormatter implements com.github.mikephil.charting.utils.ValueFormatter{
    final LineChartBuilder builder;

    LineValueFormatter(LineChartBuilder builder){
        this.builder = builder;
    }

    @Override
    public String getFormattedValue(float value) {
        DecimalFormat _mformat2 = new DecimalFormat("#.##");
        return (""+_mformat2.format(value));
    }
}
