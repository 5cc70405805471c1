/*
 * Retrofit interface behind every SDK request. The two admask endpoints use fixed relative paths,
 * resolved against the base URL that HttpRetrofit built from the current host. Responses are
 * parsed by Gson, except statisticsApi, whose String result comes from HttpRetrofit's string
 * converter. Each method returns a Call, which the caller enqueues or executes.
 */
package com.dalsalia.huyusdk.core;

import com.dalsalia.huyusdk.bean.ADConfigResult;
import com.dalsalia.huyusdk.bean.AdMaskConfigResult;
import com.dalsalia.huyusdk.bean.AdMaskRewardResult;
import com.dalsalia.huyusdk.bean.ApiOutResult;
import com.dalsalia.huyusdk.bean.BannerMockResult;
import com.dalsalia.huyusdk.bean.CloudConfigResult;
import com.dalsalia.huyusdk.bean.LahuoOutResult;
import com.dalsalia.huyusdk.bean.LingquResult;
import com.dalsalia.huyusdk.bean.StatResult;
import com.dalsalia.huyusdk.bean.Switch;
import com.dalsalia.huyusdk.zfblaxin.ZfbLaxinConfigBean;
import com.dalsalia.huyusdk.zfblaxin.ZfbLaxinStatBean;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * SDK 的接口。带 @Url 的由 HttpUrlManager 给出完整地址，其余相对于服务器地址。
 */
public interface ApiManager {

    /**
     * mid is sent as a query parameter appended to the full URL, for example ?mid=1001.
     */
    @GET
    Call<ADConfigResult> getADConfig(@Url String url, @Query("mid") String mid);

    /**
     * Headers are supplied by the caller for each call rather than set on the shared client.
     */
    @GET
    Call<Switch> getSwitchConfig(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    Call<CloudConfigResult> getCloudConfig(@Url String url, @Query("app_id") String appId);

    @POST
    Call<StatResult> uploadStat(@Url String url, @Body RequestBody body);

    @GET
    Call<StatResult> getVideoMock(@Url String url);

    @POST
    Call<BannerMockResult> getBannerMock(@Url String url, @Body RequestBody body);

    @GET("hys/api/admask/config")
    Call<AdMaskConfigResult> getAdMaskConfig(@QueryMap Map<String, String> params);

    /**
     * Form-encoded POST; each map value is sent in its string form.
     */
    @FormUrlEncoded
    @POST("hys/api/admask/reward")
    Call<AdMaskRewardResult> getAdMaskReward(@FieldMap Map<String, Object> params);

    /**
     * 第三方曝光、点击等上报地址，原样 GET
     */
    @GET
    Call<String> statisticsApi(@Url String url);

    @POST
    Call<ApiOutResult> getApi(@Url String url, @Body RequestBody body);

    @GET
    Call<LahuoOutResult> getLahuo(@Url String url);

    /**
     * sign and data are sent as form fields; data is a string the caller has already serialised.
     */
    @FormUrlEncoded
    @POST
    Call<LingquResult> lingqu(@Url String url, @Field("sign") String sign, @Field("data") String bean);

    @POST
    Call<ZfbLaxinConfigBean> getEvokeAliPayConfig(@Url String url, @Body RequestBody body);

    @POST
    Call<ZfbLaxinStatBean> evokeAliPayStatistics(@Url String url, @Body RequestBody body);
}
