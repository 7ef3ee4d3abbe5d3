/*
 * Reacts to a choice in a drop-down list on the customer count screen, where type names the list
 * as "channel" or "timeType". It resets the filter styles and stores the chosen channel id or time
 * type on the activity. It then updates the label from items and requests new counts with all
 * current filters.
 */
package com.garradex.activity;

import android.widget.TextView;

import com.garradex.util.OnTopListSelectListener;

import java.util.Date;
import java.util.List;

class CustomerCountSelectListener implements OnTopListSelectListener {
    final ECustomerCountActivity activity;
    /**
     * Display texts read with the same position that indexes channelIds or timeTypes.
     */
    private final List items;
    private final TextView label;
    private final String type;

    CustomerCountSelectListener(ECustomerCountActivity activity,
                                String type, TextView label, List items) {
        this.activity = activity;
        this.type = type;
        this.label = label;
        this.items = items;
    }

    @Override
    public void onItemSelected(int position) {
        ECustomerCountActivity.resetFilterStyles();
        if (this.type.equals("channel")) {
            activity.selectedChannelId = activity.channelIds.get(position);
        } else if (this.type.equals("timeType")) {
            activity.selectedTimeType = activity.timeTypes[position];
            // Position 3 of the time list opens the date picker, sets the label and returns before
            // any count request is made.
            if (position == 3) {
                activity.filterPopup.showPicker(ECustomerCountActivity.timeTypeText, 80, 0, 0,
                        new Date(), ECustomerCountActivity.timeTypeText, "-1");
                this.label.setText((CharSequence) this.items.get(position));
                return;
            }
        }
        // Reached for channel choices, for time choices other than position 3, and for any other
        // type string, which only relabels and re-requests with unchanged filters.
        this.label.setText((CharSequence) this.items.get(position));
        activity.requestCustomerCount(activity,
                activity.selectedChannelId,
                activity.selectedTimeType,
                activity.sortOrder + "",
                activity.startTime,
                activity.endTime);
    }
}
