/*
 * Jumps the guide's ViewPager to its third page (index 2) when the attached view is clicked.
 */
package com.garradex.activity;

import android.view.View;

class GuideThirdPageClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideThirdPageClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.viewPager.setCurrentItem(2);
    }
}
