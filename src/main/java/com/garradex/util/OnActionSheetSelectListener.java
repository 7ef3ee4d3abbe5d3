/*
 * Callback interface with one method, which receives a single int for each selection.
 */
package com.garradex.util;

public interface OnActionSheetSelectListener {
    public void onItemSelected(int which);
}
