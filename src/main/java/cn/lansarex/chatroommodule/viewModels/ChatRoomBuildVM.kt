/*
 * Drives the create-room screen: when created, it loads the available room modes into roomModes,
 * can load the user's own room to preselect a mode and name, and serves topic-name lists per tag
 * through an in-memory cache. Creating a room starts in chatRoomBuild, which checks the entered
 * name, handles the certification dialog, then asks the repository whether to build a new room or
 * join one; the build path continues in chatRoomCreate, which waits for ChatRoomManager's
 * callback. The mutable selection fields are set by the screen and read when the request map and
 * tracking parameters are built. Each suspend entry point bridges to viewModelScope coroutines
 * through suspendCancellableCoroutine.
 */
package cn.lansarex.chatroommodule.viewModels

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatRoomInfoModel
import cn.lansarex.commlib.model.ChatRoomNameTagsModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomBuildModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 创建房间
 */
class ChatRoomBuildVM : BaseViewModel() {

    /**
     * Read from the screen's extras under the key token; on the JOIN_ROOM path of chatRoomBuild
     * this value, not the response token, is passed to joinRoomWithDetails.
     */
    val token by autoExtra<String>("token")
    val authType by autoExtra<String>("authType")
    // 我的房间信息
    var roomInfo: ChatRoomInfoModel? = null

    /**
     * Selection fields filled by the screen; chatRoomBuild sends them with empty-string fallbacks
     * when they are null.
     */
    var roomModeId: String? = null
    var roomModeIndex = 0
    var roomModeTagId: String? = null
    var roomName: String? = null
    /**
     * Starts as the current user's avatar, assigned in init, and is sent as useRoomCover when
     * building or passed on when joining.
     */
    var avatar: String = ""   //房间背景

    /**
     * Set by fetchRoomModes; fetchMineRoomInfo only preselects a mode when this list is already
     * loaded and non-empty.
     */
    val roomModes = MutableLiveData<List<ChatRoomModesModel>>()

    var selectedModeIndex = -1
    /**
     * Set by fetchMineRoomInfo to the index of the user's current room mode.
     */
    val selectedModeIndexLive = MutableLiveData<Int>()

    var nameTagIndex = -1  //主题索引
    /**
     * Only chooses the label prefix of the Roomrandomname tracking value: recommended topic versus
     * manually typed topic.
     */
    var recommendedTopic = true  //是否是推荐主题

    // 主题缓存
    val nameTagsCache = ArrayMap<String, List<ChatRoomNameTagsModel>>()
    /**
     * Set true after a successful build or join response and false after any error response in
     * chatRoomBuild or chatRoomCreate.
     */
    var canSubmit = true

    init {
        avatar = UserManager.ins().avatar
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Modes are requested as soon as the ViewModel is created, because fetchMineRoomInfo only
        // preselects from roomModes.value.
        fetchRoomModes()
    }

    /**
     * 查询房间模式
     */
    private fun fetchRoomModes() {
        viewModelScope.launch {
            var response = OperatingRuntimeExceptionCodeParser.tryInvoke {
                CheeseRepository.fetchChatRoomModes()
            }

            // A failed response or a body of the wrong type shows the second element of
            // parseError's pair as a toast, and roomModes keeps its previous value.
            if (!response.isSuccessful || response.body() !is MutableList<ChatRoomModesModel>) {
                parseError(response).run {
                    showToast(AppContextHolder.getContext(), second)
                }
            }
            if (response.isSuccessful && response.body() is MutableList<ChatRoomModesModel>) {
                roomModes.value = response.body() as MutableList<ChatRoomModesModel>
            }
        }

    }

    /**
     * 查询自己的房间信息
     */
    fun fetchMineRoomInfo() {
        viewModelScope.launch {
            var response = OperatingRuntimeExceptionCodeParser.tryInvoke {
                CheeseRepository.fetchChatRoomInfo()
            }

            if (response.isSuccessful && response.body() is ChatRoomInfoModel) {
                roomInfo = response.body() as ChatRoomInfoModel
                roomInfo?.let { roomInfo ->
                    roomModes.value?.let { roomModes ->
                        if (roomModes.isNotEmpty()) {
                            // Matches by string id; for example, roomModeId 3 matches the mode
                            // whose id is "3". If no mode matches, the index falls back to 0, the
                            // first mode.
                            var index = roomModes.indexOfFirst { it.id == roomInfo.roomModeId.toString() }

                            if (index < 0) index = 0

                            // The name and selection are only applied when the chosen mode has at
                            // least one tag, so a mode without tags leaves roomName and
                            // selectedModeIndexLive untouched.
                            roomModes[index]?.roomModeTags?.run {
                                if (isNotEmpty()) {
                                    roomName = roomInfo.roomName
                                    selectedModeIndexLive.value = index
                                    Tracker.event("sMAA440Ink5VxtTA")
                                }
                            }

                        }
                    }
                }
            }

            // The error is parsed here but not shown to the user.
            if (!response.isSuccessful || response.body() !is ChatRoomInfoModel)
                parseError(response)
        }

    }

    /**
     * 创建房间
     *
     * @return true成功,false失败
     */
    suspend fun chatRoomBuild(): Boolean = suspendCancellableCoroutine {
        // A null or blank name (for example "  ", which trims to empty) shows a toast asking for a
        // room topic and resumes false before any dialog or network call.
        roomName?.trim().let { name ->
            if (TextUtils.isEmpty(name)) {
                showToast(AppContextHolder.getContext(), "请输入房间主题")
                it.resume(false)
                return@suspendCancellableCoroutine
            }
        }
        val user = UserManager.ins().userInfo
        // When a dialog and a top activity exist, a certified user must confirm it; the confirm
        // callback runs chatRoomBuild again in a new coroutine and resumes with that result, and
        // this call returns without resuming until then.
        if (user?.realChecked == true) {     // 已经实名
            CertifyDialog.RoomCreateEntry.onTrigger(null, null)?.let { dialog ->
                ActivityStack.getInstance().topActivity?.let { activity ->
                    dialog.show(activity, "创建房间") {
                        viewModelScope.launch {
                            it.resume(chatRoomBuild())
                        }
                    }
                    return@suspendCancellableCoroutine
                }
            }
        } else {
            // An uncertified user gets a dialog whose confirm action opens the real-name route;
            // the build resumes false right away, whether or not the user confirms.
            CertifyDialog.RoomCreateUncertified.onTrigger(null, null)?.let { dialog ->
                ActivityStack.getInstance().topActivity?.let { activity ->
                    dialog.show(activity, "创建房间") {
                        ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
                    }
                    it.resume(false)
                    return@suspendCancellableCoroutine
                }
            }
        }
        // Reached only when no dialog or no top activity was available; the loading indicator is
        // shown before the build request.
        showLoading()
        viewModelScope.launch {
            var response = OperatingRuntimeExceptionCodeParser.tryInvoke {
                CheeseRepository.fetchChatRoomBuild()
            }
            if (response.isSuccessful && response.body() is ChatRoomBuildModel) {
                (response.body() as ChatRoomBuildModel).let { model ->
                    if (TextUtils.equals("BUILD_ROOM", model.authType)) {
                        // Empty strings replace null fields, so the request map holds no null
                        // values.
                        var map = HashMap<String, String>().apply {
                            this["buildRoomToken"] = model.token ?: ""
                            this["roomModeId"] = roomModeId ?: ""
                            this["roomModeTagId"] = roomModeTagId ?: ""
                            this["roomName"] = roomName ?: ""
                            this["useRoomCover"] = avatar ?: ""
                        }
                        it.resume(chatRoomCreate(map))
                    } else if (TextUtils.equals("JOIN_ROOM", model.authType)) { //加入房间
                        canSubmit = true
                        EventParams().apply {
                            put("Createstatus", "创建成功")
                            if (recommendedTopic)
                                put("Roomrandomname", "推荐主题ID:$roomName")
                            else
                                put("Roomrandomname", "手动输入主题:$roomName")
                        }.run {
                            Tracker.eventWithParams("nbTCDoE2AiAQ7lSD", this)
                        }

                        ChatRoomManager.getInstance().joinRoomWithDetails(
                            token,
                            roomModeId ?: "",
                            roomName ?: "", roomModeTagId ?: "", avatar
                        )

                        it.resume(true)
                    }
                }
            } else {
                // Any failed or mistyped response clears canSubmit, shows parseError's message and
                // resumes false.
                parseError(response).run {
                    canSubmit = false
                    showToast(AppContextHolder.getContext(), second)
                    it.resume(false)
                }
            }
        }

    }

    /**
     * Sends the create request with the assembled map and suspends until ChatRoomManager reports
     * onSuccess or onFailed. Each handler clears the callback before resuming, so this
     * continuation does not stay registered with the manager.
     */
    private suspend fun chatRoomCreate(map: @JvmSuppressWildcards Map<String, String>): Boolean =
        suspendCancellableCoroutine {
            viewModelScope.launch {
                var response = OperatingRuntimeExceptionCodeParser.tryInvoke {
                    CheeseRepository.createChatRoom(map)
                }
                if (response.isSuccessful && response.body() is ChatRoomBuildModel) {
                    (response.body() as ChatRoomBuildModel).let { model ->
                        canSubmit = true
                        // The callback is registered before joinByToken is called, so a result
                        // reported during the join reaches it.
                        ChatRoomManager.getInstance()
                            .setCallback(object : ChatRoomManager.RoomCallback {
                                override fun onFailed() {
                                    ChatRoomManager.getInstance().setCallback(null)
                                    it.resume(false)
                                }
                                override fun onSuccess() {
                                    ChatRoomManager.getInstance().setCallback(null)
                                    it.resume(true)
                                }
                            })

                        // Only a JOIN_ROOM authType starts a join; for other types the callback is
                        // registered and success is tracked, but no join starts here.
                        if (TextUtils.equals("JOIN_ROOM", model.authType)) {
                            ChatRoomManager.getInstance().joinByToken(model.token)
                        }
                        EventParams().apply {
                            if (recommendedTopic)
                                put("Roomrandomname", "推荐主题ID:$roomName")
                            else
                                put("Roomrandomname", "手动输入主题:$roomName")
                            put("Createstatus", "创建成功")
                        }.run {
                            Tracker.eventWithParams("nbTCDoE2AiAQ7lSD", this)
                        }
                    }
                }
                // Error path: it records a failed-creation tracking event, then branches on the
                // numeric code from parseError. Code 11430 opens the real-name authentication
                // route, 18064 shows the uncertified dialog whose confirm opens the user's
                // real-name screen, and any other code shows the message as a toast. Every branch
                // resumes false.
                if (!response.isSuccessful || response.body() !is ChatRoomBuildModel)
                    parseError(response).run {
                        val code = first
                        canSubmit = false
                        EventParams().apply {
                            put("Createstatus", "创建失败")
                            if (recommendedTopic)
                                put("Roomrandomname", "推荐主题ID:$roomName")
                            else
                                put("Roomrandomname", "手动输入主题:$roomName")
                        }.run {
                            Tracker.eventWithParams("nbTCDoE2AiAQ7lSD", this)
                        }

                        when (code) {
                            11430 -> {
                                ARouter.getInstance()
                                    .build("/chatroom/RealNameAuthenticationActivity").navigation()
                            }
                            18064 -> {
                                CertifyDialog.RoomCreateUncertified.onTrigger(null, null)?.let { dialog ->
                                    ActivityStack.getInstance().topActivity?.let { activity ->
                                        dialog.show(activity, "创建房间") {
                                            ARouter.getInstance()
                                                .build("/mine/RealMeAuthActivity")
                                                .navigation()
                                        }
                                    }
                                }
                            }
                            else -> {
                                showToast(AppContextHolder.getContext(), second)
                            }
                        }
                        it.resume(false)
                    }
            }
        }


    /**
     * 获取主题
     */
    suspend fun fetchNamesByTag(tagId: String): List<ChatRoomNameTagsModel>? =
        suspendCancellableCoroutine {
            // A cached non-empty list for the tag is returned without a request; an empty cached
            // list counts as missing and is fetched again.
            nameTagsCache[tagId]?.let { cache ->
                if (cache.isNotEmpty()) {
                    it.resume(cache)
                    return@suspendCancellableCoroutine
                }
            }

            viewModelScope.launch {
                var response = OperatingRuntimeExceptionCodeParser.tryInvoke {
                    CheeseRepository.fetchNameTags(tagId)
                }

                if (response.isSuccessful && response.body() is MutableList<ChatRoomNameTagsModel>) {
                    var list = response.body() as MutableList<ChatRoomNameTagsModel>
                    // Successful lists are cached per tag id, including empty ones, which the
                    // cache check above will still fetch again.
                    nameTagsCache[tagId] = list
                    it.resume(list)
                } else {
                    // On error the message is shown as a toast and null is returned, which callers
                    // can tell apart from an empty list.
                    parseError(response).run {
                        showToast(AppContextHolder.getContext(), second)
                        it.resume(null)
                    }
                }
            }
        }


}
