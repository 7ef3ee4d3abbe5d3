/*
 * A click listener for UMarketActivity whose onClick has an empty body, so clicks on its view have
 * no effect.
 */
package com.garradex.activity;

import android.view.View;

class MarketNoopClickListener implements View.OnClickListener {
    final UMarketActivity marketActivity;

    MarketNoopClickListener(UMarketActivity activity) {
        marketActivity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
