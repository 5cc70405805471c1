/*
 * Makes one blocking HTTP request per call with HttpURLConnection and reports the outcome in an
 * HttpResponse instead of throwing. The GET overload sends no body and the POST overload sends
 * one; both go through the private send, which sets headers, writes the body, reads the status,
 * Location and body, and disconnects in finally. A redirect is handed back through redirectUrl
 * rather than followed.
 */
package com.dalsalia.sourceanalyticssdk.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 用 HttpURLConnection 发送一次请求，不自动跟随重定向。异常时状态码为 -1。
 */
class HttpClient {

    /**
     * Used for both the connect and the read timeout, so a stalled request can block for roughly a
     * minute.
     */
    private static final int TIMEOUT = 30000;

    HttpResponse send(String url, Map<String, String> headers) {
        return send("GET", url, null, null, headers);
    }

    HttpResponse send(String url, String body, String contentType, Map<String, String> headers) {
        return send("POST", url, body, contentType, headers);
    }

    private HttpResponse send(String method, String url, String body, String contentType, Map<String, String> headers) {
        HttpResponse response = new HttpResponse();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Turning off automatic redirects means a 3xx status and its Location header reach the
            // caller.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A null body sends no payload and no Content-Type; an empty string still opens the
            // output and writes zero bytes.
            if (body != null) {
                connection.setDoOutput(true);
                // Called after the caller's headers, so it replaces any Content-Type given in the
                // map; the form-urlencoded type is used only when contentType is null.
                connection.setRequestProperty("Content-Type",
                        contentType != null ? contentType : "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            response.statusCode = connection.getResponseCode();
            response.redirectUrl = connection.getHeaderField("Location");
            // Statuses of 400 and above read the error stream, which can be null and then leaves
            // body null.
            InputStream in = response.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.body = in == null ? null : read(in);
        } catch (Exception e) {
            // Any failure, such as a malformed URL or a timeout, sets -1 and keeps the exception.
            // A redirectUrl read before the failure stays set.
            response.statusCode = -1;
            response.exception = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    /**
     * Reads the whole stream as UTF-8 text in 4 KB chunks and closes it.
     */
    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
