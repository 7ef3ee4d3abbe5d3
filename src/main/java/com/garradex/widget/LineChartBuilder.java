/*
 * Builds and styles a single-series line chart. createLineData pairs each label with the value at
 * the same index and wraps them in one smoothed data set. setupChart then sets the chart's look,
 * touch behavior, marker and legend, attaches that data and starts the animation. Callers build
 * the data first and pass it, with a background resource and a marker view, to setupChart.
 */
package com.garradex.widget;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

public class LineChartBuilder {

    /**
     * create a LineData which contains LineDataSet[] serias
     * @param labels the labels from a series
     * @param series lineChartDiagram data
     * @return Line Data instance
     */
    public com.github.mikephil.charting.data.LineData createLineData(List<String> labels, float limitValue, List<Float> series) {


        //set horizontal labels
        ArrayList<String> xVals = new ArrayList<String>();

        // Pads the first label with a leading space and the last with two trailing spaces, so
        // [Mon, Tue, Wed] becomes [" Mon", "Tue", "Wed  "]. With a single label only the first
        // branch runs, so it gets just the leading space.
        for (int i = 0; i < labels.size(); i++) {
            if(i==0){
                String add = " "+labels.get(i);
                xVals.add(add);
            }else if(i==labels.size()-1){
                String add =labels.get(i)+"  ";
                xVals.add(add);
            }else{
                xVals.add(labels.get(i));
            }
        }

        //dataseries array
        ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.LineDataSet>();
        ArrayList<com.github.mikephil.charting.data.Entry> values = new ArrayList<com.github.mikephil.charting.data.Entry>();

        // The loop runs over labels.size(), so series must hold at least that many values. Extra
        // values are ignored, and too few make series.get throw IndexOutOfBoundsException. Each
        // entry's x index is its position, which ties it to the label at the same index.
        for (int i = 0; i < labels.size(); i++) {
            com.github.mikephil.charting.data.Entry entry = new com.github.mikephil.charting.data.Entry(series.get(i), i);
            values.add(entry);
        }

        com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(values, "");
        // Point labels go through LineValueFormatter and show at most two decimals.
        set.setValueFormatter(new LineValueFormatter(this));

        // Draws a curve instead of straight segments, with 0.2 as the bend strength.
        set.setDrawCubic(true);
        set.setCubicIntensity(0.2f);
        set.setLineWidth(1f);
        set.setCircleSize(2f);
        set.setColor(Color.parseColor("#39D8FF"));

        set.setCircleColor(0x70000000);
        set.setFillColor(Color.parseColor("#00000000"));


        dataSets.add(set);

        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(xVals, dataSets);

        return data;
    }

    /**
     * setup the basic charts dicoration
     * @param chart the diagram object
     * @param data data
     * @param id background res id
     */
    public void setupChart(LineChart chart, com.github.mikephil.charting.data.LineData data,int id,com.github.mikephil.charting.components.MarkerView mv) {
        chart.setDrawBorders(false);
        chart.setDescription("");
        chart.setDescription(null);
        // if no data, show the tip string
        chart.setNoDataText("");
        chart.setNoDataTextDescription("暂时没有数据呢");
        chart.invalidate();


        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(Color.parseColor("#63B8FF"));

        //east axis for right
        chart.getAxisRight().setEnabled(false);
        //west axis for left
        chart.getAxisLeft().setEnabled(false);


        // X-axis labels sit at the bottom, and resetLabelsToSkip lets the library choose again how
        // many labels to skip.
        chart.getXAxis().setEnabled(true);
        chart.getXAxis().setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().resetLabelsToSkip();
        // Horizontal drag and horizontal-only zoom are allowed. Vertical scaling, pinch zoom and
        // double-tap zoom are off, so the y range stays fixed while the user pans and stretches
        // along x.
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setBackgroundResource(id);

        // The marker view, such as ChartMarkerView, is drawn over the entry the user touches.
        chart.setMarkerView(mv);
        chart.setData(data);

        // The legend is styled and then disabled, so these settings only show if it is enabled
        // later.
        com.github.mikephil.charting.components.Legend mChartLineLegend = chart.getLegend();
        mChartLineLegend.setForm(com.github.mikephil.charting.components.Legend.LegendForm.CIRCLE);
        mChartLineLegend.setFormSize(6f);
        mChartLineLegend.setTextColor(Color.WHITE);
        mChartLineLegend.setEnabled(false);

        // Animates x over 2000 ms and y over 2500 ms.
        chart.animateXY(2000, 2500);

    }

}
