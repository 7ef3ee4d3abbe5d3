/*
 * After the first layout pass, stores the pixel gap between the first two children of the dots
 * layout in currentPage, which the page-change listener multiplies by page position.
 */
package com.garradex.activity;

import android.view.ViewTreeObserver;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GuideActivity activity;

    GuideLayoutListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.currentPage = this.activity.dotsLayout.getChildAt(1).getLeft() - this.activity.dotsLayout.getChildAt(0).getLeft();
        // Unregisters after one pass, so later layouts leave the stored spacing unchanged.
        this.activity.lightDots.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
