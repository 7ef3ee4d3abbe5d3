package com.garradex.widget;

/**
 * Supplies the items of a WheelView.
 */
public interface WheelAdapter {
    /**
     * Number of items on the wheel.
     */
    int getItemsCount();

    /**
     * Text of the item at index, or null when index is out of range.
     */
    String getItem(int index);

    /**
     * Length of the longest item text, used to size the wheel's width.
     */
    int getMaxLength();
}
