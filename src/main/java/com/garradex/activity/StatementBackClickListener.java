/*
 * Back button handler for the statement list; a tap finishes the activity and returns to the
 * previous screen.
 */
package com.garradex.activity;

import android.view.View;

class StatementBackClickListener implements View.OnClickListener {
    final UStatementListActivity activity;
    StatementBackClickListener(UStatementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
