/*
 * Cancels picking by finishing the album screen held in TestPicActivity.instance, then this grid
 * screen.
 */
package com.garradex.activity;

import android.view.View;

class ImageGridCancelClickListener implements View.OnClickListener {
    final ImageGridActivity activity;

    ImageGridCancelClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as a null instance, is swallowed, so the grid still closes.
        try {
            TestPicActivity.instance.finish();
        } catch (Exception e) {
        }
        this.activity.finish();
    }
}
