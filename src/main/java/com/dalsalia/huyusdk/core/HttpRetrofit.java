/*
 * Keeps one Retrofit-backed ApiManager and rebuilds it whenever HttpUrlManager reports a different
 * host, so relative endpoints resolve against the current server. The string converter is
 * registered ahead of Gson, so String responses are read raw instead of being parsed.
 */
package com.dalsalia.huyusdk.core;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SDK 的 Retrofit。服务器地址改变后下次取 ApiManager 时重新创建。
 */
public class HttpRetrofit {

    public static class RetrofitHolder {

        private static ApiManager sApiManager;
        private static String sBaseUrl;

        /**
         * Synchronized so that concurrent callers don't build two clients at once or see the
         * instance and its base URL out of step.
         */
        public static synchronized ApiManager getApiManager() {
            String baseUrl = HttpUrlManager.getHost() + "/";
            // For example, when the host goes from unset (NO_HOST) to a configured server, baseUrl
            // changes and the next call rebuilds the client.
            if (sApiManager == null || !baseUrl.equals(sBaseUrl)) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addConverterFactory(new StringConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                sApiManager = retrofit.create(ApiManager.class);
                sBaseUrl = baseUrl;
            }
            return sApiManager;
        }
    }

    /**
     * 上报接口的返回按原文读成 String
     */
    private static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null passes any other type on to Gson.
            if (type != String.class) {
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    return value.string();
                }
            };
        }
    }
}
