package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each edit of the search box reloads the customers from the server with the new keyword.
 */
class SearchTextWatcher2 implements TextWatcher {
    final BCustomerFragment fragment;

    SearchTextWatcher2(BCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.search();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
