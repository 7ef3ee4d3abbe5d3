package com.garradex.widget;

/**
 * Refreshes the day wheel of a DatePickerPopup row when its year or month changes.
 */
class DateWheelListener implements OnItemSelectedListener {
    final DatePickerPopup popup;
    private final WheelView[] wheels;

    DateWheelListener(DatePickerPopup popup, WheelView[] wheels) {
        this.popup = popup;
        this.wheels = wheels;
    }

    @Override
    public void onItemSelected(WheelView wheel, int currentItem, int oldValue) {
        popup.updateDays(wheels);
    }

    @Override
    public void onItemSelected(WheelWeekView wheelWeekView, int index, int currentItem) {
        // The date rows hold no week wheel.
    }
}
