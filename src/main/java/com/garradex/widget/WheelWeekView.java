package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * Wheel of the seven weekdays, Monday first.
 */
public class WheelWeekView extends WheelView {

    public WheelWeekView(Context context) {
        this(context, null);
    }

    public WheelWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ArrayWheelAdapter(Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日")));
    }

    /**
     * index counts the weekday from Sunday as java.util.Calendar does (0 Sunday .. 6 Saturday);
     * currentItem is the wheel position, which counts from Monday.
     */
    @Override
    void notifySelected(int oldItem) {
        if (selectedListener != null) {
            int currentItem = getCurrentItem();
            selectedListener.onItemSelected(this, (currentItem + 1) % 7, currentItem);
        }
    }
}
