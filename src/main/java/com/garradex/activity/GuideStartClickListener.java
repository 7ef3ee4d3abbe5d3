/*
 * Ends the guide and moves on. It writes FIRST = false into the FIRST_FLAG preferences and applies
 * a custom transition when the parsed SDK value is above 5. It then opens WelcomeActivity and
 * finishes the guide.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class GuideStartClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideStartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.getSharedPreferences("FIRST_FLAG", 0).edit().putBoolean("FIRST", false).commit();
        // Integer.valueOf throws NumberFormatException if the SDK string is not numeric.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() > 5) {
            this.activity.overridePendingTransition(R.anim.bigorsmall_in, R.anim.bigorsmall_out);
        }
        Intent intent = new Intent();
        intent.setClass(this.activity, WelcomeActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
