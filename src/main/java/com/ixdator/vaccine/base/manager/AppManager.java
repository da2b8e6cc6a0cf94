package com.ixdator.vaccine.base.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the app's open pages: each page is added when created and removed when it finishes;
 * the last added is the current one.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The page added last, or null when none is open.
     */
    public Activity currentActivity() {
        // Stack's own methods lock on the stack itself, so with this lock isEmpty and lastElement
        // see one state.
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.lastElement();
        }
    }

    /**
     * Removes the page from the stack and finishes it; finishing a page that is already being
     * destroyed does nothing more.
     */
    public void finishActivity(Activity activity) {
        // A null page does nothing.
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every open page of this class.
     */
    public void finishActivity(Class<?> cls) {
        List<Activity> matches = new ArrayList<>();
        // Matches are collected under the lock and finished afterwards. finishActivity removes
        // from the stack, and removing during the loop would make the iterator throw.
        synchronized (activityStack) {
            for (Activity activity : activityStack) {
                // Exact class only; pages of a subclass stay open.
                if (activity.getClass().equals(cls)) matches.add(activity);
            }
        }
        for (Activity activity : matches) {
            finishActivity(activity);
        }
    }
}
