/*
 * Keeps the seat state of the current chat room in memory and reports each change it detects to
 * registered RoomSeatChangeListener objects. Seat data arrives through loadMicList. That call
 * either replaces the whole list through updateMicList or, for type 1, compares the server list
 * with micList seat by seat and reports leaves, joins, moves and status changes. fetchMaxGiftList
 * and updateAudioVolume update per-seat extras and notify the matching position. takeSeat and
 * leaveSeat send the seat requests; takeSeat first passes a certification dialog check and a
 * permission prompt. micList, maxGiftMap and listeners are shared mutable collections, and
 * clearAll empties all of them together, listeners included.
 */
package cn.lansarex.chatroommodule.provider

import android.Manifest
import android.util.ArrayMap
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.RoomMaxGiftModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.permissions.awaitPermissions
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.showToast
import com.quavivex.base.log.AppLogger
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import kotlin.coroutines.resume

object RoomSeatManager {
    /**
     * Kotlin runs this block once, on first access to the object, and before the field
     * initializers declared below it, so the seat collections do not exist yet while it runs.
     */
    init {
        RoomManager.addRoomCommandListener(ChatRoomMessageProcessor())
    }
    /**
     * Seat models in server order; every callback index is a position in this list. Writes made to
     * it from outside skip all listener notifications.
     */
    val micList = mutableListOf<RoomMicModel>()
    val maxGiftMap = ArrayMap<String, RoomMaxGiftModel>() // Key 为上麦用户 id
    private val userInfos = mutableListOf<ChatRoomUserInfoModel>()

    val listeners = mutableListOf<RoomSeatChangeListener>()

    /**
     * Every callback has a default body that only logs or does nothing, so an implementer
     * overrides just the events it needs.
     */
    interface RoomSeatChangeListener {
        fun onSeatLoaded() {
            AppLogger.log("xxx")
        }
        fun onUserJoinMic(index: Int, joinMicUserModel: ChatRoomMsgJoinMicUserModel) {
            AppLogger.log("index = $index user = ${joinMicUserModel.userInfo?.nickName}")
        }
        fun onUserLeaveMic(index: Int, leaveMicUserModel: ChatRoomMsgJoinMicUserModel) {
            AppLogger.log("index = $index user = ${leaveMicUserModel.userInfo?.nickName}")
        }
        // Called only by the type 1 sync in loadMicList, including when a user keeps the same
        // seat, in which case fromIndex equals toIndex.
        fun onUserMoved(fromIndex: Int, toIndex: Int, joinMicUserModel: ChatRoomMsgJoinMicUserModel) {}
        fun onMicChanged(index: Int, micModel: RoomMicModel) {}
        fun onMaxGiftUpdated(index: Int) {}
        fun onAudioVolumeChanged(index: Int) {}
    }

    /**
     * The gift is stored under userId even when that user holds no seat; listeners hear about it
     * only if a seat currently has that user, at the first such position.
     */
    fun updateMaxGift(userId: String, roomMaxGiftModel: RoomMaxGiftModel) {
        maxGiftMap[userId] = roomMaxGiftModel
        val index = micList.indexOfFirst { it.userInfo?.id == userId }
        if (index >= 0) {
            listeners.forEach { it.onMaxGiftUpdated(index) }
        }
    }

    /**
     * Copies the items of list into micList, with the model objects themselves shared. It then
     * fires onSeatLoaded on every listener before replaying one onUserJoinMic per occupied seat,
     * so each listener sees the load event ahead of the join events.
     */
    fun updateMicList(list: List<RoomMicModel>) {
        AppLogger.log("listener size = ${listeners.size}")
        micList.clear()
        micList.addAll(list)
        listeners.forEach { it.onSeatLoaded() }
        // 麦上人数
        val micUserSize = micList.sumBy {
            if (it.userInfo != null) 1 else 0
        }
        // 把已经有用户麦位通知一下
        micList.forEachIndexed { index, roomMicModel ->
            roomMicModel.userInfo?.let {
                val msg = ChatRoomMsgJoinMicUserModel()
                msg.userInfo = it
                // This is the list position as text, not the seat model's own micIndex field.
                msg.micIndex = "$index"
                msg.micUserSize = micUserSize
                listeners.forEach {
                    it.onUserJoinMic(index, msg)
                }
            }
        }
    }

    /**
     * Registration waits until the view is on a window, and removal is tied to ON_DESTROY of the
     * view tree's lifecycle owner. With no lifecycle owner, the listener stays until
     * removeRoomSeatChangeListener or clearAll. A view that never attaches never registers it.
     */
    fun addListenerWhenAttached(view: View, roomSeatChangeListener: RoomSeatChangeListener) {
        if (view.isAttachedToWindow) {
            addRoomSeatChangeListener(roomSeatChangeListener)
            ViewTreeLifecycleOwner.get(view)?.lifecycle?.run {
                // An already destroyed lifecycle sends no further events to a new observer, so the
                // listener is dropped right away instead.
                if (currentState == Lifecycle.State.DESTROYED) {
                    removeRoomSeatChangeListener(roomSeatChangeListener)
                } else {
                    addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                source.lifecycle.removeObserver(this)
                                removeRoomSeatChangeListener(roomSeatChangeListener)
                            }
                        }
                    })
                }
            }
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    addRoomSeatChangeListener(roomSeatChangeListener)
                    ViewTreeLifecycleOwner.get(view)?.lifecycle?.run {
                        if (currentState == Lifecycle.State.DESTROYED) {
                            removeRoomSeatChangeListener(roomSeatChangeListener)
                        } else {
                            addObserver(object : LifecycleEventObserver {
                                override fun onStateChanged(
                                    source: LifecycleOwner,
                                    event: Lifecycle.Event
                                ) {
                                    if (event == Lifecycle.Event.ON_DESTROY) {
                                        source.lifecycle.removeObserver(this)
                                        removeRoomSeatChangeListener(roomSeatChangeListener)
                                    }
                                }
                            })
                        }
                    }
                    // The attach listener removes itself after the first attach, so later
                    // reattachments do not register the listener again.
                    view.removeOnAttachStateChangeListener(this)
                }

                // Detaching does not unregister; only ON_DESTROY of the lifecycle does.
                override fun onViewDetachedFromWindow(v: View) {}

            })
        }
    }

    /**
     * A late subscriber gets onSeatLoaded at once when seats are already known, but no
     * onUserJoinMic replay, so it must read micList for current occupants. The list keeps
     * duplicates, so adding the same listener twice makes it hear every event twice.
     */
    fun addRoomSeatChangeListener(listener: RoomSeatChangeListener) {
        listeners.add(listener)
        if (micList.isNotEmpty()) {
            listener.onSeatLoaded()
        }
    }

    /**
     * Removes one occurrence; removing a listener that is not registered does nothing.
     */
    fun removeRoomSeatChangeListener(listener: RoomSeatChangeListener) {
        listeners.remove(listener)
    }

    /**
     * Returns true only for a 2xx reply. A 401 reply is also passed to
     * AuthManager.handleUnauthorized. Any thrown exception becomes a synthetic 400 response, so
     * every failure, network errors included, comes back as false with no toast.
     */
    suspend fun leaveSeat(roomId: String): Boolean {
        val response = try {
            CheeseRepository.removeMicUser(roomId).also { resp ->
                if (resp.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AuthManager.handleUnauthorized()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMsg = when (e) {
                is HttpException -> if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
        }
        return response.isSuccessful
    }

    /**
     * Three gates run in order, and any of them returns false before a request is sent: the
     * certification dialog check, a FragmentActivity on top of the activity stack, and a grant of
     * the storage and audio permissions. Success returns true; a failed request shows a toast and
     * returns false.
     */
    suspend fun takeSeat(roomId: String, micIndex: String?, isInvite: Boolean = false): Boolean {
        if (!checkRealNameCertified()) {
            return false
        }
        val activity = ActivityStack.getInstance().topActivity
        if (activity !is FragmentActivity) return false
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
        if (!activity.awaitPermissions(permissions)) {
            return false
        }
        val paramsMap = EventParams()
        // The trigger label is set for both cases, but tracking is sent only when isInvite is
        // true, once, with the success or failure status added.
        when(isInvite) {
            true -> paramsMap.put("Invitationtrigger", "房主邀请")
            false -> paramsMap.put("Invitationtrigger", "系统自动")
        }
        val response = try {
            CheeseRepository.updateRoomMicIndex(roomId, micIndex).also { resp ->
                if (resp.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AuthManager.handleUnauthorized()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The mapped text becomes the body of the synthetic 400 response and is later read
            // back as the toast text. For example, a SocketTimeoutException ends up as the timeout
            // message in the toast, because that body does not start with '{'.
            val errorMsg = when (e) {
                is HttpException -> if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            Response.error<Any>(
                400,
                ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
            )
        }
        if (response.isSuccessful) {
            if(isInvite) {
                paramsMap.put("Invitationstatus", "上麦成功")//上麦结果包含上麦成功和上麦失败两种结果
                Tracker.eventWithParams("t8Cd4jK50niaYUTE", paramsMap)
            }
            return true
        } else {
            if(isInvite) {
                paramsMap.put("Invitationstatus", "上麦失败")//上麦结果包含上麦成功和上麦失败两种结果
                Tracker.eventWithParams("t8Cd4jK50niaYUTE", paramsMap)
            }
        }
        // The toast text comes from the error body. An empty body gives the HTTP code with a
        // generic network message. A body starting with '{' is read as JSON for its code and msg
        // fields. Any other body, the synthetic ones from the catch above included, is shown as it
        // is.
        val (code, message) = when {
            response.isSuccessful -> return false
            else -> {
                response.errorBody()?.string().let {
                    if (it.isNullOrEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else if (it?.startsWith("{") == true) {
                        try {
                            val resultJson = JSONObject(it)
                            // A missing msg field gives an empty toast, since optString returns an
                            // empty string; JSON that cannot be parsed falls back to the raw body
                            // text.
                            Pair(resultJson.optInt("code"), resultJson.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), it)
                        }
                    } else {
                        Pair(response.code(), it)
                    }
                }
            }
        }
        AppContextHolder.context.showToast(message)
        return false
    }

    /**
     * Suspends until the certification dialog settles. When realChecked is set, the MicJoinEntry
     * dialog decides: its button resumes true and dismissing resumes false. When that dialog is
     * not shown at all, the call resumes true at once.
     */
    private suspend fun checkRealNameCertified(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (UserManager.getInstance().userInfo.realChecked) {
                val result = CertifyDialog.MicJoinEntry.onTrigger(null, null)?.showWithDismiss(
                    ActivityStack.getInstance().topActivity,
                    "上麦",
                    onButtonClick = {
                        if(continuation.isActive) {
                            continuation.resume(true)
                        }
                    },
                    onDismiss = {
                        if(continuation.isActive) {
                            continuation.resume(false)
                        }
                    })
                if (result != true) {
                    if(continuation.isActive) {
                        continuation.resume(true)
                    }
                }
            } else {
                val result = CertifyDialog.RoomMicUncertified.onTrigger(null, null)?.show(
                    ActivityStack.getInstance().topActivity,
                    "上麦",
                    onClick = {
                        ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
                    })
                if(continuation.isActive) {
                    // Does not wait for the uncertified dialog: a shown dialog (result true)
                    // yields false, while a null or false result lets the seat request go ahead.
                    continuation.resume(result != true)
                }
            }
        }
    }

    /**
     * Returns the seat model's own micIndex field, which need not equal its position in micList;
     * null when the account holds no seat.
     */
    fun getMicIndex(account: String): String? = micList.find { it.userInfo?.id == account }?.micIndex

    fun hasUserOnMic(account: String): Boolean = getMicIndex(account) != null

    /**
     * Counts seats that have no user and a status of 0 or 1; seats with any other status value are
     * not counted.
     */
    fun getOccupiedMicCount(): Int = micList.count { it.userInfo == null && (it.status == 0 || it.status == 1)}

    fun loadMicList(type: Int) {// type 为 1 时逐个麦位同步状态和用户，其他值时全量更新列表
        // With no current room, the request is still sent, with an empty room id, unlike
        // fetchMaxGiftList, which skips it.
        val roomId = RoomManager.RoomStateHolder.roomLiveData.value?.roomId ?: ""
        // The seat listeners draw views, so the micList changes and their callbacks run on the main
        // thread; the request itself suspends off it.
        GlobalScope.launch(Dispatchers.Main) {
            val response = try {
                CheeseRepository
                    .fetchRoomMics(roomId, type).also {
                    if (it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AuthManager.handleUnauthorized()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error<Any>(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                )
            }
            // A successful reply with a list body never shows a toast. Any failure, including a
            // successful reply whose body is not a list, ends in a toast.
            val (code, message) = when {
                response.isSuccessful && response.body() is List<*> -> {
                    val result = response.body() as List<RoomMicModel>
                    // The type 1 sync makes two passes over the same positions. The first detects
                    // users who left and status changes on existing seats. The second writes the
                    // new occupants and chooses between join and move.
                    if (type == 1) {
                        // Maps each user who is still in the new list to their old position, so
                        // the second pass can report a move instead of a join.
                        val userIndexMap = ArrayMap<String, Int>()
                        // Only positions present in both lists are compared here; old seats past
                        // the end of result are neither checked nor removed.
                        micList.forEachIndexed { index, micModel ->
                            result.getOrNull(index)?.also { new ->
                                micModel.userInfo?.also { ou ->
                                    val newMicIndex = result.indexOfFirst { nm ->
                                        nm.userInfo?.id == ou.id
                                    }
                                    if (newMicIndex < 0) {// 用户不在麦上了
                                        micModel.userInfo = null
                                        // The leave event carries the old user explicitly, because
                                        // the seat's userInfo is already null by the time
                                        // listeners run.
                                        listeners.forEach {
                                            it.onUserLeaveMic(index, ChatRoomMsgJoinMicUserModel().apply {
                                                userInfo = ou
                                            })
                                        }
                                    } else {
                                        // Example: user A on old position 1 and new position 4 is
                                        // stored as A to 1, so position 4 later reports
                                        // onUserMoved(1, 4); if A stayed on position 1, it reports
                                        // onUserMoved(1, 1).
                                        userIndexMap[ou.id] = index
                                    }
                                }
                                // Only status is copied from the new model in this pass; apart
                                // from userInfo in the second pass, no other field of an existing
                                // seat model is refreshed.
                                if (new.status != micModel.status) {
                                    micModel.status = new.status
                                    listeners.forEach {
                                        it.onMicChanged(index, micModel)
                                    }
                                }
                            }
                        }
                        result.forEachIndexed { index, newMicModel ->
                            val micModel = micList.getOrNull(index)
                            if (micModel == null) {
                                // Positions past the old list are filled in order, so index equals
                                // the current size and the new model itself is appended. It
                                // reports a join when occupied and onMicChanged when empty.
                                micList.add(index, newMicModel)
                                if (newMicModel.userInfo != null) {
                                    val model = ChatRoomMsgJoinMicUserModel().apply {
                                        userInfo = newMicModel.userInfo
                                    }
                                    listeners.forEach {
                                        it.onUserJoinMic(index, model)
                                    }
                                } else {
                                    listeners.forEach {
                                        it.onMicChanged(index, newMicModel)
                                    }
                                }
                            } else {
                                // A seat that became empty is cleared with no callback here. If
                                // its user left entirely, the first pass already sent
                                // onUserLeaveMic; if the user moved, the move is reported at the
                                // new position.
                                if (newMicModel.userInfo == null) {
                                    micModel.userInfo = null
                                }
                                newMicModel.userInfo?.also { newUser ->
                                    micModel.userInfo = newUser
                                    val oldMicIndex = userIndexMap[newUser.id]
                                    // Join messages built here set only userInfo; micIndex and
                                    // micUserSize are not set, unlike those from updateMicList.
                                    val model = ChatRoomMsgJoinMicUserModel().apply {
                                        userInfo = newUser
                                    }
                                    // Every occupied position produces a join or a move on each
                                    // type 1 sync, even when nothing about that seat changed.
                                    if (oldMicIndex == null) {
                                        listeners.forEach {
                                            it.onUserJoinMic(index, model)
                                        }
                                    } else {
                                        listeners.forEach {
                                            it.onUserMoved(oldMicIndex, index, model)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Any other type replaces the whole list and replays the joins through
                        // updateMicList.
                        updateMicList(result)
                    }
                    // Leaves the coroutine, so the toast below runs only on failure.
                    return@launch
                }
                else -> {
                    response.errorBody()?.string().let {
                        if (it.isNullOrEmpty()) {
                            Pair(response.code(), "网络错误")
                        } else if (it?.startsWith("{") == true) {
                            try {
                                val resultJson = JSONObject(it)
                                Pair(resultJson.optInt("code"), resultJson.optString("msg"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Pair(response.code(), it)
                            }
                        } else {
                            Pair(response.code(), it)
                        }
                    }
                }
            }
            AppContextHolder.context.showToast(message)
        }
    }

    /**
     * Fetches the largest gift for each seated user and merges it into maxGiftMap. With no room
     * id, no request is made. Failures of any kind end silently, with no toast.
     */
    fun fetchMaxGiftList() {
        val roomId = RoomManager.RoomStateHolder.roomLiveData.value?.roomId ?: return
        GlobalScope.launch(Dispatchers.Main) {
            val response = try {
                (CheeseRepository.fetchRoomMaxGifts(roomId)).also { resp ->
                    if (resp.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AuthManager.handleUnauthorized()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            if (response.isSuccessful) {
                val body = response.body()
                // A null body also passes this check and is handled like an empty list.
                if (body is MutableList<*>?) {
                    val result = body as MutableList<RoomMaxGiftModel>?
                    if (result.isNullOrEmpty()) {
                        // 如果为空，需要把老的数据移除掉
                        maxGiftMap.clear()
                        // After the map is wiped, each occupied seat is notified so its display
                        // can drop the old gift.
                        micList.forEachIndexed { index, roomMicModel ->
                            if (roomMicModel.userInfo != null) {
                                listeners.forEach {
                                    it.onMaxGiftUpdated(index)
                                }
                            }
                        }
                    } else {
                        // Entries are only added or replaced: users missing from a non-empty reply
                        // keep their old gift in maxGiftMap.
                        result.forEach {
                            val key = it.toUser.id.toString()
                            val old = maxGiftMap[key]
                            // diff is true when a gift with the same giftId is already stored for
                            // this user, and only then is the entry skipped; a new or changed gift
                            // goes through updateMaxGift, which notifies its seat.
                            val diff = old?.gift != null && old.gift?.giftId == it.gift.giftId
                            if (!diff) {
                                updateMaxGift(it.toUser.id.toString(), it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Also drops every listener, including those bound to a view lifecycle, whose later removal
     * then finds nothing. The command processor registered in init stays in place, because init
     * does not run again.
     */
    fun clearAll() {
        micList.clear()
        userInfos.clear()
        listeners.clear()
        maxGiftMap.clear()
    }

    /**
     * Writes the volume to the first seat held by userId and notifies that position; a user
     * without a seat is ignored.
     */
    fun updateAudioVolume(userId: String, volume: Int) {
        val index = micList.indexOfFirst { it.userInfo?.id == userId }
        if (index >= 0) {
            micList[index].audioVolume = volume
            listeners.forEach {
                it.onAudioVolumeChanged(index)
            }
        }
    }
}
