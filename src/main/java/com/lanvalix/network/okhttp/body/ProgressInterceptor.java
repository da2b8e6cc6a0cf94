/*
 * Reports download progress. The interceptor lets the request go on down the chain, then swaps the
 * response body for a wrapper whose source counts bytes as the caller reads them. Each read calls
 * the listener with the running total, the body's declared length and whether the end was reached.
 */
package com.lanvalix.network.okhttp.body;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度拦截器：读取响应体时把已读字节数报给监听器
 */
public class ProgressInterceptor implements Interceptor {

    private final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Status and headers are kept and only the body is replaced, so progress is reported only
        // as far as the caller reads the body.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.source = Okio.buffer(new ForwardingSource(body.source()) {
                private long read = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    // -1 marks the end of the body.
                    read += count != -1 ? count : 0;
                    // On the final read count is -1, so the total stays unchanged and the done
                    // flag is true; contentLength() is -1 when the length is unknown.
                    listener.onUpdateProgress(read, contentLength(), count == -1);
                    return count;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}
