/*
 * Runs a waterfall of video ad requests across an ad group's SDK sources and passes the results to
 * the caller's listener. The public loadVideoAd picks sources not yet cached and adds the other
 * sources of the same priority. It then requests each one through a loader class created by
 * reflection. Each request removes its source from sourceList and raises pairingNum, and onNoAD
 * lowers it again. Once nothing is pending, onNoAD starts the next round, or with the list empty
 * falls back to the bottom source or reports failure. Showing an ad fetches a mask config into the
 * ad's extras, which onVideoComplete uses to overlay a tappable image that requests a reward.
 */
package com.dalsalia.huyusdk.video

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dalsalia.huyusdk.AllADCache
import com.dalsalia.huyusdk.VideoAD
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.IAD
import com.dalsalia.huyusdk.base.IADListener
import com.dalsalia.huyusdk.base.IADLoaderCallback
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback
import com.dalsalia.huyusdk.R
import com.dalsalia.huyusdk.base.app.VideoApp
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.util.LogUtil
import com.dalsalia.huyusdk.base.util.postDelayed
import com.dalsalia.huyusdk.base.video.IVideoAD
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD
import com.dalsalia.huyusdk.base.video.IVideoADLoader
import com.dalsalia.huyusdk.bean.ADGroup
import com.dalsalia.huyusdk.bean.AdMaskConfigResult
import com.dalsalia.huyusdk.bean.AdMaskRewardResult
import com.dalsalia.huyusdk.bean.BannerMockResult
import com.dalsalia.huyusdk.bean.SdkSource
import com.dalsalia.huyusdk.bean.StatResult
import com.dalsalia.huyusdk.core.HttpRetrofit
import com.dalsalia.huyusdk.core.HttpUrlManager
import com.dalsalia.huyusdk.core.stat.StatController
import com.dalsalia.huyusdk.sharedpreference.AdConfigPreferenceHelper
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper
import com.dalsalia.huyusdk.utils.AndroidUtils
import com.dalsalia.huyusdk.utils.CloudController
import com.dalsalia.huyusdk.utils.Md5Utils
import com.dalsalia.huyusdk.utils.SpUtils
import com.dalsalia.huyusdk.utils.ThirdADSdk

import java.net.URLEncoder
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Most callbacks log the time since startTime and forward to videoADListenerWithAD when it is set.
 * onNoAD forwards only when no source is left to try, and onAdShow and onVideoComplete add mask
 * handling.
 */
class ChainVideoADListenerWithAD(
        private val videoADListenerWithAD: IVideoADListenerWithAD?,
        private val adSlot: ADSlot,
        private val mid: String,
        private val adGroup: ADGroup,
        private val activity: Activity
) : IVideoADListenerWithAD {

    companion object {
        private val TAG = ChainVideoADListenerWithAD::class.java.simpleName
    }

    /**
     * Requests are made only for sources still in this list, and each request removes its source
     * first, so a source is not tried again by this instance after it has been picked.
     */
    private val sourceList = adGroup.sdkSourceList
    private val bottomSource = adGroup.bottom_source
    /**
     * Counts requests started and not yet reported through onNoAD. It is raised before any early
     * exit in loadVideoAd(source, ...) so that the decrement in onNoAD balances it. A successful
     * load does not lower it.
     */
    private var pairingNum: Int = 0
    /**
     * Once set, every later onNoAD goes straight to the caller, so a failing bottom source ends
     * the waterfall.
     */
    private var isBottomSource = false

    /**
     * Set when the latest request was skipped because of the per-sid request interval. onNoAD then
     * uploads a failure stat before the final fallback.
     */
    private var isSidIntervalTime = false
    /**
     * Reset at the start of each batch in loadVideoAd(list), so the cost logs measure from the
     * latest batch, not from the first request.
     */
    private var startTime = 0L

    /**
     * Replaced with a fresh map for each request, so maps already stored in mExtraMap for earlier
     * requests keep their own values.
     */
    private var mExtras: ConcurrentHashMap<String, Any> = ConcurrentHashMap(16)

    private var adClazz: String? = null

    /**
     * rewardShowStartTime and rewardShowEndTime bracket the time from show to reward verification.
     */
    private var rewardShowStartTime = 0L
    private var rewardShowEndTime = 0L
    private var endTime: Long = 0L
    private var adId: String? = null
    /**
     * Keyed by "appid|||codeid". Loader callbacks look up their stats by their appId_codeId
     * argument, so that argument has to use the same format.
     */
    private val mExtraMap = ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>()

    override fun onADLoaded(videoAD: IVideoAD) {
        LogUtil.d("Video cost onADLoaded $adClazz ${System.currentTimeMillis() - startTime}")
        videoADListenerWithAD?.onADLoaded(videoAD)
    }

    override fun onADCached() {
        LogUtil.d("Video cost onADCached $adClazz ${System.currentTimeMillis() - startTime}")
        videoADListenerWithAD?.onADCached()
    }

    /**
     * Records when the ad started showing, for the reward seconds in onRewardVerify. It then
     * broadcasts "finishActivity", stores the show time under the source key and asks for the mask
     * config.
     */
    override fun onAdShow(iad: IAD) {
        LogUtil.d("Video cost onAdShow $adClazz ${System.currentTimeMillis() - startTime}")
        videoADListenerWithAD?.onAdShow(iad)
        rewardShowStartTime = System.currentTimeMillis()

        activity.sendBroadcast(Intent("finishActivity"))

        // sck is source.key once loadFinish has attached the extras. loadVideoAd() compares
        // keyShowTime under that key against showInterval.
        val sck = iad.extra["sck"] as String?
        AllADCache.keyShowTime[sck] = System.currentTimeMillis()

        //获取遮罩配置
        getAdMask(iad)
    }

    override fun onAdVideoBarClick(iad: IAD) {
        LogUtil.d("Video cost onAdVideoBarClick $adClazz ${System.currentTimeMillis() - startTime}")
        videoADListenerWithAD?.onAdVideoBarClick(iad)
    }

    override fun onAdClose() {
        LogUtil.d("Video cost onAdClose $adClazz ${System.currentTimeMillis() - startTime}")
        videoADListenerWithAD?.onAdClose()
    }

    override fun onVideoComplete(iad: IAD) {
        LogUtil.d("Video cost onVideoComplete $adClazz ${System.currentTimeMillis() - startTime}")

        // Shows the mask only if getAdMask's response has already stored both the mask URL and the
        // show time in iad.extra. Otherwise it returns without drawing anything.
        showMask(iad)

        videoADListenerWithAD?.onVideoComplete(iad)
    }

    override fun onRewardVerify(iad: IAD, rewardVerify: Boolean, rewardAmount: Int, rewardName: String) {
        LogUtil.d("Video cost onRewardVerify $adClazz  ${System.currentTimeMillis() - startTime}")
        rewardShowEndTime = System.currentTimeMillis()
        // The amount passed on is the seconds elapsed since onAdShow, not the SDK's rewardAmount.
        // For example, a start of 10_000 ms and an end of 25_500 ms give 15_500 / 1000 = 15.
        val second = (rewardShowEndTime - rewardShowStartTime).toInt() / 1000
        videoADListenerWithAD?.onRewardVerify(iad, rewardVerify, second, rewardName)
    }

    override fun onNoAD(adError: ADError) {
        LogUtil.e("onNoAD[$adClazz]: (${System.currentTimeMillis() - startTime})${adError.localizedMessage}")
        // Example: sourceList [A(p1), B(p1), C(p2)] and a batch of A and B give pairingNum 2. A
        // failing leaves 1 and does nothing more. B failing leaves 0 and, with C still listed,
        // starts the next round.
        pairingNum--
        if (isBottomSource) {
            videoADListenerWithAD!!.onNoAD(adError)
        } else {
            // The final failure path needs an empty sourceList and no pending request. Online
            // video slots with a non-empty bottom source key get one more attempt there.
            if (videoADListenerWithAD != null && sourceList.size == 0 && pairingNum <= 0) {
                if (isSidIntervalTime) {
                    StatController.uploadThirdADStat(mExtras, "0", adError.message, "")
                }
                if (adSlot.isOnlineVideo && bottomSource != null && !bottomSource.key.isNullOrEmpty()) {
                    isBottomSource = true
                    loadVideoAd(bottomSource, true)
                } else
                    videoADListenerWithAD.onNoAD(adError)
            } else if (pairingNum <= 0) {
                // loadVideoAd(source, ...) can call onNoAD for skipped sources before returning.
                // That makes the next round start inside the current call chain.
                loadVideoAd()
            }
        }
    }

    /**
     * Public entry point. It does nothing while VideoAD already holds an ad for mid, so an ad that
     * is cached stops the waterfall.
     */
    fun loadVideoAd() {
        if (VideoAD.hasVideoAD(mid)) {
            Log.d(TAG, "has available video ad for $mid, so skip without request ad")
            return
        }
        val usableSourceList = LinkedList<SdkSource>()
        // Walks sourceList in order. Sources already cached for mid are left out. Every other
        // source is added to usableSourceList, and the walk stops after adding the first one that
        // is outside its show interval. Sources before it that are still inside their interval
        // stay in the list.
        var source = sourceList.iterator().let {
            while (it.hasNext()) {
                val usableSource = it.next()
                if (AllADCache.getInstance().hasVideoAD(mid, usableSource.key)) {
                    continue
                }
                usableSourceList.add(usableSource)

                // 展示间隔过滤
                val lastShowTime = if (AllADCache.keyShowTime.containsKey(usableSource.key))
                    AllADCache.keyShowTime[usableSource.key]
                else 0L
                // Example: showInterval 30 and a last show 10 s ago give lastShowTime + 30_000 >
                // now, so the source still counts as inside its interval and the walk goes on.
                if (lastShowTime != null && lastShowTime + usableSource.showInterval * 1000 > System.currentTimeMillis()) {
                    continue
                }

                return@let usableSource
            }
            return@let null
        }
        Log.d(TAG, "the sources need to be request filter by show interval, size: ${usableSourceList.size}")
        usableSourceList.forEach {
            Log.d(TAG, it.toString())
        }

        loadVideoAd(usableSourceList)
    }

    /**
     * An empty list ends the round without any callback. The caller gets no onNoAD from this path.
     */
    private fun loadVideoAd(usableSourceList: MutableList<SdkSource>) {
        if (usableSourceList.size == 0) {
            return
        }
        startTime = System.currentTimeMillis()
        // 同级别下的广告同步请求
        var sourceIndex = 0
        // The range is fixed at the list's starting size, so entries added here are not walked
        // themselves. sourceIndex carries over between outer steps. Each run adds sourceList
        // entries from the current index while they share the usable entry's priority, and stops
        // at the first mismatch.
        for (usableSourceIndex in 0 until usableSourceList.size) {
            while (sourceIndex < sourceList.size) {
                val source = sourceList[sourceIndex]
                // Example: usable [A(p1)] with sourceList [A(p1), B(p1), C(p2)]. A matches and is
                // already present, B matches and is added, C breaks the loop, and the batch
                // becomes [A, B].
                if (usableSourceList[usableSourceIndex].priority != source.priority) {
                    break
                }
                if (!usableSourceList.contains(source)) {
                    usableSourceList.add(source)
                }
                ++sourceIndex;
            }
        }
        Log.d(TAG, "the sources need to be request filter by synchronize, size: ${usableSourceList.size}")
        usableSourceList.forEach {
            Log.d(TAG, it.toString())
            // Only entries still in sourceList are requested. A request made earlier in this loop
            // removes its source, and a listed source that is no longer present is skipped.
            if (sourceList.contains(it)) loadVideoAd(it, false)
        }
    }

    private fun loadVideoAd(
            source: SdkSource?,
            isBottomSource: Boolean
    ) {
        if (source == null) {
            return
        }

        //每次取出一个source后移除
        sourceList.remove(source)

        pairingNum++

        //在线广告只支持部分广告源或api广告
        if (adSlot.isOnlineVideo && !ThirdADSdk.SUPPORT_ONLINE_PLAY_VIDEO.contains(source.sid)
            && "api" != source.sc_type
        ) {
            LogUtil.e("当前广告源不支持在线播放")
            onNoAD(ADError("当前广告源不支持在线播放"))
            return
        }

        val timeout = CloudController.getCloudController().getVideoWaitTime(source.sid.toString() + "")

        val sidPreloadTimeout = CloudController.getCloudController().getSidPreloadTimeout(source.sid.toString() + "")

        // Stores the source's screen value in mid's preferences before the request is made.
        AdConfigPreferenceHelper.setInt(AdConfigPreferenceHelper.getSharedPreferences(mid), "screen", source.screen)

        var value_appid = ""
        var value_codeid = ""
        var value_thirdAppKey = ""
        try {
            // Splits on the literal "|||". For example, "123|||456|||k" gives appid 123, codeid
            // 456 and third app key k. A key with fewer than two parts throws inside the try and
            // leaves the later values "". loadThirdAdInternal then rejects the empty id through
            // onNoAD.
            val keys: Array<String> = source.key.split("\\|\\|\\|".toRegex()).toTypedArray()
            LogUtil.d("keys " + keys.contentToString())
            value_appid = keys[0].trim { it <= ' ' }
            value_codeid = keys[1].trim { it <= ' ' }

            if (keys.size > 2) {
                value_thirdAppKey = keys[2]
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The same builder from adSlot is overwritten for every request. Each build() below
        // therefore reflects the current source's values.
        val builder = adSlot.builder
        builder.setAppId(value_appid)
        builder.setCodeId(value_codeid)
        builder.setThirdAppKey(value_thirdAppKey)
        builder.setGameUserId(adSlot.gameUserId)

        //广告方向
        builder.orientation = source.screen
        // Only for this one sid, the app name is filled from AndroidUtils.imei.
        if (source.sid == ThirdADSdk.SID_BYTEDANCE) {
            builder.setAppName(AndroidUtils.imei)
        }
        /** 请求在线广告的最大等待时长 */
        builder.setVideoWaitTime(timeout)
        builder.setPreloadVideoTimeout(sidPreloadTimeout)

        builder.sid = source.sid
        //超时时间
        val sidtimeout = CloudController.getCloudController().getSidTimeout("" + source.sid)
        builder.timeout = sidtimeout

        val sid = source.sid
        mExtras = ConcurrentHashMap(16)
        //媒体中间件
        mExtras["mk"] = mid
        //sdk源
        mExtras["sk"] = sid.toString()
        //广告位类型
        val sck = source.key
        mExtras["sck"] = sck
        //自定义参数
        val p1 = adGroup.p1
        mExtras["p1"] = p1
        //自定义参数
        val p2 = adGroup.p2
        mExtras["p2"] = p2
        //计划
        mExtras["pid"] = adGroup.pid.toString()

        mExtras["group_id"] = adGroup.group_id

        mExtras["flow_id"] = adGroup.flow_id.toString()

        // 相同计划id下相同广告源的展示间隔
        mExtras["SHOW_INTERVAL"] = source.showInterval

        // Registers this request's extras under the key that the loader callbacks use to find
        // them.
        mExtraMap["$value_appid|||$value_codeid"] = mExtras

        // Start of this request. The callbacks report their cost as milliseconds since this time.
        val time = System.currentTimeMillis()
        val thirdADListener = object : IVideoADLoaderCallback {
            override fun onADLoaded(appId_codeId: String) {

                StatController.uploadThirdADStat8(
                        mExtraMap[appId_codeId],
                        "1",
                        "",
                        (System.currentTimeMillis() - time).toString()
                )
            }

            // Attaches this request's extras to the ad and sets its fetch time and an expiry taken
            // from cloud config by sk. Only cached results get priority, level and weight and are
            // put into AllADCache.
            override fun loadFinish(appId_codeId: String, iad: IAD, isCache: Boolean) {
                val extraData = mExtraMap[appId_codeId]!!

                iad.extra = extraData
                iad.fetchTime = System.currentTimeMillis()
                iad.expireTime =
                        CloudController.getCloudController().getExpireTime(extraData["sk"].toString() + "")
                if (isCache) {
                    iad.priority = source.priority
                    iad.level = source.level

                    try {
                        //解密权重
                        var weight = Md5Utils.decrypt(source.key_weight, source.key)
                        if (TextUtils.isEmpty(weight)) weight = "0"
                        if (weight.toFloat() < 0 && "121" == ("" + extraData["sk"])) {

                        } else {
                            iad.key_weight = weight.toFloat()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    //加入缓存
                    AllADCache.getInstance().putVideoAD("" + extraData["mk"], iad as IVideoAD?)
                    this@ChainVideoADListenerWithAD.onADCached()
                    //各种mock广告
                    getServerMock(extraData)
                    getBannerMock(extraData)
                }
                StatController.uploadThirdADStat(
                        extraData,
                        "1",
                        "",
                        (System.currentTimeMillis() - time).toString()
                )
            }

            // Only records a failure stat. The pending count changes only through onNoAD on this
            // class, which is passed to the loader as its listener.
            override fun loadFailed(appId_codeId: String, message: String) {
                StatController.uploadThirdADStat(
                        mExtraMap[appId_codeId],
                        "0",
                        message,
                        (System.currentTimeMillis() - time).toString()
                )
            }
        }

        // Heartbeat sources are gated by a stored status. Status 1 within 30 minutes (1000 * 60 *
        // 30 = 1800000 ms) of lastSilentTime skips this source and reports it through onNoAD.
        // Status 1 older than that is set to 2 and the request goes ahead. With the heartbeat flag
        // off, status and noAdCount are reset to 0.
        if (source.heartbeat) {
            // The heartbeat status, its silent time and noAdCount are kept in DayPreferenceHelper
            // under this appid|||codeid string.
            val keyStatus = "$value_appid|||$value_codeid"
            val open = DayPreferenceHelper.getBoolean("$keyStatus:isHeartbeat", false)
            LogUtil.e("$keyStatus:isHeartbeat:$open")
            if (open) {
                val status = DayPreferenceHelper.getInt(keyStatus, 0)
                LogUtil.e("keyStatus:$status")
                val lastSilentTime =
                        DayPreferenceHelper.getLong("${keyStatus}lastSilentTime", 0)
                if (status == 1 && System.currentTimeMillis() - lastSilentTime < 1000 * 60 * 30) {
                    //如果是静默状态实际查询前先看间隔是不是大于半小时，在间隔中则直接轮询
                    onNoAD(ADError("静默状态中"))
                    return
                } else if (status == 1 && System.currentTimeMillis() - lastSilentTime >= 1000 * 60 * 30) {
                    //否则就说明间隔结束，手动恢复状态再请求
                    DayPreferenceHelper.setInt(keyStatus, 2)
                }
            } else {
                DayPreferenceHelper.setInt(keyStatus, 0)
                DayPreferenceHelper.setInt(keyStatus + "noAdCount", 0)
            }
        }

        if (source.sc_type != null) {
            // "api" sources always use the fixed loader class, and other sources look up SID_MAP
            // by sid. With sc_type null, adClazz keeps the previous request's class. A missing map
            // entry makes Class.forName throw, which the catch below turns into onNoAD.
            adClazz = if ("api" == source.sc_type) {
                "com.dalsalia.huyusdk.newApi.NewApiVideoADLoader"
            } else {
                ThirdADSdk.SID_MAP[source.sid]
            }
        }
        // 检查sid,appid,codeid之间的间隔时间
        try {
            // The isBottomSource parameter hides the field here, so only the bottom-source request
            // skips the interval check.
            if (!isBottomSource) {
                val lastRequestTime = SpUtils.getLong(
                        activity, "${builder.build().codeId}${builder.build().sid}:lastRequestTime", 0
                )
                val sidIntervalTime =
                        CloudController.getCloudController().getSidIntervalTime(source.sid.toString() + "")
                // Example: an interval of 5000 ms and a last request 2000 ms ago upload a "0"
                // stat, report onNoAD and skip the load.
                if (System.currentTimeMillis() - lastRequestTime < sidIntervalTime) {
                    isSidIntervalTime = true
                    StatController.uploadThirdADStat12(mExtras, "0", "sid请求过频", "0")
                    onNoAD(ADError("sid请求过频"))
                    return
                } else {
                    isSidIntervalTime = false
                }
            }


            StatController.uploadThirdADStat12(mExtras, "1", "", "0")
            // Passing this as the listener sends the loader's results back through the overrides
            // above, so timing, masks and the waterfall all see them.
            loadThirdAdInternal(adClazz, activity, null, builder.build(), thirdADListener, this)
        } catch (e: Exception) {
            val msg = "反射查找VideoLoader 失败 ${e.message}"
            LogUtil.e(msg)
            onNoAD(ADError(msg))
        }
    }

    private fun getServerMock(extraData: ConcurrentHashMap<String, Any>) {
        var appid = AndroidUtils.appid
        var mid = "" + extraData["mk"]
        var sid = "" + extraData["sk"]


        // Only adKey is URL-encoded. The other query values are added as they are.
        var adKey = URLEncoder.encode("" + extraData["sck"])
        var title = "" + extraData["title"]


        var showlist = HttpUrlManager.getVideoMockUrl()
        showlist += "?appId=" + (appid) + "&mid=" + (mid) + "&sid=" + (sid) + "&adKey=" + (adKey) + "&title=" + (title) + "&showAdType=1"
        HttpRetrofit.RetrofitHolder.getApiManager().getVideoMock(showlist).enqueue(object : Callback<StatResult> {

            override fun onResponse(
                    call: Call<StatResult>,
                    response: Response<StatResult>
            ) {
                // A failed HTTP response, a null body and a result other than 1 all go through
                // onFailure, so the serverMock flag falls back to false. It becomes true only for
                // result 1 with errCode 1001.
                if (!response.isSuccessful) {
                    onFailure(call, Exception())
                    return
                }
                response.body()?.apply {
                    if (result == 1) {
                        if (errCode == 1001) {
                            DayPreferenceHelper.setBoolean("$mid-$sid:serverMock", true)
                        } else {
                            DayPreferenceHelper.setBoolean("$mid-$sid:serverMock", false)
                        }
                    } else {
                        onFailure(call, Exception())
                    }
                } ?: onFailure(call, Exception())
            }

            override fun onFailure(call: Call<StatResult>, t: Throwable) {
                DayPreferenceHelper.setBoolean("$mid-$sid:serverMock", false)
            }

        })
    }

    private fun getBannerMock(extraData: ConcurrentHashMap<String, Any>) {
        val mid = "" + extraData["mk"]
        val sid = "" + extraData["sk"]

        var showlist = HttpUrlManager.getBannerMockUrl()
        showlist += "?mid=$mid&sid=$sid"

        LogUtil.d("into getBannerMock")

        val json = JsonObject().apply {
            addProperty("mid", mid)
            addProperty("sid", sid)
        }
        // The same mid and sid are sent in the JSON body and in the query string.
        val body = RequestBody.create(
                MediaType.parse("application/json"),
                json.toString()
        )
        HttpRetrofit.RetrofitHolder.getApiManager().getBannerMock(showlist, body).enqueue(object : Callback<BannerMockResult> {

            override fun onFailure(call: Call<BannerMockResult>, t: Throwable) {
                LogUtil.d("getBannerMock fail:${t.localizedMessage}")
                DayPreferenceHelper.setBoolean("$mid-$sid:bannerMock", false)
            }

            override fun onResponse(call: Call<BannerMockResult>, response: retrofit2.Response<BannerMockResult>) {
                // A null body leaves the stored bannerMock flag unchanged, while a network failure
                // sets it to false.
                response.body()?.apply {
                    LogUtil.d("getBannerMock success:${this.data.state}")
                    DayPreferenceHelper.setBoolean("$mid-$sid:bannerMock", this.data.state)
                }
            }
        })
    }

    private fun showMask(iad: IAD) {
        val view: ViewGroup
        // Both extras must be present and of the expected type. A show time stored as anything
        // other than Long makes the method return without drawing.
        val maskUrl = iad.extra["END_PAGE_MASK_URL"] as? String ?: return
        val showTime = iad.extra["END_PAGE_MASK_SHOW_TIME"] as? Long ?: return
        if (!TextUtils.isEmpty(maskUrl)) {
            val lastActivity = VideoApp.lastActivity ?: return
            view = lastActivity.window.decorView as ViewGroup
            val inflater = LayoutInflater.from(lastActivity)
            // The overlay goes on the decor view of VideoApp.lastActivity at full size (-1 means
            // match parent), added last so that it sits above the content.
            val maskView = inflater.inflate(R.layout.hys_mask_webview, view, false)
            maskView.findViewById<View>(R.id.imageView).setOnClickListener {
                LogUtil.d("click  mask")
            }
            // The listener returns true, so the mask takes every touch. The first ACTION_DOWN
            // removes the mask and requests the reward.
            maskView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    LogUtil.d("click  mask")
                    view.removeView(maskView)
                    getReward()
                }
                return@setOnTouchListener true
            }
            // The delay is in milliseconds, so a show_time of 5 removes the mask after 5000 ms
            // unless it was tapped first.
            maskView.postDelayed(showTime * 1000, { view.removeView(maskView) })
            val imageView = maskView.findViewById<ImageView>(R.id.imageView)
            Glide.with(lastActivity).load(maskUrl).into(imageView)
            view.addView(
                maskView, -1, ViewGroup.LayoutParams(-1, -1)
            )
        }
    }

    fun getReward() {
        val appkey = AndroidUtils.appkey
        val uid = AndroidUtils.XLDeviceId
        val expire = System.currentTimeMillis() / 1000
        // The sign is the MD5 of appkey, device id, expire and game user id joined with no
        // separator. The same expire, in seconds (12_345_678 ms gives 12_345), is sent as
        // reward_time so the two can be checked against each other.
        val signStr = "$appkey$uid$expire${AndroidUtils.gameUserId}"
        val sign = Md5Utils.string2MD5(signStr)
        HttpRetrofit.RetrofitHolder
                .getApiManager()
                .getAdMaskReward(mapOf(
                        "reward_time" to expire,
                        "sign" to sign
                ))
                .enqueue(object : Callback<AdMaskRewardResult> {
                    override fun onResponse(
                            call: Call<AdMaskRewardResult>,
                            response: Response<AdMaskRewardResult>
                    ) {
                        // The reward result is only logged. Nothing is stored or passed to the
                        // listener.
                        LogUtil.d("get ad[mid:$mid] reward: ${Gson().toJson(response.body())}")
                    }

                    override fun onFailure(call: Call<AdMaskRewardResult>, t: Throwable) {
                        LogUtil.e("get ad[mid:$mid] reward error: ${t.localizedMessage}")
                    }
                })
    }

    private fun getAdMask(iad: IAD) {
        // Any value that is missing or not a String becomes "", so the request is still sent with
        // empty fields.
        val mid = iad.extra["mk"] as? String ?: ""
        val sid = iad.extra["sk"] as? String ?: ""
        val title = iad.extra["title"] as? String ?: ""
        HttpRetrofit.RetrofitHolder
                .getApiManager()
                .getAdMaskConfig(
                        mapOf(
                                "mid" to mid, "sid" to sid, "title" to title
                        )
                )
                .enqueue(object : Callback<AdMaskConfigResult> {
                    override fun onFailure(call: Call<AdMaskConfigResult>, t: Throwable) {
                        LogUtil.e("get ad[mid:$mid, sid:$sid] mask config error: ${t.localizedMessage}")
                    }

                    override fun onResponse(call: Call<AdMaskConfigResult>, response: Response<AdMaskConfigResult>) {
                        // Writes into the ad's own extras, which showMask reads later. A response
                        // that arrives after onVideoComplete has no effect on that ad's
                        // completion.
                        response.body()?.data?.end_page_mask_url?.let { iad.extra.put("END_PAGE_MASK_URL", it) }
                        response.body()?.data?.show_time?.let { iad.extra.put("END_PAGE_MASK_SHOW_TIME", it) }

                        LogUtil.d("get ad[mid:$mid, sid:$sid] mask config: ${Gson().toJson(response.body())}")
                    }
                })
    }

    /**
     * Creates the loader by reflection from adClazz and starts it. The class needs a public
     * no-argument constructor and must implement IVideoADLoader. Errors from reflection or casting
     * are thrown to the caller.
     */
    @Throws(Exception::class)
    fun loadThirdAdInternal(
            adClazz: String?,
            activity: Activity?,
            listContainer: ViewGroup?,
            adSlot: ADSlot,
            callback: IADLoaderCallback?,
            listener: IADListener?
    ) {
        LogUtil.d(
                "loadThirdAdInternal[$adClazz]" +
                        " with appId[${adSlot.appId}]" +
                        " codeId[${adSlot.codeId}]" +
                        " thirdAppId[${adSlot.thirdAppKey}]"
        )
        // A missing id shows a toast and reports onNoAD to the listener before returning.
        if (TextUtils.isEmpty(adSlot.appId)) {
            Toast.makeText(activity, "appId不能为空", Toast.LENGTH_SHORT).show()
            (listener as? IVideoADListenerWithAD)?.onNoAD(ADError("appId不能为空"))
            return
        }
        if (TextUtils.isEmpty(adSlot.codeId)) {
            Toast.makeText(activity, "codeId不能为空", Toast.LENGTH_SHORT)
                .show()
            (listener as? IVideoADListenerWithAD)?.onNoAD(ADError("codeId不能为空"))
            return
        }

        // mid is checked on the built slot, so an empty mid on adSlot stops the request before any
        // class is loaded.
        if (TextUtils.isEmpty(adSlot.getmId())) {
            Toast.makeText(activity, "mid不能为空", Toast.LENGTH_SHORT)
                .show()
            (listener as? IVideoADListenerWithAD)?.onNoAD(ADError("mid不能为空"))
            return
        }
        // A null or unknown adClazz throws here, after the id checks have passed.
        val adLoader: IVideoADLoader = Class.forName(adClazz)
            .newInstance() as IVideoADLoader
        // The listener cast is not a safe cast, so a listener of another type throws
        // ClassCastException to the caller.
        adLoader.loadVideoAD(
                activity,
                adSlot,
                callback,
                listener as IVideoADListenerWithAD?
        )
    }

}
