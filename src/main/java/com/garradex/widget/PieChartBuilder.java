/*
 * Builds and styles a pie chart with a hole in the middle. createPieData pairs each label with the
 * value at the same index and gives every slice a random color. It also sets a selection shift
 * scaled to screen density. setupPieChart then sets the hole, center text and rotation, attaches
 * the data, hides the legend and starts the animation, returning the legend's colors to the
 * caller.
 */
package com.garradex.widget;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PieChartBuilder {
    private Context context;

    public PieChartBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each channel comes from nextInt(255), which gives 0 to 254, so no channel reaches 255.
     * Separate calls draw independently, so two slices can get the same or similar colors.
     */
    private int randomColor() {
        Random rnd = new Random();

        int r = rnd.nextInt(255);
        int g = rnd.nextInt(255);
        int b = rnd.nextInt(255);

        // Return a random color
        return Color.rgb(r, g, b);
    }

    /**
     * create PieData instance
     * @param xValues xValues
     * @param yValues yValues
     * @return pieData instance
     */
    public com.github.mikephil.charting.data.PieData createPieData(int count, float range, List<String> xValues, List<Float> yValues, float mult,Boolean isRotatable){
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < xValues.size(); i++) {
            // A null label becomes the text "null" through string concatenation; other labels are
            // copied as they are.
            if (xValues.get(i)!=null) xVals.add(xValues.get(i));
            else xVals.add("" + (xValues.get(i)));
        }

        ArrayList<com.github.mikephil.charting.data.Entry> yVals1 = new ArrayList<com.github.mikephil.charting.data.Entry>();
        // Each value's x index is its position in the list, matching the label at the same index
        // in xVals.
        for (int i = 0; i < yValues.size(); i++) {
            float val = (yValues.get(i));

            yVals1.add(new com.github.mikephil.charting.data.Entry(val, i));
        }

        com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(yVals1, "");
        dataSet.setSliceSpace(0f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // One random color per value, so the palette changes on every call, even for the same
        // data.
        for (int i = 0; i < yValues.size(); i++) {
            colors.add(randomColor());
        }


        dataSet.setColors(colors);
        // The selection shift scales with screen density. At 480 dpi, size is 480/250 = 1.92, so
        // the shift is 5 × 1.92 = 9.6.
        float size =context.getResources().getDisplayMetrics().densityDpi/250f;
        dataSet.setSelectionShift(1f * 5 * size);

        dataSet.setValueFormatter(new PieValueFormatter(this));


        com.github.mikephil.charting.data.PieData data = new com.github.mikephil.charting.data.PieData(xVals, dataSet);

        return data;
    }

    /**
     * set the pieChart basic param
     * @param mChart pieChart instance
     * @param data data
     * @param centerText centerTextString
     * @return the array returned by the legend
     */
    public int[] setupPieChart(PieChart mChart, com.github.mikephil.charting.data.PieData data, String centerText){


        mChart.setHoleColorTransparent(true);
        mChart.setHoleRadius(60f); // 内心半径

        mChart.setTransparentCircleRadius(64f); //empty radius
        mChart.setDescription("");
        mChart.setNoDataText("");
        mChart.setDrawCenterText(true);
        mChart.setDrawHoleEnabled(true);
        // Slices start at 90 degrees, and the user can spin the chart by touch.
        mChart.setRotationAngle(90);
        mChart.setRotationEnabled(true);

        mChart.setCenterText(centerText);

        mChart.setData(data);


        // The legend is hidden, yet its color array is still returned, read after setData has
        // attached this data.
        com.github.mikephil.charting.components.Legend l = mChart.getLegend();
        l.setEnabled(false);
        int[] legendSize = l.getColors();


        // Animates both axes over 1000 ms.
        mChart.animateXY(1000, 1000);
        return  legendSize;
    }

}
