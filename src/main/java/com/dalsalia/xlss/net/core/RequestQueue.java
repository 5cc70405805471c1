/*
 * Runs every added Request on one worker thread with HttpURLConnection, in the order added, and
 * posts one outcome per request to the main looper. perform sends the headers and an optional
 * UTF-8 body and accepts only 2xx codes. It then reads the body with read and passes it to the
 * request's parseResponse. Every failure path posts deliverError instead of deliverResponse.
 */
package com.dalsalia.xlss.net.core;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求队列：单个后台线程依次执行请求，结果投递到主线程。
 */
public class RequestQueue {

    /**
     * Fifteen seconds, applied separately to connecting and to each blocking read, so a slow
     * server can take longer than 15 s overall.
     */
    private static final int TIMEOUT = 15000;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns at once; the request runs later on the worker, queued behind any earlier ones.
     */
    public <T> Request<T> add(final Request<T> request) {
        mExecutor.execute(() -> perform(request));
        return request;
    }

    private <T> void perform(final Request<T> request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Any method value other than POST, including unknown ones, is sent as GET.
            connection.setRequestMethod(request.getMethod() == Request.POST ? "POST" : "GET");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A body is written only for POST with a non-null body; this Content-Type replaces any
            // header of the same name set in the loop above.
            if (request.getMethod() == Request.POST && request.getBody() != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // For example, 204 goes on to read the body, while 304 or 500 posts a VolleyError
            // whose statusCode is 304 or 500.
            if (code < 200 || code >= 300) {
                final VolleyError error = new VolleyError("http " + code, code);
                mMainHandler.post(() -> request.deliverError(error));
                return;
            }
            String body = read(connection.getInputStream());
            final T result = request.parseResponse(body);
            if (result == null) {
                final VolleyError error = new VolleyError("empty response", code);
                mMainHandler.post(() -> request.deliverError(error));
                return;
            }
            mMainHandler.post(() -> request.deliverResponse(result));
        } catch (final Exception e) {
            // Network, parse and I/O failures all land here and carry statusCode 0, even when a
            // 2xx code was already received.
            mMainHandler.post(() -> request.deliverError(new VolleyError(e)));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Stops when read returns -1 at end of stream; with a 4096-byte buffer a read never
            // returns 0 mid-stream.
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Decodes as UTF-8 whatever charset the server declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
