/*
 * Confirms the photo edits. It publishes the activity's bitmap list, path list and selectedIndex
 * into the shared ImageUtil fields, and deletes a .JPEG file for each title the delete listener
 * queued. It then finishes.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.util.FileUtil;
import com.garradex.util.ImageUtil;

class PhotoConfirmClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    PhotoConfirmClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The lists are assigned by reference, so ImageUtil now shares them with the activity.
        ImageUtil.bitmapCache = this.activity.bitmaps;
        ImageUtil.pathCache = this.activity.paths;
        ImageUtil.sampleSize = this.activity.selectedIndex;
        for (int i = 0; i < this.activity.titles.size(); i++) {
            FileUtil.deleteFile(((String) this.activity.titles.get(i)) + ".JPEG");
        }
        this.activity.finish();
    }
}
