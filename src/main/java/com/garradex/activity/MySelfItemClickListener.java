/*
 * Passes a tapped item's position on to the fragment's contactPresenter through handleItemClick.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.adapter.ItemClickListener;

class MySelfItemClickListener implements ItemClickListener {
    final UMySelfFragment mySelfFragment;

    MySelfItemClickListener(UMySelfFragment fragment) {
        mySelfFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        mySelfFragment.contactPresenter.handleItemClick(position);
    }
}
