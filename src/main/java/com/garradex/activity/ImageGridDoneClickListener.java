/*
 * Copies the grid's selected image paths into the shared ImageUtil.pathCache, capped at maxImages,
 * then closes the album and grid screens.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.util.ImageUtil;

import java.util.ArrayList;

class ImageGridDoneClickListener implements View.OnClickListener {
    final ImageGridActivity activity;

    ImageGridDoneClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> cache = new ArrayList();
        for (String value : this.activity.gridAdapter.selectedMap.values()) {
            cache.add(value);
        }
        // Paths beyond the cap are dropped silently. E.g. with 3 cached, a maximum of 5 and 4
        // selected, only the first 2 in the map's value order are added.
        for (int i = 0; i < cache.size(); i++) {
            if (ImageUtil.pathCache.size() < this.activity.maxImages) {
                ImageUtil.pathCache.add(cache.get(i));
            }
        }
        try {
            TestPicActivity.instance.finish();
        } catch (Exception e) {
        }
        this.activity.finish();
    }
}
