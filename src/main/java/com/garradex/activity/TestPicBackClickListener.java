/*
 * Closes the album list by finishing TestPicActivity when the back view is clicked.
 */
package com.garradex.activity;

import android.view.View;

class TestPicBackClickListener implements View.OnClickListener {
    final TestPicActivity activity;

    TestPicBackClickListener(TestPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
