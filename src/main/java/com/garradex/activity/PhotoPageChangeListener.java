package com.garradex.activity;

import android.support.v4.view.cc;

class PhotoPageChangeListener implements cc {
    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
        // Tracks the page in view, so delete removes the photo being shown.
        this.activity.pageIndex = position;
    }
}
