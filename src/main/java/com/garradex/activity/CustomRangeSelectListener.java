/*
 * Receives a custom start and end date from the picker on the customer count screen, stores both
 * on the activity in formatDate form and requests new counts at once.
 */
package com.garradex.activity;

import android.widget.TextView;

import com.garradex.widget.DatePickListener;

import java.util.Date;

class CustomRangeSelectListener implements DatePickListener {
    final ECustomerCountActivity activity;

    CustomRangeSelectListener(ECustomerCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateRangeSelected(Date startDate, Date endDate,
                                    TextView label, String tag) {
        // The label shows the fixed text 自定义 (custom) rather than the dates.
        label.setText("自定义");
        this.activity.startTime = ECustomerCountActivity
                .formatDate(startDate);
        this.activity.endTime = ECustomerCountActivity
                .formatDate(endDate);
        // Channel and time type keep their last selected values; sortOrder is passed in its string
        // form.
        this.activity.requestCustomerCount(this.activity,
                this.activity.selectedChannelId,
                this.activity.selectedTimeType,
                activity.sortOrder + "",
                this.activity.startTime,
                this.activity.endTime);
    }
}
