/*
 * Pager adapter for PhotoActivity's page views that keeps the list size cached in count. setViews
 * swaps both the list and the count. getItemPosition always returns POSITION_NONE (-2), so
 * notifyDataSetChanged makes the pager discard and re-create every page after a deletion.
 */
package com.garradex.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter extends PagerAdapter {
    final PhotoActivity activity;
    private int count;
    private ArrayList<View> views;

    public PhotoPagerAdapter(PhotoActivity activity, ArrayList<View> views) {
        this.activity = activity;
        this.views = views;
        // A null list gives a count of zero.
        this.count = views == null ? 0 : views.size();
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
        this.count = views == null ? 0 : views.size();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place.
        return -2;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        // Errors from addView are swallowed, e.g. when the view already has a parent, and the view
        // is still returned as the page key.
        try {
            ((ViewPager) view).addView(this.views.get(position % this.count), 0);
        } catch (Exception e) {
        }
        return this.views.get(position % this.count);
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(this.views.get(position % this.count));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its view, so a view matches only its own object.
        return view == object;
    }

    @Override
    public void finishUpdate(View view) {
    }
}
