package com.garradex.widget;

/**
 * Refills the lower columns of an OptionsPicker when a higher column changes.
 */
class OptionsLinkageListener implements OnItemSelectedListener {
    final OptionsPicker picker;

    OptionsLinkageListener(OptionsPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemSelected(WheelView wheel, int currentItem, int oldValue) {
        if (wheel == picker.wheel1) {
            picker.showSecond(currentItem);
        } else if (wheel == picker.wheel2) {
            picker.showThird(picker.wheel1.getCurrentItem(), currentItem);
        }
    }

    @Override
    public void onItemSelected(WheelWeekView wheelWeekView, int index, int currentItem) {
        // The option columns hold no week wheel.
    }
}
