/*
 * One shared instance keeps activities in the order they were added, so currentActivity returns
 * the most recently added one that has not been removed.
 */
package com.daldevia.app;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities; the newest is the current one.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        // Returns null on an empty stack instead of letting lastElement throw.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
