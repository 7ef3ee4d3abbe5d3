/*
 * Shows the chosen action sheet entry in the order screen's check time text. timeItems must hold
 * CharSequence values, and position must lie inside the list.
 */
package com.garradex.activity;

import com.garradex.util.OnActionSheetSelectListener;

import java.util.List;

class SubmitOrderSpinnerListener implements OnActionSheetSelectListener {
    final USubmitOrderActivity activity;
    private final List timeItems;
    SubmitOrderSpinnerListener(USubmitOrderActivity activity, List timeItems) {
        this.activity = activity;
        this.timeItems = timeItems;
    }

    @Override
    public void onItemSelected(int position) {
        activity.checkTimeText.setText((CharSequence) timeItems.get(position));
    }
}
