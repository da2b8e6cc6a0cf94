/*
 * Resolves a colour resource against the application instance, so no Activity is needed; the
 * lookup uses the application's theme rather than an activity's.
 */
package com.ixdator.vaccine.utils;

import androidx.core.content.ContextCompat;

import com.ixdator.vaccine.HsrgApp;

/**
 * 使用全局 Context 读取资源
 */
public class ResourceUtil {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(HsrgApp.getInstance(), colorId);
    }
}
