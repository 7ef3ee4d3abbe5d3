/*
 * Deletes the photo currently shown in PhotoActivity. When only one page is left, it clears the
 * shared ImageUtil caches, resets sampleSize, calls FileUtil.deleteDir and finishes. Otherwise it
 * removes the bitmap, path and page at pageIndex, queues the file name for deletion on confirm,
 * and rebuilds the pager.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.util.FileUtil;
import com.garradex.util.ImageUtil;

class PhotoDeleteClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    PhotoDeleteClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.pageViews.size() == 1) {
            ImageUtil.bitmapCache.clear();
            ImageUtil.pathCache.clear();
            ImageUtil.sampleSize = 0;
            FileUtil.deleteDir();
            this.activity.finish();
            return;
        }
        // Takes the name between the last '/' and the last '.', e.g. /img/abc.JPEG gives abc; the
        // path needs both characters.
        String title = this.activity.paths.get(this.activity.pageIndex).substring(this.activity.paths.get(this.activity.pageIndex).lastIndexOf("/") + 1, this.activity.paths.get(this.activity.pageIndex).lastIndexOf("."));
        this.activity.bitmaps.remove(this.activity.pageIndex);
        this.activity.paths.remove(this.activity.pageIndex);
        this.activity.titles.add(title);
        PhotoActivity photoActivity = this.activity;
        photoActivity.selectedIndex--;
        // The pager's views are cleared and the adapter reports POSITION_NONE, so every page is
        // rebuilt from the shortened list.
        this.activity.viewPager.removeAllViews();
        this.activity.pageViews.remove(this.activity.pageIndex);
        this.activity.pagerAdapter.setViews(this.activity.pageViews);
        this.activity.pagerAdapter.notifyDataSetChanged();
    }
}
