/*
 * Read-only WheelAdapter over a list kept by reference, so later changes to the list show through.
 */
package com.garradex.widget;

import java.util.List;

/**
 * Shows the strings of a list, in list order.
 */
class ArrayWheelAdapter implements WheelAdapter {

    private final List<String> items;

    ArrayWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        // Any index outside the list, negative ones included, gives null instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getMaxLength() {
        // The longest non-null item's length in chars, or 0 for an empty list. For example, ["a",
        // null, "abc"] gives 3.
        int maxLength = 0;
        for (String item : items) {
            if (item != null && item.length() > maxLength) {
                maxLength = item.length();
            }
        }
        return maxLength;
    }
}
