/*
 * Click handler for one action-sheet row. It stores the row's position as the adapter's selection,
 * notifies the adapter's listener, then redraws the list.
 */
package com.garradex.util;

import android.view.View;

class ActionSheetItemClickListener implements View.OnClickListener {
    private final int position;
    final ActionSheetAdapter adapter;
    ActionSheetItemClickListener(ActionSheetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        adapter.listener.onItemSelected(position);
        adapter.notifyDataSetChanged();
    }
}
