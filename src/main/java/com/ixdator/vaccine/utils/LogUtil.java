/*
 * Forwards info and error messages to Logger, so output format and filtering depend on its
 * configured adapters.
 */
package com.ixdator.vaccine.utils;

import com.orhanobut.logger.Logger;

/**
 * 日志工具类，经 Logger 输出（HsrgApp 已为其添加 AndroidLogAdapter）
 */
public class LogUtil {

    public static void i(String msg) {
        Logger.i(msg);
    }

    public static void e(String msg) {
        Logger.e(msg);
    }
}
