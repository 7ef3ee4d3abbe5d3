/*
 * Slides the highlight dot along the guide's dot row as pages move, and shows the experience
 * button only on the page at index 2. Both callbacks set the dot's left margin to page position
 * times the spacing held in currentPage. That spacing is measured by the layout listener, so it is
 * zero until the first layout has run.
 */
package com.garradex.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Adding the fractional offset makes the dot follow the swipe; e.g. a spacing of 40 px,
        // position 1 and offset 0.5 give a 60 px margin.
        float leftMargin2 = (((float) position) + positionOffset) * this.activity.currentPage;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.activity.lightDots.getLayoutParams();
        params.leftMargin = (int) leftMargin2;
        this.activity.lightDots.setLayoutParams(params);
        if (position == 2) {
            this.activity.experienceButton.setVisibility(View.VISIBLE);
        } else if (this.activity.experienceButton.getVisibility() == View.VISIBLE) {
            this.activity.experienceButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        float leftMargin = this.activity.currentPage * ((float) position);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.activity.lightDots.getLayoutParams();
        params.leftMargin = (int) leftMargin;
        this.activity.lightDots.setLayoutParams(params);
        if (position == 2) {
            this.activity.experienceButton.setVisibility(View.VISIBLE);
        } else if (this.activity.experienceButton.getVisibility() == View.VISIBLE) {
            this.activity.experienceButton.setVisibility(View.GONE);
        }
    }
}
