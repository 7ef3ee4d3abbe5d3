/*
 * Broadcasts an intent with action this.finish so receivers registered for that action can close
 * their screens. It then finishes UForgetPwdResetActivity itself.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;

class ResetFinishClickListener implements View.OnClickListener {
    final UForgetPwdResetActivity activity;

    ResetFinishClickListener(UForgetPwdResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("this.finish");
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
