/*
 * Loads a rewarded video ad through a chain of gates and a remote ad config. loadVideoAD wraps the
 * caller's listener in a proxy and hands off to loadAD on the main thread. loadAD checks the
 * device id, the group switch and the cloud switch for the slot, posts a delayed runnable, then
 * asks for fresh config. Config is kept in preferences per slot id, with "{}" meaning none. With a
 * cached config the third-party ad loads at once; otherwise AdConfigCallback loads it after the
 * first good response, or reports no ad on failure.
 */
package cn.lansarex.dalsalia.ad

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.gson.Gson
import com.quavivex.base.activity.AppContextHolder
import com.dalsalia.huyusdk.SwitchConfigService
import com.dalsalia.huyusdk.VideoAD
import com.dalsalia.huyusdk.VideoADListenerProxy
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.IADListener
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.util.LogUtil
import com.dalsalia.huyusdk.base.video.IVideoADListener
import com.dalsalia.huyusdk.bean.ADConfigResult
import com.dalsalia.huyusdk.core.HttpRetrofit
import com.dalsalia.huyusdk.core.HttpUrlManager
import com.dalsalia.huyusdk.core.stat.StatController
import com.dalsalia.huyusdk.sharedpreference.AdConfigPreferenceHelper
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper
import com.dalsalia.huyusdk.sharedpreference.PreferencesContentResolver
import com.dalsalia.huyusdk.sharedpreference.ScreenPreferenceBakHelper
import com.dalsalia.huyusdk.sharedpreference.SwitchConfigPreferenceHelper
import com.dalsalia.huyusdk.sharedpreference.ZhiKeAdPreferenceHelper
import com.dalsalia.huyusdk.utils.AndroidUtils
import com.dalsalia.huyusdk.utils.CloudController
import com.dalsalia.huyusdk.utils.PicassoUtils

import cn.lansarex.commlib.utils.AppInfoUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SilentVideoAd: VideoAD() {
    // 一天的毫秒数
    private val oneDayMillis = 86400000
    /**
     * MainScope runs on the main dispatcher, so the FrameLayout is built and loadAD runs on the UI
     * thread.
     */
    private val scope = MainScope()
    override fun loadVideoAD(activity: Activity, adSlot: ADSlot, listener: IVideoADListener?) {
        scope.launch {
            val viewContainer = FrameLayout(activity)
            launch(Dispatchers.Main) {
                try {
                    LogUtil.d("加载激励视频: " + activity.javaClass.simpleName)
                    val videoADListenerProxy = VideoADListenerProxy(listener, adSlot.getmId())
                    loadAD(activity, viewContainer, adSlot, videoADListenerProxy)
                } catch (e: Throwable) {
                    onNoAD(listener, ADError("报错了" + e.message))
                    cancelDelayRunnable()
                }
            }
        }
    }

    override fun loadAD(activity: Activity, container: ViewGroup, adSlot: ADSlot, adListener: IADListener) {
        // This reports no ad to the listener and returns.
        if (TextUtils.isEmpty(adSlot.getXLDeviceId())) {
            LogUtil.e("xl_device_id为空,请设置")
            onNoAD(adListener, ADError("xl_device_id为空,请设置"))
            return
        }
        LogUtil.d("the activity is $activity")
        init(adSlot, activity)
        // 注册ContentResolver
        PreferencesContentResolver.setContext(activity.application)
        // configStarted is an instance field and is set before the service starts, so each
        // SilentVideoAd object starts the switch config service at most once.
        if (!configStarted) { //判断是否已经初始化了
            configStarted = true
            val aDINFO = AndroidUtils.getADINFO()
            val aPPINFO = AndroidUtils.getAPPINFO()
            AndroidUtils.USERAGENT = AppInfoUtils.getUserAgent(AppContextHolder.stringResUtils.context)
            val userAgent = AndroidUtils.USERAGENT
            val uINFO = AndroidUtils.getUINFO()
            val serviceUrl = HttpUrlManager.getSwitchConfigUrl()
            // 获取广告组总开关
            SwitchConfigService.startService(activity, serviceUrl, aDINFO, aPPINFO, userAgent, uINFO)
        }
        // 判断广告开关
        if (SwitchConfigPreferenceHelper.getSwitch() == 0) {
            LogUtil.d("广告组总开关关闭")
            onNoAD(adListener, ADError("广告组总开关关闭"))
            return
        }
        val mID = adSlot.getmId()
        // 请求开始上报
        StatController.uploadRequestBeginStat(mID.toInt(), "0", "0")
        loadCloudConfig(activity, adSlot)
        LogUtil.d("执行加载云控后的操作")
        val cloudController = CloudController.getCloudController()
        if (!cloudController.midOn(mID)) {
            LogUtil.d(
                mID + " 广告位被禁,不请求配置,如果需要广告,请打开云控开关(新mid可能是没有加入到批准组)"
            )
            onNoAD(adListener, ADError("广告位被禁"))
            return
        }
        // startTime is set and the delayed runnable posted before the config request; both failure
        // paths in AdConfigCallback cancel that runnable.
        startTime = System.currentTimeMillis()
        postDelayRunnable(activity, container, adSlot, adListener)
        requestAdConfig(activity, container, adSlot, adListener)
        // A cached config loads the third-party ad right away, alongside any refresh. With "{}"
        // the load waits for AdConfigCallback, which loads only when the value it read before
        // saving was "{}". So a single call does not load from both places.
        if ("{}" != AdConfigPreferenceHelper.getAdConfig(adSlot.getmId())) {
            loadThirdPartyAd(activity, container, adSlot, adListener)
        }
    }

    /**
     * 请求广告配置接口
     */
    private fun requestAdConfig(
        activity: Activity, container: ViewGroup, adSlot: ADSlot, adListener: IADListener
    ) {
        val mid: String = adSlot.getmId()
        if (!shouldRequestConfig(mid)) {
            return
        }
        // 发起请求获取广告配置信息
        val start = System.currentTimeMillis()
        HttpRetrofit.RetrofitHolder.getApiManager().getADConfig(HttpUrlManager.getADConfigUrl(), adSlot.getmId())
            .enqueue(AdConfigCallback(mid, this, adSlot, activity, container, adListener, start))
    }

    /**
     * 加载第三方广告
     */
    private fun loadThirdPartyAd(
        activity: Activity, container: ViewGroup, adSlot: ADSlot, listener: IADListener
    ) {
        // The method is private, but AdConfigCallback may still call it: Kotlin lets a nested
        // class reach outer private members, here through its ad field.
        loadRealThirdAd(activity, container, adSlot, listener)
    }

    @Volatile
    private var configStarted = false

    /**
     * 判断是否发起配置请求
     */
    private fun shouldRequestConfig(mid: String): Boolean {
        val cloudController = CloudController.getCloudController()
        // 1. 配置未过期
        if (!AdConfigPreferenceHelper.isExpired(mid)) {
            LogUtil.d("$mid 广告配置还没过期 不请求配置")
            //无需发起请求的情况
            return false
        }
        // 2. 控制频率
        val requestInterval = (System.currentTimeMillis()
                - DayPreferenceHelper.getLastRequestTime(mid))
        if (requestInterval < cloudController.getRequestInterval(mid)) {
            LogUtil.d("$mid 请求频率过快 不请求配置")
            return false
        }
        // 检查请求是否超过限制
        val requestCount = DayPreferenceHelper.getRequestCount(mid)
        LogUtil.d(
            "当前配置请求次数 " + requestCount + " 请求次数上限 " + cloudController.getRequestLimit(
                mid
            )
        )
        // The test is strictly greater: with a limit of 5, a count of 5 still requests, and only 6
        // stops it.
        if (requestCount > cloudController.getRequestLimit(mid)) {
            LogUtil.d("$mid 请求次数超限制 不请求配置")
            return false
        }
        return true
    }

    /**
     * A nested rather than inner class, so it reaches the ad only through its ad field. It holds
     * the activity, container and listener until Retrofit calls back.
     */
    class AdConfigCallback(
        private val mid: String,
        private val ad: SilentVideoAd,
        private val adSlot: ADSlot,
        private val activity: Activity,
        private val container: ViewGroup,
        private val adListener: IADListener,
        private val start: Long,
    ) : Callback<ADConfigResult> {

        override fun onResponse(call: Call<ADConfigResult>, response: Response<ADConfigResult>) {
            try {
                val result = response.body()
                // Only an HTTP success with a body, non-null data and result code 1 counts as a
                // valid config. A body with any other code takes the clearing branch, and
                // everything else goes to onFailure.
                if (response.isSuccessful && result != null && result.data != null && result.result == 1L) {
                    DayPreferenceHelper.setRequestCount(mid)
                    // Read before setADConfig overwrites it, so the check near the end knows
                    // whether loadAD already started the third-party load from a cached config.
                    val previousData = AdConfigPreferenceHelper.getAdConfig(mid)
                    // 保存请求时间
                    DayPreferenceHelper.setLastRequestTime(adSlot.getmId(), System.currentTimeMillis())
                    // 更新配置信息
                    val data = Gson().toJson(result.data)
                    // 保存屏幕模式到SharedPreferences
                    ScreenPreferenceBakHelper.setMidScreen(mid, result.screen, activity)

                    //预加载智客广告图片
                    if (result.ads != null) {
                        ZhiKeAdPreferenceHelper.saveAD(adSlot.getmId(), result.ads)
                        for (zk in result.ads) {
                            // fetch only warms Picasso's cache with each ad image; nothing is
                            // displayed.
                            PicassoUtils.load(zk.getPicUrl(result.screen, zk.adType)).fetch()
                        }
                    }
                    AdConfigPreferenceHelper.setADConfig(mid, data)
                    AdConfigPreferenceHelper.setAdConfigSaveTime(mid)
                    AdConfigPreferenceHelper.setExpireTime(mid, result.expired)

                    //保存是否是心跳的状态
                    val adGroup = result.data[0]
                    // Only the first group is read. An empty data list makes the indexing above
                    // throw, and the catch then routes to onFailure after the config has already
                    // been saved.
                    if (adGroup != null && adGroup.sdkSourceList != null && adGroup.sdkSourceList.size > 0) {
                        for (source in adGroup.sdkSourceList) {
                            val heartbeat = source.heartbeat
                            DayPreferenceHelper.setBoolean(source.key + ":isHeartbeat", heartbeat)
                        }
                    }

                    //之前没有缓存的配置时,拿到配置后再加载第三方的广告
                    if (activity != null && container != null && adListener != null && ("{}" == previousData)) {
                        ad.loadThirdPartyAd(activity, container, adSlot, adListener)
                    }
                } else if (result != null && result.result != 1L) {
                    //当result不为1的时候要清空配置,取消加载第三方
                    LogUtil.e("广告模块关闭 清空配置并且取消加载三方广告")
                    // Writing "{}" makes the slot look unconfigured. onFailure below therefore
                    // cancels the runnable again and reports no ad, and later loadAD calls skip
                    // the immediate third-party load.
                    AdConfigPreferenceHelper.setADConfig(mid, "{}")
                    AdConfigPreferenceHelper.setAdConfigSaveTime(mid)
                    AdConfigPreferenceHelper.setExpireTime(mid, 0)
                    ad.cancelDelayRunnable()
                    onFailure(
                        call,
                        Exception(result.result.toString())
                    )
                    return
                } else {
                    // HTTP errors and bodies with code 1 but no data land here. Exception()
                    // carries no message, so the stat records the text "null".
                    onFailure(call, Exception())
                    return
                }
                val end = System.currentTimeMillis()
                // Elapsed time runs from the request's start; for example, start 1000 and end 1250
                // uploads "250".
                StatController.uploadRequestAdConfig(
                    mid.toInt(), result.result.toString(), (end - start).toString()
                )
            } catch (throwable: Throwable) {
                onFailure(call, throwable)
            }
        }

        override fun onFailure(call: Call<ADConfigResult>, t: Throwable) {
            LogUtil.e("请求广告配置接口失败-> " + t.message)
            val end = System.currentTimeMillis()
            StatController.uploadRequestAdConfig(
                mid.toInt(), t.message.toString(),
                (end - start).toString()
            )
            //失败了以后也得回调哈
            if ("{}" == AdConfigPreferenceHelper.getAdConfig(adSlot.getmId())) {
                ad.cancelDelayRunnable()
                ad.onNoAD(adListener, ADError("request ad config failed"))
            }
        }
    }
}
