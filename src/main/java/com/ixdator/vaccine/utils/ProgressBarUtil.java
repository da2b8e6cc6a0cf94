/*
 * Builds a loading dialog in code: a FrameLayout holding a centred ProgressBar, inside a window
 * made transparent, full-size and lightly dimmed. Callers show and dismiss it.
 */
package com.ixdator.vaccine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中弹窗
 */
public class ProgressBarUtil {

    /**
     * 铺满屏幕的透明弹窗，中间一个转圈的进度条；点击外部不消失，返回键可取消
     */
    public static Dialog getWaitingProgressDialogMatch(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // This must come before setContentView, because Android throws if a window feature is
        // requested after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(activity);
        root.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The transparent background removes the default dialog frame, so only the spinner shows
        // over the 20% dim.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0.2f);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
