/*
 * Supplies a wheel with the consecutive integers from minValue to maxValue inclusive. Each integer
 * is optionally passed through a String.format pattern, and the default range is 0 to 9.
 */
package com.garradex.widget;

public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;

    private int maxValue;

    private String format;

    public NumericWheelAdapter() {
        this(0, 9);
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, so 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
          int value=  minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getMaxLength() {
         // Digit count of the widest value, plus one for a minus sign when the range goes below
         // zero. For -5..12 that is "12".length() = 2, plus 1, giving 3.
         int maxLength = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        return minValue < 0 ? maxLength + 1 : maxLength;
    }
}
