package com.garradex.widget;

/**
 * Told which item was picked and the items beside it, wrapping round: in TabPopupWindow the tabs
 * before and after it (with three tabs, the other two), in PickerView the texts above and below.
 */
public interface OnSelectListener {
    void onItemSelected(int position, int leftIndex, int rightIndex);
}
