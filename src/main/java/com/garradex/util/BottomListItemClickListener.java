/*
 * Handles a tap on one bottom list row: it stores the row as selected, reports its index to the
 * adapter's listener and redraws the list.
 */
package com.garradex.util;

import android.view.View;

class BottomListItemClickListener implements View.OnClickListener {
    private final int position;
    final BottomListAdapter adapter;
    BottomListItemClickListener(BottomListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        // The listener here is the dialog's relay, so this call both notifies the caller and
        // schedules the dialog's dismissal.
        adapter.listener.onItemSelected(position);
        adapter.notifyDataSetChanged();
    }
}
