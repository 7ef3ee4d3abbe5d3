/*
 * Closes the photo preview screen by finishing PhotoActivity when the back view is clicked.
 */
package com.garradex.activity;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    PhotoBackClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
