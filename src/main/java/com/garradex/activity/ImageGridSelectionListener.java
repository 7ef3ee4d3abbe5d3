/*
 * Shows the done button whenever the grid adapter reports a selection change. Its label counts the
 * paths already in ImageUtil.pathCache plus the new selection size, e.g. 2 cached and 3 selected
 * gives 5.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.adapter.SelectionChangeListener;
import com.garradex.util.ImageUtil;

class ImageGridSelectionListener implements SelectionChangeListener {
    final ImageGridActivity activity;

    ImageGridSelectionListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int size) {
        this.activity.doneButton.setVisibility(View.VISIBLE);
        this.activity.doneButton.setText("完成(" + (ImageUtil.pathCache.size() + size) + ")");
    }
}
