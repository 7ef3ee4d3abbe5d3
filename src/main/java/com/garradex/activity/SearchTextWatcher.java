/*
 * Re-runs the product fragment's filter on every text change. No text is passed along, and the
 * before and after hooks do nothing.
 */
package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each edit of the search box filters the loaded products again.
 */
class SearchTextWatcher implements TextWatcher {
    final BProductFragment fragment;

    SearchTextWatcher(BProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called once per change, so typing five letters filters five times.
        fragment.filterProducts();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
