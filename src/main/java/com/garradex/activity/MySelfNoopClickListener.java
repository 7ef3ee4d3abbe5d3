/*
 * A click listener for UMySelfFragment whose onClick has an empty body, so clicks on its view have
 * no effect.
 */
package com.garradex.activity;

import android.view.View;

class MySelfNoopClickListener implements View.OnClickListener {
    final UMySelfFragment mySelfFragment;

    MySelfNoopClickListener(UMySelfFragment fragment) {
        mySelfFragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
