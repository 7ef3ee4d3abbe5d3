package com.garradex.widget;

/**
 * Which date fields DatePickerPopup offers. ALL picks year, month and day for both ends of the
 * range.
 */
public enum FilterType {
    ALL
}
