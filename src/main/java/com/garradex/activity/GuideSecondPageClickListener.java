/*
 * Jumps the guide's ViewPager to its second page (index 1) when the attached view is clicked.
 */
package com.garradex.activity;

import android.view.View;

class GuideSecondPageClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideSecondPageClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.viewPager.setCurrentItem(1);
    }
}
