/*
 * Applies a custom date range picked for a home chart. It shows the range as "start--end" in the
 * given text view, sets the matching chart's status field to "0", and requests data for that
 * range.
 */
package com.garradex.activity;

import android.widget.TextView;

import com.garradex.widget.DatePickListener;

import java.util.Date;

class DateRangePickListener implements DatePickListener {
    final BMainFragment2 fragment;
    DateRangePickListener(BMainFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateRangeSelected(Date startDate, Date endDate, TextView dateRangeText, String dateType) {
        String format = fragment.formatDate(startDate) + "--" + fragment.formatDate(endDate);
        dateRangeText.setText(format);
        // Type "2" sets customerStatus, "3" sets customerRegionStatus and "4" sets
        // productRegionStatus. Any other type changes no field but still requests data.
        if (dateType.equals("2")) {
            fragment.customerStatus = "0";
        } else if (dateType.equals("3")) {
            fragment.customerRegionStatus = "0";
        } else if (dateType.equals("4")) {
            fragment.productRegionStatus = "0";
        }

        fragment.requestData(fragment.getActivity(), fragment.formatDate(startDate), fragment.formatDate(endDate), dateType);
    }
}
