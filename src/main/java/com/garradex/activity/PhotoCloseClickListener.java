/*
 * Close control for UFeedbackPhotoActivity. Any click on the attached view finishes the activity.
 */
package com.garradex.activity;

import android.view.View;

class PhotoCloseClickListener implements View.OnClickListener {
    final UFeedbackPhotoActivity activity;

    PhotoCloseClickListener(UFeedbackPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
