/*
 * Offers static helpers for dp-to-pixel conversion, context and resource lookup, and posting or
 * removing Runnables on the main thread. The posting helpers share one lazily created Handler on
 * the main looper, so callers on any thread get main-thread execution. Resources come from the
 * application context supplied by BaseApp.
 */
package com.garradex.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.garradex.BaseApp;
import com.garradex.activity.UHomePageFragment;

public class UiUtils {

    private static Handler mainHandler;

    public static int dp2px(int dp) {
        final float density = getResources2().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * density + 0.5f);
    }

    public static Context getAppContext() {
        return UHomePageFragment.getAppContext();
    }

    public static void removeUiCallback(Runnable runnable) {
        // This only removes a Runnable that was posted through the same shared handler.
        getHandler().removeCallbacks(runnable);
    }

    public static void postToUi(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static Context getActivityContext() {
        return BaseApp.getContext();
    }

    public static Resources getResources2() {
        return getActivityContext().getResources();
    }

    public static Handler getHandler() {
        // A main-looper handler of its own, so posting works on screens without BMainFragment2.
        if (mainHandler == null) {
            // The handler is bound to the main looper no matter which thread first calls this.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
