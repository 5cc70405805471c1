/*
 * Builds Retrofit service implementations backed by RxJava2 call adapters. Every public call
 * builds a new OkHttpClient with ten-second timeouts, redirects turned off and a header network
 * interceptor. It also reads the base URL from UserManager at call time, so a changed base URL
 * applies to services created afterwards.
 */
package cn.lansarex.commlib.retrofit;

import android.util.Log;

import cn.lansarex.commlib.Libconfig.ApiPublicConfig;
import cn.lansarex.commlib.manager.UserManager;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络API服务工具类
 */
public class ApiServiceFactory {

    /**
     * 读取超时时间
     */
    private static final int READ_TIME_OUT = 10;

    /**
     * 写入超时时间
     */
    private static final int WRITE_TIME_OUT = 10;

    /**
     * 连接超时时间
     */
    private static final int CONNECT_TIME_OUT = 10;

    /**
     * 网络请求客户端端okHttpClient
     */
    private static OkHttpClient mOkHttpClient;

    public static <T> T createApiServiceImpl(Class<T> clz) {

        // The shared field is overwritten on every call. Services created earlier keep the client
        // they were built with.
        mOkHttpClient = buildOkHttpClient();
        return createApiServiceImpl(clz, getBaseUrl(), mOkHttpClient);
    }

    /**
     * 构建带公共参数拦截器的okHttpClient
     */
    private static OkHttpClient buildOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .followRedirects(false);
        builder.addNetworkInterceptor(new HeaderInterceptor());

        return builder.build();
    }

    private static void logMessage(String message) {

        Log.d("CHEESE_LOGGER", "==>:" + message);
    }

    private static <T> T createApiServiceImpl(Class<T> clz, String baseUrl, OkHttpClient okHttpClient) {

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(clz);
    }

    private static String getBaseUrl() {

        return UserManager.ins().getBaseUrl(ApiPublicConfig.REAL_SCHEME_API);
    }

}
