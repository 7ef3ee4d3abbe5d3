/*
 * Item-selection callback, overloaded for WheelView and WheelWeekView sources.
 */
package com.garradex.widget;

public interface OnItemSelectedListener {
    void onItemSelected(WheelView wheel, int currentItem, int oldValue);
    void onItemSelected(WheelWeekView wheelWeekView, int index, int currentItem);
}
