/*
 * A click listener for UMarketFragment whose onClick has an empty body, so clicks on its view have
 * no effect.
 */
package com.garradex.activity;

import android.view.View;

class MarketFragmentIdleClickListener implements View.OnClickListener {
    final UMarketFragment marketFragment;

    MarketFragmentIdleClickListener(UMarketFragment fragment) {
        marketFragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
