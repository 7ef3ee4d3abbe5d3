/*
 * Applies a custom date range picked for a statistics chart. It shows the range as "start--end" in
 * the given text view, sets that chart's custom flag to "0", and requests statistics for the
 * range.
 */
package com.garradex.activity;

import android.widget.TextView;

import com.garradex.widget.DatePickListener;

import java.util.Date;

class StatsDatePickListener implements DatePickListener {
    final BMainFragment3 fragment;
    StatsDatePickListener(BMainFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateRangeSelected(Date startDate, Date endDate, TextView dateRangeText, String dateType) {
        String format = fragment.formatDate(startDate) + "--" + fragment.formatDate(endDate);
        dateRangeText.setText(format);
        // Type "2" sets revenueCustomFlag, "3" sets customerCustomFlag and "4" sets
        // productCustomFlag. Other types change no flag but still make the request.
        if (dateType.equals("2")) {
            fragment.revenueCustomFlag = "0";
        } else if (dateType.equals("3")) {
            fragment.customerCustomFlag = "0";
        } else if (dateType.equals("4")) {
            fragment.productCustomFlag = "0";
        }
        fragment.requestStats(fragment.getActivity(), fragment.formatDate(startDate), fragment.formatDate(endDate), dateType);
    }
}
