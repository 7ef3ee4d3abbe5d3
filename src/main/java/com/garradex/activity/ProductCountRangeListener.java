/*
 * Receives a custom date range from the picker on the product sales count screen and stores both
 * ends on the activity in formatDate form.
 */
package com.garradex.activity;

import android.widget.TextView;

import com.garradex.widget.DatePickListener;

import java.util.Date;

class ProductCountRangeListener implements DatePickListener {
    final EProductCountActivity activity;

    ProductCountRangeListener(EProductCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateRangeSelected(Date startDate, Date endDate,
                                    TextView label, String tag) {
        // The label shows the fixed text 自定义 (custom) instead of the dates; brand, channel and
        // time type keep their current values.
        label.setText("自定义");
        this.activity.startTime = EProductCountActivity.formatDate(startDate);
        this.activity.endTime = EProductCountActivity.formatDate(endDate);
        // Re-queries sales with the newly formatted range and the current sort order.
        this.activity.requestSaleCount(this.activity,
                this.activity.brandId,
                this.activity.channelId,
                this.activity.timeType,
                this.activity.startTime,
                this.activity.endTime,
                this.activity.sortOrder + "");
    }
}
