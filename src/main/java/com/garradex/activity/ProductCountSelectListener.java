/*
 * Reacts to a choice in a drop-down list on the product sales count screen, where type is
 * "channel" or "timeType". It resets the tab colors and stores the chosen channel id or time type
 * on the activity. It then updates the label and requests sales counts with brand, channel, time
 * type, range and sort order.
 */
package com.garradex.activity;

import android.widget.TextView;

import com.garradex.util.OnTopListSelectListener;

import java.util.Date;
import java.util.List;

class ProductCountSelectListener implements OnTopListSelectListener {
    final EProductCountActivity activity;
    /**
     * Display texts read with the same position that indexes channelIdList or timeTypeOptions.
     */
    private final List items;
    private final TextView label;
    private final String type;

    ProductCountSelectListener(EProductCountActivity activity,
                               String type, TextView label, List items) {
        this.activity = activity;
        this.type = type;
        this.label = label;
        this.items = items;
    }

    @Override
    public void onItemSelected(int position) {
        this.activity.resetTabColors();
        if (this.type.equals("channel")) {
            activity.channelId = activity.channelIdList.get(position);
        } else if (this.type.equals("timeType")) {
            activity.timeType = activity.timeTypeOptions[position];
            // Position 3 of the time list opens the date picker, sets the label and returns
            // without requesting sales counts.
            if (position == 3) {
                this.activity.filterPopup.showPicker(activity.timeTypeText, 80, 0, 0,
                        new Date(), activity.timeTypeText, "-1");
                this.label.setText((CharSequence) this.items.get(position));
                return;
            }
        }
        // Reached for channel choices, other time choices and any unknown type, which only
        // relabels and re-requests with the current filters.
        this.label.setText((CharSequence) this.items.get(position));
        activity.requestSaleCount(this.activity,
                this.activity.brandId,
                this.activity.channelId,
                this.activity.timeType,
                this.activity.startTime,
                this.activity.endTime,
                this.activity.sortOrder + "");
    }
}
