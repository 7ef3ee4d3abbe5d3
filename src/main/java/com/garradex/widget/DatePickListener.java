package com.garradex.widget;

import android.widget.TextView;

import java.util.Date;

/**
 * Told the range picked in DatePickerPopup, with the label and tag that were given to showPicker.
 */
public interface DatePickListener {
    void onDateRangeSelected(Date startDate, Date endDate, TextView label, String tag);
}
