/*
 * Finishes the UForgetPwdActivity it holds whenever a broadcast is delivered to it, whatever the
 * intent carries.
 */
package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final UForgetPwdActivity activity;

    FinishReceiver(UForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
