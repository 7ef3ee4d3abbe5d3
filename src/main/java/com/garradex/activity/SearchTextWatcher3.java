/*
 * Runs on every text change. It hides all panels, then shows either the empty layout or the saved
 * record list, and runs a search with the trimmed text. The keyword is added to the records only
 * when search returns true.
 */
package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher3 implements TextWatcher {
    final USearchActivity activity;
    SearchTextWatcher3(USearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.lastKeyword = activity.searchEdit.getText().toString().trim();
        activity.hideAllPanels();
        // Checks the records as they stood before this keyword, so the very first search still
        // shows the empty layout.
        if (activity.records.size() <= 0) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.loadRecords();
            activity.recordLayout.setVisibility(View.VISIBLE);
        }
        if (activity.search(activity.lastKeyword)) {
            activity.saveRecord(activity.lastKeyword);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
