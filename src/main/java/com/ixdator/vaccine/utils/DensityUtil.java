/*
 * Computes two screen metrics once, when the class is first loaded, from the system display
 * metrics, and keeps them in static fields for keyboard checks.
 */
package com.ixdator.vaccine.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class DensityUtil {
    /**
     * 竖屏时的屏幕高度（px），取宽高中较大者，与当前方向无关
     */
    public static int portraitScreenHeight;
    /**
     * 可见区域底部与屏幕底部的差超过此值（屏高的 15%）才算软键盘弹出，导航栏等小间隙不算
     */
    public static int portraitKeyboardLimit;

    static {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // For example, a 1080 × 2340 display gives 2340 and a keyboard limit of 351 px, whichever
        // way the device is held at load time.
        portraitScreenHeight = Math.max(dm.widthPixels, dm.heightPixels);
        portraitKeyboardLimit = (int) (portraitScreenHeight * 0.15f);
    }
}
