/*
 * Receives the selected index of each of three option columns.
 */
package com.garradex.widget;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3);
}
