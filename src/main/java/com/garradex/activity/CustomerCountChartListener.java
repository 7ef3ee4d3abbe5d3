package com.garradex.activity;

import android.content.Intent;

/**
 * Both callbacks ignore their arguments and open ECustomerCountActivity from this fragment.
 */
class CustomerCountChartListener implements com.github.mikephil.charting.f.c_2 {
    final BMainFragment3 fragment;
    CustomerCountChartListener(BMainFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        Intent intent = new Intent(this.fragment.getActivity(), ECustomerCountActivity.class);
        this.fragment.startActivity(intent);
    }

    @Override
    public void a(com.github.mikephil.charting.d.o entry, int index, com.github.mikephil.charting.h.c_2 highlight) {
        Intent intent = new Intent(this.fragment.getActivity(), ECustomerCountActivity.class);
        this.fragment.startActivity(intent);
    }
}
