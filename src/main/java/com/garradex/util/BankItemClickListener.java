/*
 * Handles a tap on one bank account row: it records that row as selected, hands the row's item to
 * the adapter's listener, and redraws the list so the check mark follows.
 */
package com.garradex.util;

import android.view.View;

class BankItemClickListener implements View.OnClickListener {
    final BankAccountAdapter adapter;
    private final int position;

    BankItemClickListener(BankAccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        adapter.listener.onBankSelected(adapter.items.get(position));
        // The redraw runs after the listener returns, so the listener sees the new selectedIndex
        // before the check mark moves.
        adapter.notifyDataSetChanged();
    }
}
