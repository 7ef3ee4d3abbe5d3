/*
 * Keeps PhotoActivity.pageIndex equal to the selected page, so the delete listener knows which
 * bitmap, path and view to remove; the scroll callbacks do nothing.
 */
package com.garradex.activity;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.pageIndex = position;
    }
}
