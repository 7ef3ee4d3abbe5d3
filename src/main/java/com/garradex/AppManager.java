package com.garradex;

import android.app.Activity;

import com.garradex.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities, so they can all be closed at once.
 */
public class AppManager {
    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * An activity already on the stack is not added again.
     */
    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * BaseActivity.finish() comes here, so a BaseActivity is closed through finishActivity(),
     * which calls the framework finish.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).finishActivity();
        } else {
            activity.finish();
        }
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
    }

    public int getActivityCount() {
        return activityStack.size();
    }
}
