/*
 * Callback receiving the index of the row picked in the top list dialog.
 */
package com.garradex.util;

public interface OnTopListSelectListener {
    public void onItemSelected(int which);
}
