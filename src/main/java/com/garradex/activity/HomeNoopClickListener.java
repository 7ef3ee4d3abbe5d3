/*
 * Click listener for the home fragment whose onClick body is empty, so clicks on its view have no
 * effect.
 */
package com.garradex.activity;

import android.view.View;

class HomeNoopClickListener implements View.OnClickListener {
    final UHomePageFragment fragment;

    HomeNoopClickListener(UHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
