/*
 * Leaves the welcome screen once the skip progress reports 100, using the same routing as the skip
 * button. It goes to login when any of the three preference strings is empty; otherwise it opens
 * UBaseActivity for prefThree "1" and BBaseActivity for anything else.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.view.ProgressListener;

class WelcomeProgressListener implements ProgressListener {
    final WelcomeActivity activity;
    WelcomeProgressListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int max, int progress) {
        // Only the exact value 100 triggers the move, and max is not read, so progress must be
        // reported on a 0 to 100 scale.
        if (progress == 100) {
            Intent intent = new Intent();
            if ("".equals(activity.prefTwo) || "".equals(activity.prefOne) || "".equals(activity.prefThree)) {
                intent.setClass(activity, LoginActivity.class);
            } else {
                if ("1".equals(activity.prefThree)) {
                    intent.setClass(activity, UBaseActivity.class);
                } else {
                    intent.setClass(activity, BBaseActivity.class);
                }
            }
            activity.startActivity(intent);
            activity.skipProgress.stop();
            activity.finish();
        }

    }
}
