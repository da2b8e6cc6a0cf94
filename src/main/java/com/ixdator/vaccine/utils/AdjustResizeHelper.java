/*
 * Pads a content view at the bottom by the height the soft keyboard covers, measured on each
 * global layout of the decor view, and removes that padding once the keyboard is gone. enable()
 * attaches the layout listener at most once until disable() detaches it. disable() runs by itself
 * when non-zero padding is reset to zero, so enable() has to be called again for the next
 * keyboard. Static helpers hide the keyboard for the focused view and forward resize requests to
 * IABindingActivity instances.
 */
package com.ixdator.vaccine.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.ixdator.vaccine.base.databind.IABindingActivity;

public class AdjustResizeHelper {

    private boolean isEnabled = false;
    private View contentView;
    private View decorView;
    private Activity activity;

    public AdjustResizeHelper(View decorView, View contentView, Activity ctx) {
        this.decorView = decorView;
        this.contentView = contentView;
        this.activity = ctx;
    }

    public synchronized void enable() {
        try {
            // The isEnabled flag stops the same listener from being registered twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isEnabled) {

                LogUtil.e("@@@@ enable");

                this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

                isEnabled = true;

            }
        } catch (Throwable e) {
            //ignored
        }
    }

    private synchronized void disable() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                LogUtil.e("@@@@ disable");

                this.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);

                isEnabled = false;

            }
        } catch (Throwable e) {
            //ignored
        }
    }

    /**
     * previousDiff lets layouts with an unchanged covered height return early. visibleFrame is
     * reused across callbacks rather than allocated each time.
     */
    int previousDiff = 0;
    Rect visibleFrame = new Rect();
    final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            visibleFrame.setEmpty();
            decorView.getWindowVisibleDisplayFrame(visibleFrame);

            // Example: with portraitScreenHeight 2000 and a visible frame ending at 1200, diff is
            // 800. If that is above portraitKeyboardLimit, it becomes the bottom padding.
            int diff = DensityUtil.portraitScreenHeight - visibleFrame.bottom;

            if (previousDiff == diff) {
                return;
            }

            previousDiff = diff;

            if (diff > DensityUtil.portraitKeyboardLimit) {
                if (contentView.getPaddingBottom() != diff) {
                    contentView.setPadding(0, 0, 0, diff);
                }
            } else {
                // The view is only reset and the listener detached when padding was actually set,
                // so a small diff on an unpadded view leaves the listener attached.
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                    disable();
                }
            }
        }
    };

    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void adjustKeyboardResize(Activity activity) {
        if (activity == null) {
            return;
        }

        if (ActivityUtil.isFinishing(activity)) {
            return;
        }

        if (activity instanceof IABindingActivity) {
            ((IABindingActivity) activity).adjustKeyboardResize();
        }
    }

}
