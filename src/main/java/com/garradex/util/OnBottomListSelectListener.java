/*
 * Callback receiving the index of the row picked in the bottom list dialog.
 */
package com.garradex.util;

public interface OnBottomListSelectListener {
    public void onItemSelected(int which);
}
