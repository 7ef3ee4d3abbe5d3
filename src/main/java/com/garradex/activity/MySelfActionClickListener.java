/*
 * Calls the fragment's logout on every click of the view it is attached to.
 */
package com.garradex.activity;

import android.view.View;

class MySelfActionClickListener implements View.OnClickListener {
    final UMySelfFragment mySelfFragment;

    MySelfActionClickListener(UMySelfFragment fragment) {
        mySelfFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        mySelfFragment.logout();
    }
}
