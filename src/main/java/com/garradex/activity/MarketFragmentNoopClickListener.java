/*
 * A click listener for UMarketFragment whose onClick has an empty body, so clicks on its view have
 * no effect.
 */
package com.garradex.activity;

import android.view.View;

class MarketFragmentNoopClickListener implements View.OnClickListener {
    final UMarketFragment marketFragment;

    MarketFragmentNoopClickListener(UMarketFragment fragment) {
        marketFragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
