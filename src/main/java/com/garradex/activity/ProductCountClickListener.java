/*
 * Opens the product count screen for any touch event on the home fragment's chart, whether a value
 * was selected or nothing was.
 */
package com.garradex.activity;

import android.content.Intent;

class ProductCountClickListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    final BMainFragment2 fragment;
    ProductCountClickListener(BMainFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * The cleared-selection callback starts the same activity as a value selection does.
     */
    @Override
    public void onNothingSelected() {
        Intent intent = new Intent(fragment.getActivity(), EProductCountActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry entry, int index, com.github.mikephil.charting.utils.Highlight highlight) {
        Intent intent = new Intent(fragment.getActivity(), EProductCountActivity.class);
        fragment.startActivity(intent);
    }
}
