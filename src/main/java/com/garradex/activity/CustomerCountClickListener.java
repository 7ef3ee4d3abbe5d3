package com.garradex.activity;

import android.content.Intent;

/**
 * Both callbacks ignore their arguments and open ECustomerCountActivity, so nothing depends on
 * which entry was picked.
 */
class CustomerCountClickListener implements com.github.mikephil.charting.f.c_2 {
    final BMainFragment2 fragment;
    CustomerCountClickListener(BMainFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        Intent intent = new Intent(fragment.getActivity(), ECustomerCountActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void a(com.github.mikephil.charting.d.o entry, int index, com.github.mikephil.charting.h.c_2 highlight) {
        Intent intent = new Intent(fragment.getActivity(), ECustomerCountActivity.class);
        fragment.startActivity(intent);
    }
}
