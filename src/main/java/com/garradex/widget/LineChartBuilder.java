package com.garradex.widget;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one line series from parallel label and value lists and applies the shared chart styling.
 */
public class LineChartBuilder {

    /**
     * create a LineData which contains LineDataSet[] serias
     * @param labels the labels from a series
     * @param series lineChartDiagram data
     * @return Line Data instance
     */
    public com.github.mikephil.charting.d.p createLineData(List<String> labels, float limitValue, List<Float> series) {


        //set horizontal labels
        ArrayList<String> xVals = new ArrayList<String>();

        // The first label gets one leading space and the last gets two trailing spaces, so edge
        // labels are not clipped at the axis ends. With a single label only the leading space is
        // added, because the i==0 branch is checked first. An empty list gives no labels.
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
        ArrayList<com.github.mikephil.charting.d.q> dataSets = new ArrayList<com.github.mikephil.charting.d.q>();
        ArrayList<com.github.mikephil.charting.d.o> values = new ArrayList<com.github.mikephil.charting.d.o>();

        // The loop is bounded by labels, so series needs at least labels.size() values or get(i)
        // throws. Extra values are ignored. Each entry's x index equals its label position.
        for (int i = 0; i < labels.size(); i++) {
            com.github.mikephil.charting.d.o entry = new com.github.mikephil.charting.d.o(series.get(i), i);
            values.add(entry);
        }

        // There is only one data set, so its legend name is left empty.
        com.github.mikephil.charting.d.q set = new com.github.mikephil.charting.d.q(values, "");
        set.a(new LineValueFormatter(this));

        set.a(true);
        set.a(0.2f);
        set.c(1f);
        set.b(2f);
        set.d(Color.parseColor("#39D8FF"));

        set.g(0x70000000);
        set.a(Color.parseColor("#00000000"));


        dataSets.add(set);

        com.github.mikephil.charting.d.p data = new com.github.mikephil.charting.d.p(xVals, dataSets);

        return data;
    }

    /**
     * setup the basic charts dicoration
     * @param chart the diagram object
     * @param data data
     * @param id background res id
     */
    public void setupChart(LineChart chart, com.github.mikephil.charting.d.p data,int id,com.github.mikephil.charting.c.i mv) {
        // Left and right axes are disabled below, so only the bottom X axis draws labels.
        chart.setDrawBorders(false);
        chart.setDescription("");
        chart.setDescription(null);
        // if no data, show the tip string
        chart.setNoDataText("");
        // The empty string comes first, so an empty chart shows only this description text.
        chart.setNoDataTextDescription("暂时没有数据呢");
        chart.invalidate();


        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(Color.parseColor("#63B8FF"));

        //east axis for right
        chart.getAxisRight().a(false);
        //west axis for left
        chart.getAxisLeft().a(false);


        chart.getXAxis().a(true);
        chart.getXAxis().a(com.github.mikephil.charting.c.k.BOTTOM);
        chart.getXAxis().r();
        // Drag and horizontal zoom stay on while vertical scaling, pinch zoom and double-tap zoom
        // are off. Zoom can only stretch the time axis.
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setBackgroundResource(id);

        // The marker is attached before the data, so the first render already has it.
        chart.setMarkerView(mv);
        chart.setData(data);

        // The legend is styled after setData because it is read from the chart once the data is in
        // place.
        com.github.mikephil.charting.c.c_2 mChartLineLegend = chart.getLegend();
        mChartLineLegend.a(com.github.mikephil.charting.c.e.CIRCLE);
        mChartLineLegend.a(6f);
        mChartLineLegend.a(Color.WHITE);
        mChartLineLegend.a(false);

        chart.a(2000, 2500);

    }

}
