// Stand-in for the Umeng analytics SDK: logs how long each page stayed in front, instead of uploading it.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static long resumedAt;

    public static void onResume(Context context) {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static void onPause(Context context) {
        Log.i(TAG, context.getClass().getSimpleName() + " shown " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
    }
}
