/*
 * Lets a chat room's users start, pause and switch background music, and keeps every member's view
 * of the current track in step through group messages. A subclass is built with its fragment. The
 * init block registers a group message listener with the chat service and removes it when the
 * fragment is destroyed. A tap on the music icon decides from the room mode and the user's role
 * whether to open the control dialog or the audience dialog. The control dialog's callbacks go
 * through startPlayingMusic, which first reports the new status to the server and plays only after
 * the server accepts it. Each play or pause is sent as a custom group message and posted on
 * EventBus, and subclasses react through the three abstract hooks.
 */
package cn.lansarex.chatroommodule.binder

import android.Manifest
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM
import cn.lansarex.commlib.event.MusicChangeEvent
import cn.lansarex.commlib.event.MusicMineState
import cn.lansarex.commlib.room.TrtcRoomManager
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.MusicPlayerManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chatRoom.MusicMineModel
import cn.lansarex.commlib.model.chatRoom.MusicMineSendModel
import cn.lansarex.commlib.model.chatRoom.MusicMineV2Model
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.JsonValidator
import cn.lansarex.commlib.utils.MusicListUtils
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.permissions.requestPermissions
import cn.lansarex.commlib.widgets.dialog.bgmusic.ChatRoomMusicAudienceDialog
import cn.lansarex.commlib.widgets.dialog.bgmusic.ChatRoomMusicDialog
import cn.lansarex.gates.chat.IChatService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.launchInView
import com.quavivex.base.ext.parseIntOrZero
import com.quavivex.base.ext.showToast
import com.quavivex.base.ext.toJsonString
import com.quavivex.base.net.AuthManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.trtc.TRTCCloud
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Shared room music behaviour for a fragment; subclasses supply only the UI reactions declared at
 * the end of the class.
 */
abstract class RoomMusicBinder(private val fragment: Fragment) {
    /**
     * Holds a user id: the music owner's id from the server in room mode "7", or the local user's
     * id after a play succeeds.
     */
    protected var statusText:String?=null
    /**
     * Applies music updates sent by other members, in the same URI format that buildMusicMessage
     * produces.
     */
    private val messageListener = object : IChatService.MessageReceiveListener {
        override fun onMessageReceived(groupId: String?, uri: Uri) {
            val host = uri.host
            val path = uri.path
            val contentKey = "$host$path"
            // Messages for any other group, or with any other route, are ignored.
            if (groupId == RoomManager.RoomStateHolder.roomLiveData.value?.roomId && "chatroom/music/musicdetail" == contentKey) {
                val musicJson = uri.getQueryParameter("music")
                // A missing or malformed music parameter is dropped before Gson parses it.
                if (!JsonValidator.isJson(musicJson)) return
                val gson: Gson = GsonBuilder().setLenient().create()
                val musicModel = gson.fromJson(musicJson, MusicMineSendModel::class.java)
                val state = MusicMineState()
                state.setMusicMine(musicModel)
                // The sender's musicListId becomes the playlist position, so receivers see the
                // same index the sender played.
                state.setPosition(musicModel.musicListId)
                EventBus.getDefault().post(state)
                onMusicChanged(musicModel)
            }
        }

        // Custom messages are not handled here, and returning false leaves them to other
        // listeners.
        override fun onCustomMessage(
            groupId: String?,
            sender: String?,
            emotionId: String?,
            userInfos: JsonElement?,
            customText: String,
            customBody: JsonObject
        ): Boolean = false
    }

    /**
     * The listener is added at once. If the fragment is already destroyed, it is taken off again
     * straight away, because no ON_DESTROY event would come later to remove it.
     */
    init {
        ARouter.getInstance().navigation(IChatService::class.java)?.addMessageReceiveListener(messageListener)
        val lifecycle = fragment.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            ARouter.getInstance().navigation(IChatService::class.java)?.removeMessageReceiverListener(messageListener)
        } else {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event
                ) {
                    // The observer removes itself along with the listener, so the chat service
                    // holds no reference to a destroyed fragment.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        ARouter.getInstance().navigation(IChatService::class.java)?.removeMessageReceiverListener(messageListener)
                    }
                }
            })
        }
    }

    /**
     * Does nothing when no room is loaded.
     */
    protected fun onClickMusicIcon() {
        val room = RoomManager.RoomStateHolder.roomLiveData.value ?: return
        Tracker.event("tVekOF4ntnynS1hb")
        // In room mode "7" the server decides who controls the music. In every other mode the
        // locally cached role decides.
        if (room.roomModeId == "7") {
            val view = fragment.view ?: return
            view.launchInView {
                // Any exception is turned into a 400 error response whose body is a plain-text
                // message. This way success and failure both go through the same checks below.
                val response = try {
                    val result = CheeseRepository.fetchMusicMine(room.roomId)
                    // A 401 starts reauthorization, but the response is still returned as a
                    // failure, so its error body is shown below.
                    if (result.code() == 401) {
                        AuthManager.reauthorize()
                    }
                    result
                } catch (e: Exception) {
                    e.printStackTrace()
                    val message = when (e) {
                        is HttpException -> {
                            if (e.code() == 401) {
                                "登录超时，请重新授权登录"
                            } else {
                                "${e.code()} ${e.message()}"
                            }
                        }

                        is SocketTimeoutException -> "请求超时，请检查网络连接"
                        is IOException -> "请求失败，请检查网络连接"
                        is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                        else -> "网络异常"
                    }
                    // For example, a SocketTimeoutException becomes code 400 with the timeout
                    // message. That body does not start with "{", so it becomes Pair(400, message)
                    // below and is shown as a toast.
                    Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message))
                }
                // If the returned user id matches the local user, the permission and control
                // dialog path is taken. Otherwise the audience dialog opens for that user id.
                if (response.isSuccessful && response.body() is MusicMineV2Model) {
                    statusText = (response.body() as MusicMineV2Model).userId.toString()
                    if ((response.body() as MusicMineV2Model).userId.toString() == room.userInfo?.id) {
                        requestMusicPermission()
                    } else {
                        showAudienceDialog((response.body() as MusicMineV2Model).userId.toString())
                    }
                }

                // Runs only on failure. A JSON error body supplies its own "code" and "msg". A
                // body that cannot be parsed falls back to the raw text, and an empty body gives a
                // generic message.
                val errorPair = if (!response.isSuccessful || response.body() !is MusicMineV2Model) {
                    val errorText = response.errorBody()?.string().orEmpty()
                    if (errorText.isEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else if (errorText.startsWith("{")) {
                        try {
                            val jsonObject = JSONObject(errorText)
                            Pair(
                                jsonObject.optInt("code"),
                                jsonObject.optString("msg")
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), errorText)
                        }
                    } else {
                        Pair(response.code(), errorText)
                    }
                } else null
                errorPair?.let {
                    showToast(AppContextHolder.StringResUtils.context, it.second)
                }
            }
        } else {
            // Role "1" gets the control dialog. Any other role gets the audience dialog, with the
            // owner id passed as its argument.
            if (RoomManager.RoomStateHolder.currentRole == "1") {
                requestMusicPermission()
            } else {
                showAudienceDialog(room.ownerId)
            }
        }
    }

    /**
     * The control dialog opens only after RECORD_AUDIO is granted; a denial shows a toast instead.
     */
    private fun requestMusicPermission() {
        fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO)) { granted ->
            if (granted) {
                showMusicDialog()
            } else {
                ToastUtils.show(AppContextHolder.StringResUtils.context, "请先授予录音权限")
            }
        }
    }

    /**
     * Does nothing without a room. It also stops early, after registering the observer, if there
     * is no top activity to host the dialog.
     */
    private fun showMusicDialog() {
        val room = RoomManager.RoomStateHolder.roomLiveData.value ?: return

        // 设置BGM观察者
        val trtcCloud = TRTCCloud.sharedInstance(AppContextHolder.StringResUtils.context)
        // The room id, converted by parseIntOrZero, is used as the music id in every TRTC call in
        // this class. That way this observer reports on the same track that playMusic starts and
        // pauseMusicPlayback pauses.
        trtcCloud.audioEffectManager.setMusicObserver(
            room.roomId.parseIntOrZero(), object : TXAudioEffectManager.TXMusicPlayObserver {
                override fun onStart(id: Int, errCode: Int) {
                }

                override fun onPlayProgress(
                    id: Int,
                    curTimeMS: Long,
                    durationMS: Long
                ) = Unit

                // In "single" mode the current track is restarted at the same index. Any other
                // playlist name, "cycle" included, moves on to the next track.
                override fun onComplete(id: Int, errCode: Int) {
                    val playerManager = MusicPlayerManager.ins()
                    if (TextUtils.equals(playerManager.playlistName, "single")) {
                        val index: Int = playerManager.musicPlayListId
                        val playMusicList: List<MusicMineModel> =
                            playerManager.playMusicList
                        startPlayingMusic(
                            index,
                            playMusicList,
                            playerManager.currentMusic
                        )
                    } else if (TextUtils.equals(playerManager.playlistName, "cycle")) {
                        skipToNextMusic()
                    } else {
                        skipToNextMusic()
                    }
                }
            })
        // 显示音乐Dialog
        val context = ActivityStack.getInstance().topActivity ?: return
        ChatRoomMusicDialog.ChatRoomMusicDialogBuilder(context)
            .setCurrentMusic(room.currentPlayMusicModel)
            .setControlListener(object : ChatRoomMusicDialog.MusicControlListener {
                override fun startPlayback(
                    index: Int?,
                    playlist: List<MusicMineModel>?,
                    model: MusicMineModel?,
                ) {
                    // The dialog's stopMusic passes no track, which leaves playback as it is, as
                    // startPlayingMusic does for a null model. With a track the dialog must pass an
                    // index and a list. A null there throws.
                    if (model == null) return
                    startPlayingMusic(index!!, playlist!!, model)
                }

                override fun pausePlayback() {
                    pauseMusicPlayback()
                }

                override fun seekTo(position: Int) {
                    TRTCCloud.sharedInstance(AppContextHolder.StringResUtils.context)
                        .audioEffectManager.setAllMusicVolume(position)
                    if (position > 0) {
                        ChatRoomManager.getInstance().isBgmEnabled
                    }
                }

                override fun resumePlayback() {
                    skipToNextMusic()
                }

                override fun playPrevious() {
                    skipToLastMusic()
                }

                override fun playNext() {
                    TRTCCloud.sharedInstance(AppContextHolder.StringResUtils.context)
                        .audioEffectManager.stopPlayMusic(room.roomId.parseIntOrZero())
                    room.currentPlayMusicModel = null
                    MusicPlayerManager.ins().playlistTitle = "stop"
                    MusicPlayerManager.ins().currentMusic?.playStatus = "stop"
                    onPlaybackStopped()
                    sendMusicMessage(
                        MusicPlayerManager.ins().musicPlayListId,
                        MusicPlayerManager.ins().currentMusic
                    )
                }
            })
            .build()
            .show(fragment.childFragmentManager, "MusicDialog")
    }

    /**
     * A null track sends nothing and posts no event.
     */
    private fun sendMusicMessage(
        index: Int,
        model: MusicMineModel?,
    ) {
        if (model == null) {
            return
        }

        // The payload is the URI bytes from buildMusicMessage. With no room loaded the group id is
        // empty. The null callback means the send result is not observed.
        V2TIMManager.getInstance().sendGroupCustomMessage(
            buildMusicMessage(index, model),
            RoomManager.RoomStateHolder.roomLiveData.value?.roomId
                .orEmpty(),
            2,
            null
        )
        // The same MusicMineState that receivers post is posted locally, so the sender's own
        // listeners update without waiting for the group message.
        val event = MusicMineState()
        event.setPosition(index)
        event.setMusicMine(model)
        EventBus.getDefault().post(event)
        onMusicChanged(model)
    }

    /**
     * Returns null for a null track, but sendMusicMessage already filters nulls before calling it.
     */
    private fun buildMusicMessage(
        index: Int?,
        model: MusicMineModel?,
    ): ByteArray? {
        if (model == null) {
            return null
        }
        // Copies the track fields into the wire model with msgType 2. A null index leaves
        // musicListId at the model's default.
        val musicMineSendModel = MusicMineSendModel().apply {
            id = model.id
            musicName = model.musicName
            musicCreator = model.musicCreator
            url = model.url
            creator = model.creator
            creatorAvatar = model.creatorAvatar
            createdDate = model.createdDate
            playStatus = model.playStatus
            msgType = 2
            if (index != null) {
                musicListId = index
            }
        }
        // Uri.encode lets the JSON survive as a query value. The receiver's getQueryParameter
        // decodes it back before the JSON check.
        val json = "cheese://chatroom/music/musicdetail?music=${Uri.encode(musicMineSendModel.toJsonString())}"
        return json.toByteArray()
    }

    /**
     * Plays the manager's next track at the current playlist index. If there is no next track,
     * startPlayingMusic returns without playing, but the change event is still posted.
     */
    private fun skipToNextMusic(){
        val oldMusic: MusicMineModel? = MusicPlayerManager.ins().currentMusic
        val nextMusic: MusicMineModel? = MusicPlayerManager.ins().nextMusic
        startPlayingMusic(
            MusicPlayerManager.ins().musicPlayListId,
            MusicPlayerManager.ins().playMusicList,
            nextMusic
        )

        val event = MusicChangeEvent()
        event.oldModel = nextMusic
        event.newModel = oldMusic
        event.name = "next"
        EventBus.getDefault().post(event)
    }

    /**
     * Plays the manager's previous track at the current playlist index. If there is none, nothing
     * plays, but the "last" event is still posted.
     */
    private fun skipToLastMusic(){
        val currentMusic: MusicMineModel? = MusicPlayerManager.ins().currentMusic
        val oldMusic: MusicMineModel? = MusicPlayerManager.ins().previousMusic
        startPlayingMusic(
            MusicPlayerManager.ins().musicPlayListId,
            MusicPlayerManager.ins().playMusicList,
            oldMusic
        )

        val event = MusicChangeEvent()
        event.oldModel = oldMusic
        event.newModel = currentMusic
        event.name = "last"
        EventBus.getDefault().post(event)
    }


    /**
     * A null track is ignored. Otherwise nothing changes locally until the server accepts the
     * "play" status. On an error only a toast is shown and the current track stays as it was.
     */
    private fun startPlayingMusic(
        index: Int,
        playlist: List<MusicMineModel>,
        model: MusicMineModel?,
    ) {
        if (model == null) {
            return
        }

        uploadMusicList(index, model.id, "play", object : BaseChatRoomVM.Callback {
            override fun onSuccess() {
                statusText = UserManager.getInstance().userId
                MusicPlayerManager.ins().playlistTitle = "play"
                // The track that was current is found in the new playlist and marked "stop" before
                // the new one is marked "play", so at most these two entries change status.
                val positionInList =
                    MusicListUtils.indexOfMusic(playlist, MusicPlayerManager.ins().currentMusic)
                if (positionInList != null && playlist[positionInList] != null) {
                    playlist[positionInList].playStatus = "stop"
                }
                model.playStatus = "play"
                MusicPlayerManager.ins().currentMusic = model
                // The manager's playlist and the room's music list are both replaced, so the
                // dialog and next or previous lookups read the same list.
                MusicPlayerManager.ins().setPlaylist(index, playlist)
                RoomManager.RoomStateHolder.roomLiveData.value?.musicMineList = playlist
                playMusic(index, model)
            }

            override fun onError(errorMsg: String?) {
                ToastUtils.show(errorMsg)
            }
        })
    }

    /**
     * Pauses locally first. Then, only if a track is current, it broadcasts the "pause" status and
     * reports it to the server without a callback.
     */
    private fun pauseMusicPlayback(){
        val trtcCloud = TRTCCloud.sharedInstance(AppContextHolder.StringResUtils.context)
        trtcCloud.audioEffectManager.pausePlayMusic(RoomManager.RoomStateHolder.roomLiveData.value?.roomId.parseIntOrZero())
        MusicPlayerManager.ins().playlistTitle = "pause"
        MusicPlayerManager.ins().currentMusic?.playStatus = "pause"
        onPlaybackStopped()
        if (MusicPlayerManager.ins().currentMusic != null) {
            sendMusicMessage(
                MusicPlayerManager.ins().musicPlayListId,
                MusicPlayerManager.ins().currentMusic
            )
            uploadMusicList(
                MusicPlayerManager.ins().musicPlayListId,
                MusicPlayerManager.ins().currentMusic.id,
                "pause"
            )
        }
    }

    /**
     * Broadcasts the track before starting local playback, so other members are told even if the
     * TRTC start fails. Public so that callers outside this class can start a track directly.
     */
    fun playMusic(index: Int, musicModel: MusicMineModel) {
        sendMusicMessage(index, musicModel)
        // Any music still playing is stopped before the new track starts. The stop also clears the
        // current track, so the new one is made current again for next and previous.
        ChatRoomManager.getInstance().stopMusicPlayback()
        MusicPlayerManager.ins().currentMusic = musicModel
        // 播放音乐
        val audioMusicParam = TXAudioEffectManager.AudioMusicParam(
            RoomManager.RoomStateHolder.roomLiveData.value?.roomId.parseIntOrZero(),
            musicModel.url
        )
        // Publishing sends the music into the room's outgoing audio, so remote listeners hear it
        // as well as the local device.
        audioMusicParam.publish = true
        // Pitch is reset to 0 and volume is taken from the manager on every start, so settings
        // from an earlier track do not carry over.
        TRTCCloud.sharedInstance(AppContextHolder.StringResUtils.context).audioEffectManager.setMusicPitch(
            RoomManager.RoomStateHolder.roomLiveData.value?.roomId.parseIntOrZero(),
            0f
        )
        TRTCCloud.sharedInstance(AppContextHolder.StringResUtils.context).audioEffectManager
            .setMusicPlayoutVolume(
                RoomManager.RoomStateHolder.roomLiveData.value?.roomId.parseIntOrZero(),
                MusicPlayerManager.ins().musicPlayVolume
            )
        TRTCCloud.sharedInstance(AppContextHolder.StringResUtils.context).audioEffectManager.startPlayMusic(
            audioMusicParam
        )
        // The subclass hook runs right after the start call is made, not when TRTC's onStart
        // fires.
        onPlayStarted()
        // Stored on the room so the next control dialog opens with this track as current.
        RoomManager.RoomStateHolder.roomLiveData.value?.currentPlayMusicModel = musicModel
    }

    /**
     * Reports the playlist index, track id and status ("play" or "pause") for the current room,
     * using an empty room id when none is loaded. The request runs on the IO scheduler, and the
     * callback, which is optional, is called on the main thread.
     */
    protected fun uploadMusicList(
        index: Int,
        musicId: Int,
        status: String,
        callback: BaseChatRoomVM.Callback? = null,
    ) {
        ApiClient.getInstance().setMusicPlayStatus(
            RoomManager.RoomStateHolder.roomLiveData.value?.roomId.orEmpty(),
            index,
            musicId,
            status
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel?>() {
                override fun onSuccess(t: EmptyModel?) {
                    callback?.onSuccess()
                }

                // The base observer's error handling runs first, and then the callback gets the
                // message.
                override fun dispatchError(responseCode: Int, message: String) {
                    super.dispatchError(responseCode, message)
                    callback?.onError(message)
                }
            })
    }

    /**
     * The argument is handed to setRoomId as it is. The callers here pass a user id: the owner id
     * or the id returned by the server.
     */
    private fun showAudienceDialog(
        roomId: String,
    ) {
        ChatRoomMusicAudienceDialog.ChatRoomMusicAudienceDialogBuilder()
            .setRoomId(roomId)
            .build()
            .show(fragment.childFragmentManager, "MusicAudienceDialog")
    }


    /**
     * Called with each music update, whether it was received from the group or sent from this
     * device.
     */
    abstract fun onMusicChanged(model: MusicMineModel?)
    /**
     * Called after local music playback is started.
     */
    abstract fun onPlayStarted()
    /**
     * Called after local playback is paused or stopped from the control dialog.
     */
    abstract fun onPlaybackStopped()
}
