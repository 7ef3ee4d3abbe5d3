/*
 * Receives the running count of picked images each time ImageClickListener changes it.
 */
package com.garradex.adapter;

public interface SelectionChangeListener {
    public void onSelectionChanged(int count);
}
