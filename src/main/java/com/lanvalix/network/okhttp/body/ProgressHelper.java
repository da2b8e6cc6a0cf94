package com.lanvalix.network.okhttp.body;

import okhttp3.Interceptor;
import okhttp3.RequestBody;

/**
 * 进度帮助类
 *
 */
public class ProgressHelper {

    /**
     * Only static factory methods are used, so no instance is made.
     */
    private ProgressHelper() {
        super();
    }

    /**
     * 获取响应的拦截器
     *
     * @param listener 监听器
     * @return 响应的拦截器
     */
    public static Interceptor getResponseInterceptor(ProgressListener listener) {
        // Makes a new interceptor for each call, each bound to its own listener.
        return new ProgressInterceptor(listener);
    }

    /**
     * 获取请求体
     * 
     * @param body 请求体
     * @param listener 监听器
     * @return 请求体
     */
    public static ProgressRequestBody getRequestBody(RequestBody body, ProgressListener listener) {
        return new ProgressRequestBody(body, listener);
    }

}
