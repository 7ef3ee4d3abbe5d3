/*
 * Sends the whole search box text to the order list presenter on each change. The before and after
 * hooks do nothing.
 */
package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each edit of the search box filters the stored orders by order code.
 */
class OrderListSearchWatcher implements TextWatcher {
    final UOrderListActivity activity;

    OrderListSearchWatcher(UOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the full text after the edit, not only the changed part, so clearing the box
        // sends an empty string.
        activity.presenter.searchOrders(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
