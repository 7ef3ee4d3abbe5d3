/*
 * Item click listener for the statement list; its onClick is empty, so taps change nothing.
 */
package com.garradex.activity;

import android.view.View;

class StatementItemClickListener implements View.OnClickListener {
    final UStatementListActivity activity;
    StatementItemClickListener(UStatementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
