/*
 * Click listener for the search screen; its onClick body is empty, so a tap has no effect.
 */
package com.garradex.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final USearchActivity activity;
    SearchClickListener(USearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
