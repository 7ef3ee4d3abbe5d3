/*
 * Maps a tapped promotion image to a promotion from homeLoader and routes its action. The ids form
 * rows of one, two and three images. The second number in each id picks promotion index number
 * minus one, so iv_sales3_2 selects promotionAt(1).
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UAction;
import com.garradex.util.ActionRouter;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class HomeSalesClickListener implements View.OnClickListener {
    final UHomePageFragment fragment;

    HomeSalesClickListener(UHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UAction action = null;

        switch (v.getId()) {
            case R.id.iv_sales1_1:
                action = fragment.homeLoader.promotionAt(0).getAction();
                break;
            case R.id.iv_sales2_1:
                action = fragment.homeLoader.promotionAt(0).getAction();
                break;
            case R.id.iv_sales2_2:
                action = fragment.homeLoader.promotionAt(1).getAction();
                break;
            case R.id.iv_sales3_1:
                action = fragment.homeLoader.promotionAt(0).getAction();
                break;
            case R.id.iv_sales3_2:
                action = fragment.homeLoader.promotionAt(1).getAction();
                break;
            case R.id.iv_sales3_3:
                action = fragment.homeLoader.promotionAt(2).getAction();
                break;
            default:
                break;
        }

        // An id outside the six cases leaves action null, and that null is still passed to route.
        new ActionRouter(UHomePageFragment.context).route(action);
    }
}
