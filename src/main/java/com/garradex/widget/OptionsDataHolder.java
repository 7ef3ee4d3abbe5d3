package com.garradex.widget;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size of the activity showing an options picker.
 */
class OptionsDataHolder {

    private final Activity activity;

    OptionsDataHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Screen height in px; OptionsPicker sizes its wheel text from it.
     */
    int getData() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
