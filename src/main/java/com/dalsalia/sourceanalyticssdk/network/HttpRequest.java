/*
 * Sends one HTTP GET or POST on TaskExecutor and reports the outcome to a ResponseCallback.
 * Builder collects method, URL, headers, query parameters and body, and its execute picks a
 * constructor, which starts the send at once. sendGet and sendPost share one retry rule and the
 * per-instance retried flag, while buildUrl, buildBody, encodeParams and getContentType shape the
 * request from whichever of parameters or body is set.
 */
package com.dalsalia.sourceanalyticssdk.network;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpRequest {

    /**
     * 重试标记位
     */
    private boolean retried = false;


    /**
     * Only GET and POST are handled; any other method value sends nothing. Builder reaches the
     * POST branch only with query params set, which buildBody then prefers over the empty body.
     */
    private HttpRequest(HttpMethod2 method, final String url, final Map<String, String> queryParams, final Map<String, String> headers, final int retryCount, final ResponseCallback callback) {
        switch (method) {
            case GET:
                sendGet(url, queryParams, headers, retryCount, callback);
                break;
            case POST:
                sendPost(url, queryParams, "", headers, retryCount, callback);
                break;
        }
    }

    /**
     * Used for POST without query params, so a non-empty body string is sent as JSON.
     */
    private HttpRequest(String url, String requestBody, Map<String, String> headers, final int retryCount, final ResponseCallback callback) {
        sendPost(url, null, requestBody, headers, retryCount, callback);
    }

    /**
     * Status 0, 200 and 204 count as success. Otherwise the first failure RetryPolicy accepts
     * resends to redirectUrl with the same count; later failures resend to the original url with
     * the count lowered by one, and onFailure fires once the lowered count is 0. With Builder's
     * count of 1, _retryCount is 0, so no plain retry occurs. Callbacks run inside the executor
     * task.
     */
    private void sendGet(final String url, final Map<String, String> queryParams, final Map<String, String> headers, final int retryCount, final ResponseCallback callback) {
        final int _retryCount = retryCount - 1;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpClient client = new HttpClient();
                HttpResponse httpResponse = client.send(buildUrl(url, queryParams), headers);
                if (httpResponse.statusCode != 0 && httpResponse.statusCode != 200 && httpResponse.statusCode != 204) {
                    if (!retried && RetryPolicy.shouldRetry(httpResponse.statusCode)) {            //判断一下是否重试
                        retried = true;
                        sendGet(httpResponse.redirectUrl, queryParams, headers, retryCount, callback);
                    } else {
                        if (_retryCount != 0) {
                            sendGet(url, queryParams, headers, _retryCount, callback);
                        } else {
                            if (callback != null) callback.onFailure(httpResponse);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(httpResponse);
                    }
                }
            }
        });
    }


    /**
     * Follows sendGet's retry rule, resending the same params, body and headers each time.
     */
    private void sendPost(final String url, final Map<String, String> queryParams, final String requestBody, final Map<String, String> headers, final int retryCount, final ResponseCallback callback) {
        final int _retryCount = retryCount - 1;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpClient client = new HttpClient();
                HttpResponse httpResponse = client.send(url, buildBody(queryParams, requestBody), getContentType(queryParams, requestBody), headers);
                if (httpResponse.statusCode != 0 && httpResponse.statusCode != 204 && httpResponse.statusCode != 200) {
                    if (!retried && RetryPolicy.shouldRetry(httpResponse.statusCode)) {            //判断一下是否重试
                        retried = true;
                        sendPost(httpResponse.redirectUrl, queryParams, requestBody, headers, retryCount, callback);
                    } else {
                        if (_retryCount != 0) {
                            sendPost(url, queryParams, requestBody, headers, _retryCount, callback);
                        } else {
                            if (callback != null) callback.onFailure(httpResponse);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(httpResponse);
                    }
                }
            }
        });
    }

    private String buildUrl(String url, Map<String, String> body) {
        String tempUrl = url;

        if (url != null && body != null) {
            if (!url.contains("?")) {
                tempUrl = url + "?";
            } else {
                tempUrl = url + "&";
            }
            for (String key : body.keySet()) {
                tempUrl = tempUrl + key + "=" + body.get(key) + "&";
            }
            tempUrl = tempUrl.substring(0, tempUrl.length() - 1);
        }
        return tempUrl;
    }

    /**
     * Non-null params become a form-encoded string, else a non-empty body is sent as given, else
     * there is no body.
     */
    private String buildBody(Map<String, String> params, String body) {
        if (params != null) {
            return encodeParams(params);
        } else if (!TextUtils.isEmpty(body)) {
            return body;
        } else {
            return null;
        }
    }

    /**
     * URL编码
     *
     * @param params 需要编码的参数
     * @return 编码好的字符串
     */
    private String encodeParams(Map<String, String> params) {
        // Pairs are UTF-8 URL-encoded and joined by "&", e.g. {q="a b"} gives "q=a+b"; an
        // UnsupportedEncodingException yields null.
        if (params != null) {
            StringBuilder urlencoded = new StringBuilder();
            boolean first = true;

            try {
                for (Map.Entry<String, String> entries : params.entrySet()) {
                    //第一个键值对前面不需要&符号
                    if (first) {
                        first = false;
                    } else {
                        urlencoded.append("&");
                    }
                    urlencoded.append(URLEncoder.encode(entries.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(entries.getValue(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                return null;
            }

            return urlencoded.toString();
        }
        return null;
    }

    /**
     * Returns the JSON type only when buildBody would send the body string; form-encoded params
     * get no type from here.
     */
    private String getContentType(Map<String, String> params, String body) {
        if (params != null) {
            return null;
        } else if (!TextUtils.isEmpty(body)) {
            return "application/json;charset=utf-8";
        }
        return null;
    }


    public static class Builder {

        private HttpMethod2 method;
        private String url;
        private int retryCount = 1;
        private Map<String, String> headers;
        private Map<String, String> queryParams;
        private String body;
        private ResponseCallback callback;

        /**
         * @param method 请求方法
         * @param url    请求地址
         */
        public Builder(HttpMethod2 method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder setQueryParams(Map<String, String> queryParams) {
            this.queryParams = queryParams;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }


        public Builder setCallback(ResponseCallback callback) {
            this.callback = callback;
            return this;
        }


        /**
         * POST without query params takes the body constructor; everything else, including GET
         * with a body set, uses the method constructor, where the body is never read.
         */
        public void execute() {
            if (this.method == HttpMethod2.POST && this.queryParams == null) {
                new HttpRequest(this.url, this.body, this.headers, this.retryCount, this.callback);
            } else {
                new HttpRequest(this.method, this.url, this.queryParams, this.headers, this.retryCount, this.callback);
            }

        }
    }


}
