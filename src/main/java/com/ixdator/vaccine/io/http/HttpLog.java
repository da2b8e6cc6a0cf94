/*
 * Sends OkHttp log lines to logcat under one tag, cutting long messages into 1990-character
 * pieces; a 4000-character message logs as 1990, 1990 and 20.
 */
package com.ixdator.vaccine.io.http;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLog implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        // 分段输出过长的日志
        while (message.length() > 1990) {
            String str = message.substring(0, 1990);
            Log.d("HttpLogInfo", str);
            message = message.substring(1990);
        }
        Log.d("HttpLogInfo", message);
    }
}
