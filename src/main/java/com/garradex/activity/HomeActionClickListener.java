/*
 * Routes each home-page action through a fresh ActionRouter. The router is built from the static
 * UHomePageFragment.context, not from the held fragment.
 */
package com.garradex.activity;

import com.garradex.adapter.ActionClickListener;
import com.garradex.bean.UAction;
import com.garradex.util.ActionRouter;

class HomeActionClickListener implements ActionClickListener {
    final UHomePageFragment fragment;

    HomeActionClickListener(UHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(UAction action) {
        new ActionRouter(UHomePageFragment.context).route(action);
    }
}
