/*
 * Turns a user center result into the menu's mark. Success marks menu position 7 in the fragment's
 * menu adapter, and failure sets position -1.
 */
package com.garradex.activity;

import com.garradex.presenter.UserCenterListener;

class MySelfSwitchListener implements UserCenterListener {
    final UMySelfFragment mySelfFragment;

    MySelfSwitchListener(UMySelfFragment fragment) {
        mySelfFragment = fragment;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            mySelfFragment.menuAdapter.setMarkedPosition(7);
        } else {
            mySelfFragment.menuAdapter.setMarkedPosition(-1);
        }
    }
}
