/*
 * Shows the value of a touched chart entry in a small marker. The constructor inflates the given
 * layout and looks up its text view, refreshContent writes the entry's value into that view, and
 * the two offsets place the marker centered above the touched point.
 */
package com.garradex.widget;

import android.content.Context;
import android.widget.TextView;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ChartMarkerView extends com.github.mikephil.charting.components.MarkerView  {



    private TextView contentView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(com.github.mikephil.charting.data.Entry e, int dataSetIndex) {
        // Candle entries get their own numeric formatting; any other entry shows getVal() as plain
        // text.
        if (e instanceof com.github.mikephil.charting.data.CandleEntry)
            contentView.setText("" + com.github.mikephil.charting.utils.Utils.formatNumber(((com.github.mikephil.charting.data.CandleEntry) e).getHigh(), 0, true));
        else
            contentView.setText("" + e.getVal());


    }

    @Override
    public int getXOffset() {
        // A 120-pixel-wide marker returns -60 here, so half of it lies on each side of the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        return -getHeight();
    }
}
