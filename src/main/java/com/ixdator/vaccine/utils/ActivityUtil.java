/*
 * A guard to check before touching an Activity; the null test runs first, so a null argument never
 * reaches the two method calls.
 */
package com.ixdator.vaccine.utils;

import android.app.Activity;

public class ActivityUtil {

    /**
     * 为空、正在结束或已销毁的 Activity 都算结束
     */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
