package com.garradex.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.garradex.activity.BMainFragment2;
import com.garradex.activity.UHomePageFragment;

public class UiUtils {

    public static int dp2px(int dp) {
        final float density = getResources2().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static Context getAppContext() {
        return UHomePageFragment.getAppContext();
    }

    public static void removeUiCallback(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    public static void postToUi(Runnable runnable, int delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static Context getActivityContext() {
        return BMainFragment2.getAppContext();
    }

    public static Resources getResources2() {
        return getActivityContext().getResources();
    }

    public static Handler getHandler() {
        return BMainFragment2.getMainHandler();
    }
}
