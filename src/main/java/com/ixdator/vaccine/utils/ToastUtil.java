/*
 * Shows short, long or centred toasts from any thread by posting to the main looper, building each
 * toast from a custom layout with the application context.
 */
package com.ixdator.vaccine.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdator.vaccine.HsrgApp;
import com.ixdator.vaccine.R;

/**
 * Toast 工具类 使用全局 Context
 *
 */
public class ToastUtil {
    /**
     * Bound to the main looper, so toast views are built and shown on the UI thread whichever
     * thread calls show.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    
    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showCenter(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG, false);
    }

    private static void show(String msg, int length, boolean isCenter) {
        // Each call inflates a new view from layout_toast and sets its toast_tv text; without
        // isCenter the toast keeps its default position.
        handler.post(() -> {
            Application application = HsrgApp.getInstance();
            View inflate = LayoutInflater.from(application).inflate(R.layout.layout_toast, null);
            TextView textview = inflate.findViewById(R.id.toast_tv);
            textview.setText(msg);
            Toast toast = new Toast(application);
            if (isCenter) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.setDuration(length);
            toast.setView(inflate);
            toast.show();
        });
    }
}
