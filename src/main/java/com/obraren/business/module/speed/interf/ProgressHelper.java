/*
 * Returns a copy of an OkHttpClient with a network interceptor that wraps each response body in
 * ProgressBody. Reading that body posts cumulative byte counts to the listener on the main thread,
 * tagged with an id fixed when withProgress was called.
 */
package com.obraren.business.module.speed.interf;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 给 OkHttpClient 加上下载进度：响应体每读到一段数据，就在主线程调用 {@link ProgressListener#update}。
 */
public final class ProgressHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int nextId;

    private ProgressHelper() {
    }

    public static OkHttpClient withProgress(OkHttpClient client, ProgressListener listener) {
        // A shared static counter, so the first client built here gets id 1, the next 2, and so
        // on.
        final int id = ++nextId;
        return client.newBuilder().addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            ResponseBody body = response.body();
            // A response without a body passes through unwrapped and produces no progress
            // callbacks.
            if (body == null) {
                return response;
            }
            return response.newBuilder().body(new ProgressBody(id, body, listener)).build();
        }).build();
    }

    private static final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final BufferedSource source;

        ProgressBody(int id, ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.source = Okio.buffer(new ForwardingSource(body.source()) {
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    // At end of stream super.read returns -1, which adds nothing. For example,
                    // reads of 4096 and 2048 report 4096, then 6144, then 6144 with done true.
                    read += count == -1 ? 0 : count;
                    // Copied into finals so each posted update carries this call's values rather
                    // than the counter's later state.
                    final long total = read;
                    final boolean done = count == -1;
                    MAIN.post(() -> listener.update(id, total, body.contentLength(), done));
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
