/*
 * Passes a count change from the fragment's market adapter on to its presenter as filterByBrand,
 * using the same position.
 */
package com.garradex.activity;

import com.garradex.adapter.MarketCountCallback;

class MarketFragmentCountListener implements MarketCountCallback {
    final UMarketFragment marketFragment;

    MarketFragmentCountListener(UMarketFragment fragment) {
        marketFragment = fragment;
    }

    @Override
    public void onCountChanged(int position) {
        marketFragment.marketPresenter.filterByBrand(position);
    }
}
