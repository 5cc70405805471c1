/*
 * OkHttp interceptor that stamps each outgoing request with auth, app, device and locale headers.
 * It can also wrap the response body in a ProgressResponseBody that reports bytes read to a
 * listener. The no-argument form only adds headers. The listener form is used by the download
 * client, which keys progress callbacks by request URL. Header values are gathered fresh for each
 * request, except Accept-Language, which is computed once and cached in a static field.
 */
package cn.lansarex.commlib.retrofit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavivex.base.net.ProgressResponseBody;

import cn.lansarex.commlib.manager.TokenStore;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.tracking.ITrackingService;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.AppInfoUtils;
import cn.lansarex.commlib.utils.DevicesUtil;
import cn.lansarex.commlib.utils.PrefsUtil;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * Shared by all instances and filled on first use; a later change of the default locale is not
     * reflected.
     */
    private static String cachedAcceptLanguage;
    /**
     * Null for the no-argument constructor, which makes intercept return the response unchanged.
     */
    private ProgressResponseBody.ProgressListener progressListener;

    public HeaderInterceptor() {
    }

    public HeaderInterceptor(ProgressResponseBody.ProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = addHeaders(chain.request());


        Response res = chain.proceed(request);

        if (progressListener == null) {
            return res;
        } else {

            // Uses the URL of chain.request(), the request before headers were added; headers do
            // not change the URL, so this matches the key the download code registers under.
            return res.newBuilder().body(new ProgressResponseBody(chain.request().url().toString(), res.body(), progressListener)).build();
        }
    }


    private Request addHeaders(Request request) throws IOException {
        Context context = AppContext.getContext();

        // If the package lookup fails, pi stays null and x-app-version is sent as an empty string.
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String channel = AppInfoUtils.getChannelOrDefault(context, "cheese_default");

        Request.Builder requestBuilder = request.newBuilder();

        // header() replaces any existing value of that name, so these override headers already on
        // the request, including user-agent. OkHttp rejects null header values, so every helper
        // here must return non-null. The ARouter navigation must also resolve a tracking service,
        // since getUserId is called directly on the result.
        requestBuilder.header("Accept-Language", getAcceptLanguage())
                .header("x-auth-token", UserManager.getInstance().getToken())   // 获取token
                .header("x-auth-scope", "app")
                .header("x-client-name", DevicesUtil.getClientName())
                .header("x-client-device-id", DevicesUtil.getDeviceId(context))   //设备唯一标识
                .header("x-client-type", "2")
                .header("x-client-version", Build.VERSION.RELEASE)        // 操作系统版本号
                .header("x-app-version", pi != null ? pi.versionName : "")  //app版本号
                .header("x-app-channel", channel)   // app渠道
                .header("x-bundle-id", context.getPackageName())  //app包名
                .header("x-request-id", DevicesUtil.getRequestId())   //请求ID
                .header("user-agent", AppInfoUtils.getUserAgent(context))
                .header("x-client-brand", Build.BRAND)      //设备品牌
                .header("x-client-mac", DevicesUtil.getMacAddress(context))        //设备MAC
                .header("x-client-imei", DevicesUtil.getIMEI(context))        //移动设备唯一标识
                .header("x-client-imsi", DevicesUtil.getIMSI(context))       //移动运营商识别卡标识
                .header("x-client-idfa", "")
                .header("x-client-idfv", "")
                .header("x-client-android-id", DevicesUtil.getAndroidID(context))
                .header("x-client-oaid", TokenStore.getInstance().getToken())
                .header("x-client-uuid", PrefsUtil.getValue(context, "uuId", ""))
                .header("x-client-dot-device-id", ARouter.getInstance().navigation(ITrackingService.class).getUserId());

        return requestBuilder.build();
    }

    /**
     * Example: a default locale with language zh and country CN yields "zh-CN,zh;q=0.8"; a locale
     * with language en and no country yields just "en".
     */
    private static String getAcceptLanguage() {
        if (!TextUtils.isEmpty(cachedAcceptLanguage)) {
            return cachedAcceptLanguage;
        }
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        StringBuilder acceptLanguageBuilder = new StringBuilder(language);
        if (TextUtils.isEmpty(country)) {
            // Assigns and returns in one step, so the language-only result is cached too.
            return  cachedAcceptLanguage = acceptLanguageBuilder.toString();
        }
        acceptLanguageBuilder.append('-').append(country)
                .append(',').append(language).append(";q=0.8");
        return cachedAcceptLanguage = acceptLanguageBuilder.toString();
    }


}
