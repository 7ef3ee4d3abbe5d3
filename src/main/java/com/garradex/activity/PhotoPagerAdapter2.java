/*
 * Serves a fixed list of page views to the photo ViewPager, mapping each position onto the list
 * modulo its size. The size is read once in the constructor, so later changes to the list do not
 * change getCount.
 */
package com.garradex.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter2 extends PagerAdapter {
    private ArrayList<View> views;
    private int size;
    final UFeedbackPhotoActivity activity;

    public PhotoPagerAdapter2(UFeedbackPhotoActivity activity, ArrayList<View> views) {
        this.activity = activity;
        this.views = views;
        size = views == null ? 0 : views.size();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged
        // and recreate it.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {

        // Any exception from addView is swallowed, and the same view is still returned.
        try {
            ((ViewPager) container).addView(views.get(position % size), 0);
        } catch (Exception e) {
        }

        return views.get(position % size);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position % size));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void finishUpdate(View container) {
    }

}
