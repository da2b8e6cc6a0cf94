/*
 * Reports upload progress by wrapping a request body and sending its writeTo output through a
 * counting sink, which calls the listener after every chunk it passes on.
 */
package com.lanvalix.network.okhttp.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 上传进度请求体：写出时把已写字节数报给监听器
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody body;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing. Done is flagged when the running count equals it, so with an
        // unknown length (-1) the flag stays false.
        final long total = contentLength();
        BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
            private long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The chunk is counted only after it has been passed on, so a write that throws is
                // never reported as progress.
                super.write(source, byteCount);
                written += byteCount;
                listener.onUpdateProgress(written, total, written == total);
            }
        });
        body.writeTo(progressSink);
        // Pushes the buffered bytes through the counting sink.
        progressSink.flush();
    }
}
