/*
 * Loads the next page of bills when the delayed load-more message arrives.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class StatementRefreshHandler extends Handler {
    final StatementRefreshListener listener;

    StatementRefreshHandler(StatementRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.activity.pageIndex++;
        // Pages hold 20 rows. After the increment, page 2 gives offset 20 and page 3 gives offset
        // 40.
        int index = (listener.activity.pageIndex - 1) * 20;
        listener.activity.presenter.loadMoreBills(20, index, listener.activity.context);
    }
}
