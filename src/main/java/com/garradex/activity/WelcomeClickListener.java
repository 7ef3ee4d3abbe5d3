/*
 * Skip button on the welcome screen. It picks the next screen from three stored preference
 * strings, opens it, stops the skip progress and finishes the welcome activity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;

import com.garradex.util.ClickThrottle;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    WelcomeClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The throttle check is keyed by R.id.btn_refund; when it reports the click as throttled,
        // the tap is dropped and nothing happens.
        if (!ClickThrottle.isThrottled(R.id.btn_refund)) {
            Intent intent = new Intent();
            // If any of the three strings is empty, the user is sent to login. With all three set,
            // prefThree "1" opens UBaseActivity and any other value opens BBaseActivity.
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
