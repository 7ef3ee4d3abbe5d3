/*
 * Keeps UFeedbackPhotoActivity.photoIndex equal to the ViewPager's selected page. Scroll offsets
 * and scroll-state changes are ignored.
 */
package com.garradex.activity;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener2 implements ViewPager.OnPageChangeListener {
    final UFeedbackPhotoActivity activity;

    PhotoPageChangeListener2(UFeedbackPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.photoIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
