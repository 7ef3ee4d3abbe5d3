/*
 * Jumps the guide's ViewPager to its first page (index 0) when the attached view is clicked.
 */
package com.garradex.activity;

import android.view.View;

class GuideFirstPageClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideFirstPageClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.viewPager.setCurrentItem(0);
    }
}
