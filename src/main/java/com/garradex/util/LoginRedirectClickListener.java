/*
 * Sends the user back to login on click: it clears the global login flag, opens LoginActivity and
 * finishes the current screen through AppManager.
 */
package com.garradex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garradex.AppManager;
import com.garradex.activity.LoginActivity;
import com.garradex.config.PrefKeys;

class LoginRedirectClickListener implements
        android.view.View.OnClickListener {
    private final Context context;
    final ApiResponse owner;

    LoginRedirectClickListener(ApiResponse ownerArg, Context context) {
        owner = ownerArg;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        PrefKeys.isLogin = false;
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) context;
        AppManager.getInstance().finishActivity(activity);
    }
}
