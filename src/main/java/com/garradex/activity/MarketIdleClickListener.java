/*
 * A click listener for UMarketActivity whose onClick has an empty body, so clicks on its view have
 * no effect.
 */
package com.garradex.activity;

import android.view.View;

class MarketIdleClickListener implements View.OnClickListener {
    final UMarketActivity marketActivity;

    MarketIdleClickListener(UMarketActivity activity) {
        marketActivity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
