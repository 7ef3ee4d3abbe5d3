/*
 * Opens the product count screen whenever the statistics fragment's chart reports a touch, whether
 * a value was hit or the selection was cleared.
 */
package com.garradex.activity;

import android.content.Intent;

class ProductCountChartListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    final BMainFragment3 fragment;
    ProductCountChartListener(BMainFragment3 fragment) {
        this.fragment = fragment;
    }

    /**
     * Clearing a selection also navigates, so tapping empty chart space leads to the same detail
     * screen as tapping a value.
     */
    @Override
    public void onNothingSelected() {
        Intent intent = new Intent(this.fragment.getActivity(), EProductCountActivity.class);
        this.fragment.startActivity(intent);
    }

    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry entry, int index, com.github.mikephil.charting.utils.Highlight highlight) {
        Intent intent = new Intent(this.fragment.getActivity(), EProductCountActivity.class);
        this.fragment.startActivity(intent);
    }
}
