package com.garradex.widget;

import java.text.DecimalFormat;

class PieValueFormatter implements com.github.mikephil.charting.h.i {
    final PieChartBuilder builder;


    PieValueFormatter(PieChartBuilder builder){
        this.builder = builder;
    }
    @Override
    public String a(float value) {
        DecimalFormat _mformat2 = new DecimalFormat("#.##");

        return (""+_mformat2.format(value));
    }
}
