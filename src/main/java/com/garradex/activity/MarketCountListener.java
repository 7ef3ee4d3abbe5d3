/*
 * Passes a count change from the market adapter on to the product presenter as filterByBrand,
 * using the same position.
 */
package com.garradex.activity;

import com.garradex.adapter.MarketCountCallback;

class MarketCountListener implements MarketCountCallback {
    final UMarketActivity marketActivity;

    MarketCountListener(UMarketActivity activity) {
        marketActivity = activity;
    }

    @Override
    public void onCountChanged(int position) {
        marketActivity.productPresenter.filterByBrand(position);
    }
}
