/*
 * Handles a tap on one top list row by storing its position as selected, reporting it to the
 * adapter's listener and redrawing.
 */
package com.garradex.util;

import android.view.View;

class TopListItemClickListener implements View.OnClickListener {
    private final int position;
    final TopListAdapter adapter;
    TopListItemClickListener(TopListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        // This listener is the dialog's relay, so the call also schedules the dialog's dismissal.
        adapter.listener.onItemSelected(position);
        adapter.notifyDataSetChanged();
    }
}
