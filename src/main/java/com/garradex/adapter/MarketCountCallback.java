package com.garradex.adapter;

/**
 * Told when a brand group of the market list is tapped.
 */
public interface MarketCountCallback {
	void onCountChanged(int position);
}
