/*
 * Sends analytics through the AppLog SDK and can also queue events for upload to a separate
 * tracking API. Room role, mic and room fields are kept in the customs map by putCustomValue and
 * removeCustom, and are also pushed to AppLog as header info. pendingParams holds parameters
 * staged per event id by eventWithParam or eventWithExtra; the next event call for that id takes
 * and removes them. When running is true, events are saved to TrackingEventStore and queued in
 * pendingEvents. flushPendingBatch then uploads up to batchSize of them at a time, putting them
 * back in the queue on failure and deleting them from the store on success.
 */
package cn.lansarex.tracking.provider

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.collection.ArrayMap
import cn.lansarex.commlib.R
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.env.EnvConfig
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.EventTracker
import cn.lansarex.commlib.tracking.ITrackingService
import cn.lansarex.commlib.user.UserInfoModel
import cn.lansarex.commlib.utils.AppInfoUtils
import cn.lansarex.tracking.api.TrackingApi
import cn.lansarex.tracking.data.TrackingEventStore
import cn.lansarex.tracking.data.TrackingUploadEvent
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.picker.Picker
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class TrackingServiceImpl : ITrackingService {

    /**
     * Chooses the path for every event: true queues it for batch upload, false sends it straight
     * to AppLog.onEventV3. It also decides whether putCustomValue pushes header info.
     */
    private var running: Boolean = false
    private var userId: String? = null
    private var isRoomOwner: Boolean? = null
    private var isManager: Boolean? = null
    private var onMic: Boolean? = null
    private val pendingEvents = LinkedBlockingQueue<TrackingUploadEvent>()
    private val batchSize = 100
    private var customs = ArrayMap<String, Any?>()
    /**
     * Maps an event id to its staged key/value pairs; they are consumed by removal when that event
     * id is next recorded.
     */
    private var pendingParams = ArrayMap<String, ArrayMap<String, Any?>>()

    override fun init(context: Context) {

        // Restores events persisted by earlier sessions before any flush. The 30-second loop runs
        // only if running is already true when this point is reached.
        GlobalScope.launch(Dispatchers.IO) {
            TrackingEventStore.loadEvents()?.also {
                if (it.isNotEmpty()) {
                    AppLogger.Log2.log("legacyCount = ${it.size}")
                    pendingEvents.addAll(it)
                }
            }
            while (running) {
                delay(30 * 1000)
                flushPendingBatch()
            }
        }
    }

    override fun trackActivity(application: Application, activity: Activity?) {

        val instance = InitConfig(application.getString(R.string.bytedance_app_id), AppInfoUtils.getChannelOrDefault(
            AppContextHolder.stringResUtils.context, "empty"))
        instance.setUriConfig(0)
        instance.setAppName(application.getString(R.string.bytedance_app_name))
        instance.setAbEnable(false)
        instance.setPicker(Picker(application, instance))
        instance.setAutoTrackEnabled(true)
        instance.setLogEnable(false)
        AppLog.setEncryptAndCompress(true)
        instance.setEnablePlay(true)
        // An Activity, when given, is passed to the three-argument AppLog.init overload; otherwise
        // the two-argument one is used.
        activity?.also {
            AppLog.init(application, instance, it)
        } ?: AppLog.init(application, instance)
        UserManager.ins().userInfo?.also {
            login(it)
        }
        AppLog.addDataObserver(AppLogListener())
    }

    /**
     * The SDK unique ID is set on every call, but the userId field changes only when the id
     * differs; profile properties are re-sent each time.
     */
    override fun login(user: UserInfoModel) {
        AppLog.setUserUniqueID(user.id)
        if(user.id != userId) {
            userId = user.id
            customs = customs
        }
        setUser(user)
    }

    /**
     * Clears the SDK user identity and the local userId field but leaves customs and pendingParams
     * as they are.
     */
    override fun flush() {
        AppLog.setUserUniqueID(null)
        userId = null
    }

    override fun setUser(user: UserInfoModel) {

        sendProperty("userID", user.id)
        sendProperty("friendamount", UserManager.ins().friends)
        sendProperty("wealthlevel", UserManager.ins().vipLevel)
        sendProperty("charmlevel", UserManager.ins().charmLevel)
        sendProperty("realhead portrait", if(UserManager.ins().realChecked) 1 else 0)

        // A creation date longer than 10 characters is cut to its first 10 and parsed as
        // yyyy-MM-dd; logindays is the elapsed milliseconds divided by 86,400,000, so 172,800,000
        // ms gives 2. Strings of 10 characters or fewer are skipped, and parse errors are caught
        // and printed.
        UserManager.ins().createdDate.takeIf { !it.isNullOrEmpty() }.let { date ->
            try{
                date?.takeIf { it.length > 10 }?.substring(0, 10)?.let { dateFormat.parse(it).let {
                    sendProperty("logindays", (System.currentTimeMillis() - it.time) / (1000 * 60 * 60 * 24))
                }}
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        sendProperty("userGender", if(user.gender == Gender.Man.gender) "男" else "女")
        sendProperty("region", user.areaName)
        sendProperty("age", user.age)

        if(!EnvConfig.env.isOfficial)
            sendProperty("testUser", true)
    }

    /**
     * The value is always recorded in customs, which queued events take with them; it reaches
     * AppLog headers only while running is false.
     */
    private fun putCustomValue(key: String, value: Any?) {
        customs[key] = value
        if(!running) {
            AppLog.setHeaderInfo(key, value)
        }
    }

    private fun sendProperty(key: String, value: Any?) {
        AppLog.profileSet(JSONObject().apply{ put(key, value) })
    }

    private fun removeCustom(key: String) {
        customs.remove(key)
        AppLog.removeHeaderInfo(key)
    }

    /**
     * Returns the SDK's getDid value, not the userId field.
     */
    override fun getUserId(): String = AppLog.getDid()

    override fun event(eventId: String) {
        if (running) {
            recordEvent(eventId, null)
        } else {
            // Staged parameters are removed even on this direct path, so each staged set is used
            // by at most one event.
            AppLog.onEventV3(eventId, mergeParams(null, pendingParams.remove(eventId)))
        }
    }

    /**
     * 自定义事件
     * @param eventId 事件id
     * @param params 事件参数
     */
    override fun eventWithParams(eventId: String, params: EventParams) {
        if (running) {
            recordEvent(eventId, params.params)
        } else {
            AppLog.onEventV3(eventId, mergeParams(params.params, pendingParams.remove(eventId)))
        }
    }

    companion object {
        /**
         * Shared by every instance for the logindays calculation.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    }

    /**
     * Returns base unchanged, possibly null, when there is nothing to merge. Otherwise it writes
     * the map into base itself, or into a new object, and map entries overwrite base keys of the
     * same name.
     */
    private fun mergeParams(base: JSONObject?, map: ArrayMap<String, Any?>?): JSONObject? {
        if(map.isNullOrEmpty()) return base

        return (base ?: JSONObject()).apply {
            map.forEach {
                put(it.key, it.value)
            }
        }
    }

    /**
     * Replaces any parameters already staged for this event id, unlike eventWithExtra, which adds
     * to them.
     */
    override fun eventWithParam(eventId: String, key: String, value: Any): EventTracker {


        val params = ArrayMap<String, Any?>()
        params[key] = value

        pendingParams[eventId] = params

        return this

    }

    /**
     * Adds one key to the event's staged set, creating the set if needed; a repeated key
     * overwrites its earlier value.
     */
    override fun eventWithExtra(eventId: String, key: String, value: Any): EventTracker {

        val params = pendingParams[eventId] ?: ArrayMap<String, Any?>()

        params[key] = value
        pendingParams[eventId] = params

        return this
    }

    override fun setGlobalParam(key: String, value: Any) {
        putCustomValue(key, value)
    }

    override fun release() {

        GlobalScope.launch(Dispatchers.IO) {
            flushPendingBatch()
        }
    }


    /**
     * speak=1 is set only when the mic is on and is not cleared here when it goes off. Leaving the
     * room resets all three role flags, and trackLogin(null, null, null) also clears isRoomOwner,
     * roomID and roomtag before roomtype and usertype are removed.
     */
    override fun configure(inRoom: Boolean, micOn: Boolean) {

        if (inRoom) {

            this.onMic = micOn
            if (micOn) {
                putCustomValue("userroomstaus", "房间内-麦上")
                putCustomValue("speak", 1)
            }
            else {
                putCustomValue("userroomstaus", "房间内-麦下")
            }
            updateUserType()
        }
        else {

            isRoomOwner = null
            isManager = null
            onMic = null
            putCustomValue("userroomstaus", "房间外")
            trackLogin(null, null, null)
            removeCustom("roomtype")
            removeCustom("usertype")
        }
    }

    override fun setEnabled(enabled: Boolean) {
        isManager = enabled
        updateUserType()
    }

    private fun updateUserType() {
        // Priority is owner, then manager, then on mic, then off mic. For example, isRoomOwner
        // false, isManager true and onMic true gives the manager label; if all three are null,
        // usertype is removed.
        when {
            isRoomOwner == true -> {
                putCustomValue("usertype", "房主")
            }
            isManager == true -> {
                putCustomValue("usertype", "管理")
            }
            onMic == true -> {
                putCustomValue("usertype", "嘉宾")
            }
            onMic == false -> {
                putCustomValue("usertype", "观众")
            }
            else -> removeCustom("usertype")
        }
    }

    override fun setChannel(type: String) {
        putCustomValue("roomtype", type)
    }

    /**
     * With a room id, an owner gets createroom=1 and anyone else gets joinroom=1. An empty or null
     * id removes only roomID and roomtag.
     */
    override fun trackLogin(isOwner: Boolean?, roomId: String?, roomTag: String?) {

        isRoomOwner = isOwner

        if(roomId.isNullOrEmpty()) {

            removeCustom("roomID")
            removeCustom("roomtag")

        } else {

            putCustomValue("roomID", roomId)
            putCustomValue("roomtag", roomTag)
            if (isOwner == true) {
                putCustomValue("createroom", 1)
            } else
                putCustomValue("joinroom", 1)
        }
        updateUserType()
    }

    private fun recordEvent(
        event: String,
        jsonObject: JSONObject?,
    ) {

        // The merged JSON is turned into an ArrayMap, or left null if there are no parameters. The
        // event is stamped with the current customs, written to the store first and then queued,
        // so it survives a restart before upload.
        GlobalScope.launch(Dispatchers.IO) {
            mergeParams(jsonObject, pendingParams.remove(event))?.let { paramsJson ->
                ArrayMap<String, Any?>().also { params ->
                    paramsJson.keys().forEach { key ->
                        params[key] = paramsJson[key]
                    }
                }
            }.let {
                TrackingUploadEvent(event, it)
            }.apply {
                customs = this@TrackingServiceImpl.customs
                TrackingEventStore.saveEvent(this)
            }.also {
                pendingEvents.add(it)
            }
        }
    }

    private fun flushPendingBatch() {
        // Takes min(100, queue size) events; with 250 queued, 100 are polled and 150 stay. poll
        // returning null ends the loop early, and an empty queue returns without uploading.
        val events: List<TrackingUploadEvent> = Math.min(batchSize, pendingEvents.size).takeIf { it > 0 }?.run {
            ArrayList<TrackingUploadEvent>(this).apply {
                for (i in 0 until this@run) {
                    pendingEvents.poll()?.also { event ->
                        add(event)
                    } ?: break
                }
            }
        } ?: return
        uploadEvents(events)
    }

    private fun uploadEvents(events: List<TrackingUploadEvent>) {

        // Returns before any upload, and the batch already polled by flushPendingBatch is not put
        // back in pendingEvents here.
        if (!AppMemory.isUploadAllowed()) {
            return
        }

        GlobalScope.launch {
            val response = try {
                TrackingApi.create().upload(events).also {
                    // A real 401 response calls AuthManager.handleUnauthorized but still falls
                    // through to the failure branch below, which re-queues the batch.
                    if (it.code() == 401) {
                        // 登录失效
                        AuthManager.handleUnauthorized()
                    }
                }
            } catch (ex: Exception) {
                // Each exception becomes a synthetic 400 response whose body is a plain-text
                // message, so it follows the same failure path as a server error.
                ex.printStackTrace()
                (
                        when (ex) {
                            is HttpException ->
                                if (ex.code() == 401) "登录超时，请重新授权登录"
                                else "${ex.code()} ${ex.message()}"
                            is SocketTimeoutException -> "请求超时，请检查网络连接"
                            is IOException -> "请求失败，请检查网络连接"
                            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                            else -> "网络异常"
                        }
                        ).let { message ->
                    retrofit2.Response.error<Any>(
                        400,
                        ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            message
                        )
                    )
                }
            }
            if (response.isSuccessful) {
                response.body()
                AppLogger.Log2.log("success")
                events.forEach {
                    TrackingEventStore.removeEvent(it)
                }
            } else {
                (response.errorBody()?.string().takeIf { !it.isNullOrEmpty() }
                    ?.let {
                        // A body not starting with "{" is used as raw text with the HTTP code;
                        // JSON bodies supply their own code and msg fields; a JSON parse failure
                        // falls back to the raw text.
                        if (!it.startsWith("{")) Pair(response.code(), it)
                        else try {
                            JSONObject(it).let { json ->
                                Pair(
                                    json.optInt("code"),
                                    json.optString("msg")
                                )
                            }
                        } catch (ex2: Exception) {
                            ex2.printStackTrace()
                            Pair(
                                response.code(),
                                it
                            )
                        }
                    }
                    ?: Pair(response.code(), "网络错误")).let {
                    AppLogger.Log2.log("desc = ${it.second}")
                    // Failed batches go back to the end of the queue for the next flush; their
                    // stored copies remain in TrackingEventStore.
                    pendingEvents.addAll(events)
                }
            }
        }
    }

    /**
     * Only onIdLoaded does anything, logging the three ids it receives; the other callbacks are
     * empty.
     */
    class AppLogListener : IDataObserver {

        override fun onIdLoaded(p0: String?, p1: String?, p2: String?) {
            AppLogger.Log2.log("p0 = $p0  p1 = $p1  p2 = $p2")
        }

        override fun onAbVidsChange(p0: String?, p1: String?) {

        }

        override fun onRemoteAbConfigGet(p0: Boolean, p1: JSONObject?) {
        }

        override fun onRemoteConfigGet(p0: Boolean, p1: JSONObject?) {
        }

        override fun onRemoteIdGet(
            p0: Boolean,
            p1: String?,
            p2: String?,
            p3: String?,
            p4: String?,
            p5: String?,
            p6: String?
        ) {
        }
    }
}
