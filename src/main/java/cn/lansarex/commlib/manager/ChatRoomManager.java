/*
 * Keeps the app-wide state of the chat room the user is in and drives joining, creating, reopening
 * and leaving it. A join by id checks anonymous voice, reopens the room if it is already current,
 * else trades id and password for a token; the token path exits any live TRTC room, calls the
 * create-room API, and switchRoom then leaves the old room and opens the room page through
 * ARouter. Leaving runs through leaveRoom, which resets flags, stops room music, drops the
 * callback and clears the room here and in ChatRoomManager2.
 */
package cn.lansarex.commlib.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.lansarex.commlib.certify.CertifyDialog;
import cn.lansarex.commlib.event.ExitChatRoomEvent;
import cn.lansarex.commlib.model.chatRoom.ChatRoomMultiItemModel;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.trtc.TRTCVoiceRoomImpl;
import cn.lansarex.commlib.room.RoomCallbacks;
import cn.lansarex.commlib.room.RoomStateListener;
import cn.lansarex.commlib.room.TrtcRoomManager;
import cn.lansarex.commlib.model.BaseModel;
import cn.lansarex.commlib.model.app.RoomEntryModel;
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.ITrackingService;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.AnonymousVoiceUtils;
import cn.lansarex.commlib.utils.JsBridge;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.NumberUtils;
import cn.lansarex.commlib.utils.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavivex.base.activity.ActivityStack;
import com.quavivex.base.ui.floating.FloatingWindowManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("StaticFieldLeak")
public class ChatRoomManager {

    /**
     * Room the user is in; set by switchRoom and setCurrentRoom, nulled by releaseRoom, and read
     * by the join path to decide whether a live room must be exited first.
     */
    private ChatRoomModel currentRoom;

    /**
     * Cleared to null by leaveRoom.
     */
    private List<ChatMessageItem> roomList;

    /**
     * Application context taken once when the singleton is built; used for toasts, the
     * anonymous-voice check and the TRTC instance.
     */
    private Application appContext = AppContext.getApplication();

    private ChatRoomManager() {

    }

    private boolean loading;
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Reset to true by leaveRoom, so each new room starts with voice on.
     */
    private boolean voiceEnabled = true;
    public void setVoiceEnabled(boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
    }
    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    /**
     * Reset to true by leaveRoom, like voiceEnabled.
     */
    private boolean bgmEnabled = true;
    public void setBgmEnabled(boolean bgmEnabled) {
        this.bgmEnabled = bgmEnabled;
    }
    public boolean isBgmEnabled() {
        return bgmEnabled;
    }

    /**
     * Result hook for the current join or create; leaveRoom sets it back to null, so a caller must
     * set it again before each attempt.
     */
    public interface RoomCallback {
        void onSuccess();
        void onFailed();
    }

    private RoomCallback callback;
    public void setCallback(RoomCallback callback) {
        this.callback = callback;
    }

    /**
     * Holder class loaded on the first getInstance call, giving one lazily built instance without
     * locking.
     */
    public static class SingletonHolder {
        private static ChatRoomManager instance = new ChatRoomManager();
    }

    /**
     * Clears the room in ChatRoomManager2 as well as here, keeping both managers in step.
     */
    private void releaseRoom(){
        ChatRoomManager2.getInstance().clearChatRoom();
        currentRoom = null;
    }

    /**
     * Unlike switchRoom, which assigns currentRoom directly, this also hands the model to
     * ChatRoomManager2.
     */
    public void setCurrentRoom(ChatRoomModel model){
        ChatRoomManager2.getInstance().setChatRoomModel(model);
        currentRoom = model;
    }

    public ChatRoomModel getCurrentRoom(){
        return currentRoom;
    }

    public void setRoomList(List<ChatMessageItem> list){
        roomList = list;
    }

    public List<ChatMessageItem> getRoomList(){
        return roomList;
    }

    public static ChatRoomManager getInstance() {
        return ChatRoomManager.SingletonHolder.instance;
    }

    /**
     * Despite the name, returns the shared singleton rather than a new object.
     */
    public static ChatRoomManager newInstance() {
        return getInstance();
    }

    private List<ChatRoomMultiItemModel> multiItemModelList;

    public void setChatRoomMsgData(List<ChatRoomMultiItemModel> multiItemModelList) {
        this.multiItemModelList = multiItemModelList;
    }

    public List<ChatRoomMultiItemModel> getMultiItemModelList() {
        return multiItemModelList;
    }

    /**
     * Same value as getCurrentRoom.
     */
    public ChatRoomModel getChatRoomModel() {
        return currentRoom;
    }

    /**
     * Both this and isOpenRoomVoice are set back to true by clearChatRoom.
     */
    private boolean isOpenRoomMic = true; //控制房间话筒
    public void openRoomMic(boolean isOpenRoomMic) {
        this.isOpenRoomMic = isOpenRoomMic;
    }
    public boolean isOpenRoomMic() {
        return isOpenRoomMic;
    }

    private boolean isOpenRoomVoice = true; //扬声器
    public void openRoomVoice(boolean isOpenRoomVoice) {
        this.isOpenRoomVoice = isOpenRoomVoice;
    }
    public boolean isOpenRoomVoice() {
        return isOpenRoomVoice;
    }

    /**
     * 开关麦克风：记下开关状态，采集音量开为 100、关为 0
     */
    public void setMicOpen(boolean isOpen) {
        openRoomMic(isOpen);
        TrtcRoomManager.getInstance().setAudioRoute(isOpen ? 100 : 0);
    }

    public interface ChatRoomMangerListener {
        void completeChatRoomManger(); //整个加入房间的流程到此结束
        void joinChatRoomSuccess(); //加入房间成功
    }

    /**
     * Cleared to null by clearChatRoom.
     */
    private ChatRoomMangerListener listener;
    public void setChatRoomMangerListener(ChatRoomMangerListener listener) {
        this.listener = listener;
    }

    //获取背景音乐音量
    public Integer getMusicPlayVolume() {
        // Falls back to 50 when no volume has been set or null was stored.
        return musicPlayVolume == null ? Integer.valueOf(50) : musicPlayVolume;
    }

    //设置音量
    public void setMusicPlayVolume(Integer musicPlayVolume) {
        this.musicPlayVolume = musicPlayVolume;
    }

    //获取背景音乐播放状态
    public String getBackMusicPlayStatus() {
        return backMusicPlayStatus;
    }

    //获取当前播放的音乐model
    public MusicMineModel getmPlayMusicModel() {
        return mPlayMusicModel;
    }

    /**
     * Of these, clearChatRoom resets only mPlayMusicModel; the list, volume and status keep their
     * values.
     */
    private Integer musicPlayVolume;
    private MusicMineModel mPlayMusicModel;
    private List<MusicMineModel> mMusicMineList;
    private String backMusicPlayStatus;

    /**
     * Stores the given list and model references as passed.
     */
    public void setPlayMusicData(List<MusicMineModel> musicList, MusicMineModel musicMineModel) {
        this.mMusicMineList = musicList;
        this.mPlayMusicModel = musicMineModel;
    }

    /**
     * 打开房间页，isSaveInstance 为 true 时是从最小化恢复，保留当前房间
     */
    public void skipToChatRoomActivity(ChatRoomModel chatRoomModel, boolean isSaveInstance) {
        // Passes setPassword false; with isSaveInstance true switchRoom keeps the current room
        // instead of leaving it and fires the success callback.
        switchRoom(chatRoomModel, isSaveInstance, false);
    }

    /**
     * 退出房间
     */
    public void exitChatRoom(final String roomId) {
        // An empty or null id returns before any teardown, so no event is posted.
        if (TextUtils.isEmpty(roomId)) return;
        // The TRTC voice room is left first, then the server is told, then local state is wiped,
        // so the event below reaches listeners after this manager already shows no room.
        if (TRTCVoiceRoomImpl.newInstance() != null) TRTCVoiceRoomImpl.newInstance().exitRoom(null);
        exitChatRoomResponse(roomId);
        clearChatRoom(roomId);
        //通知已退出房间
        EventBus.getDefault().post(new ExitChatRoomEvent(roomId));
    }

    /**
     * Resets mic and speaker flags to open, forgets the playing track, runs leaveRoom and clears
     * the message list and the user's voice room id; it does not contact the server or TRTC.
     */
    public void clearChatRoom(final String roomId) {
        setChatRoomMangerListener(null);
        newInstance().openRoomMic(true);
        newInstance().openRoomVoice(true);

        mPlayMusicModel = null;
        leaveRoom(roomId);
        setChatRoomMsgData(null);
        UserManager.ins().setVoiceRoomId(null);
    }

    /**
     * Quit request that exitChatRoom does not wait for: success does nothing and failures are left
     * to the base observer.
     */
    private void exitChatRoomResponse(String roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        CheeseRepository.getInstance().chatRoomQuit(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(@NonNull EmptyModel emptyModel) { }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                    }
                });
    }

    /**
     * Join with no guide id; joinChatAuth behaves the same.
     */
    public void joinRoom(String roomId, String secret){
        joinRoomById(roomId, secret, null);
    }

    /** Room auth then join (chatroommodule name); same as {@link #joinRoom}. */
    public void joinChatAuth(String roomId, String pass){
        joinRoomById(roomId, pass, null);
    }

    /**
     * @param roomId 房间id
     * @param secret 房间密码
     * @param guideId 引导ID
     */
    public void joinRoomById(String roomId, String secret, String guideId){
        //如果是语音匿名，不做处理
        if (AnonymousVoiceUtils.blockIfOtherAnonymousVoice(appContext, roomId)) {
            return;
        }
        // Asking for the room that is already current reopens its page with isFromFloat true, so
        // the room is not left and onSuccess fires without a network call.
        if (currentRoom != null && TextUtils.equals(currentRoom.getRoomId(), roomId)) {
            switchRoom(currentRoom, true, false);
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        if(!TextUtils.isEmpty(secret))
            param.put("secret", secret);
        // The server answers with a join token; entry then goes through joinByTokenAndGuide,
        // carrying the guide id along.
        ApiClient.getInstance()
                .joinRoomWithSecret(roomId, secret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel model) {
                        // A null body ends the flow silently: neither onSuccess nor onFailed
                        // reaches the callback.
                        if (model == null) {
                            return;
                        }
                        joinByTokenAndGuide(model.token, guideId);
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                        // Failures report to the callback and toast the server message when it is
                        // not empty.
                        if(callback != null)
                            callback.onFailed();
                        if(!TextUtils.isEmpty(message))
                            ToastUtils.show(appContext, message);
                    }
        });
    }

    /**
     * 创建房间
     */
    public void enterRoom(final RoomEntryModel entry, boolean isCreate, String guideId, String roomImage){
        // A null entry aborts without any callback.
        if (entry == null) return;
        Map<String, Object> param = new HashMap<>();
        // A null or empty token is sent as an empty string, so joinRoomToken is always present;
        // the other fields are added only when non-empty.
        String joinRoomToken = TextUtils.isEmpty(entry.token) ? "" : entry.token;
        param.put("joinRoomToken", joinRoomToken);
        if(!TextUtils.isEmpty(entry.roomModeId))
            param.put("roomModeId", entry.roomModeId);
        if(!TextUtils.isEmpty(entry.roomName))
            param.put("roomName", entry.roomName);
        if(!TextUtils.isEmpty(entry.roomTagId))
            param.put("roomTagId", entry.roomTagId);
        if (!TextUtils.isEmpty(guideId)) {
            param.put("joinGuideId", guideId);
        }
        if (!TextUtils.isEmpty(roomImage)) {
            param.put("roomImage", roomImage);
        }
        ApiClient.getInstance()
                .createRoom(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ChatRoomModel>() {
                    @Override
                    protected void onSuccess(final ChatRoomModel model) {
                        // When the basic config is not loaded yet it is fetched first, and the
                        // success report and the switch run in its callback, so the room page
                        // opens after the config is in memory.
                        if (AppMemory.INSTANCE.getApolloBasicConfig() == null) {
                            AppMemory.INSTANCE
                                      .getApolloBasicConfigJava(config -> {
                                          // Success is reported before switchRoom because
                                          // switching away from a previous room calls leaveRoom,
                                          // which nulls callback.
                                          if (callback != null) {
                                              callback.onSuccess();
                                          }
                                          // isFromFloat is false here, so any previous room is
                                          // left before the new page opens.
                                          switchRoom(model, false, entry.setPassword);
                                          // Null stands for the Kotlin Unit result of the lambda.
                                          return null;
                                      });
                        } else {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            switchRoom(model, false, entry.setPassword);
                        }
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        if(callback != null){
                            callback.onFailed();
                        }
                        // Code 18016 from the message page gets a fixed invite-timeout toast; the
                        // join wrappers in this class always pass an empty fromPage, so only
                        // direct joinRoomCore callers can reach it.
                        if (code == 18016 && TextUtils.equals(entry.fromPage, "message")) {
                            ToastUtils.show(appContext, "该邀请已超时");
                            return;
                        }
                        // Code 18064 opens the uncertified dialog matching create or join on the
                        // top activity, whose action routes to the real-name auth page; a missing
                        // dialog or activity drops the error silently.
                        if (code == 18064) {
                            CertifyDialog dialog;
                            if(isCreate) {
                                dialog = CertifyDialog.RoomCreateUncertified.Factory.onTrigger(null, null);
                            }else{
                                dialog = CertifyDialog.RoomJoinUncertified.Factory.onTrigger(null, null);
                            }
                            if(dialog == null) return;
                            Activity topA = ActivityStack.getInstance().getTopActivity();
                            if(topA == null) return;
                            dialog.show(topA, "创建房间", () -> {
                                // 去认证
                                return openRealMeAuth();
                            });
                            return;
                        }
                        // Any other code toasts the server message as given.
                        ToastUtils.show(appContext, message);
                    }

                    // Returns null to satisfy the Kotlin Unit return type of the dialog action.
                    private Unit openRealMeAuth() {
                        ARouter.getInstance().build("/mine/RealMeAuthActivity")
                                .navigation();
                        return null;
                    }
                });
    }

    /**
     * Goes through joinRoomWithPassword with empty room fields and setPassword false.
     */
    public void joinByToken(String roomToken){
        joinRoomWithPassword(roomToken, "", "", "", false);
    }

    /**
     * Join by token only, keeping a guide id for the create call.
     */
    public void joinByTokenAndGuide(String roomToken, String guideId){
        joinRoomCore(roomToken, "", "", "", false, false, "", guideId, null);
    }

    /**
     * The only wrapper that passes isCreate true, which selects the create-room certification
     * dialog on code 18064.
     */
    public void joinRoomWithDetails(String token, String roomModeId, String roomName, String roomTagId, String roomImage){
        joinRoomCore(token, roomModeId, roomName, roomTagId, false, true, "", null, roomImage);
    }

    public void joinRoomWithPassword(String roomToken, String roomModeId, String roomName, String roomTagId, boolean setPassword){
        joinRoomCore(roomToken, roomModeId, roomName, roomTagId, setPassword, false, "", null, null);
    }

    /**
     * While a room is current and the TRTC manager exists, the TRTC room is exited first and entry
     * waits for its callback: code 0 continues to enterRoom, any other code fails the callback and
     * shows a retry toast. With no current room enterRoom runs at once. currentRoom is not cleared
     * here; switchRoom leaves it later.
     */
    public void joinRoomCore(String token, String roomModeId, String roomName, String roomTagId, boolean setPassword, boolean isCreate, String fromPage, String guideId, String roomImage) {
        if (currentRoom != null && TrtcRoomManager.getInstance() != null) {
            LogUtils.debug("CLP", "joinChatRoom");
            TrtcRoomManager.getInstance().exitRoom(new RoomCallbacks.EnterCallback() {
                @Override
                public void onCallback(int code, String message) {
                    if(code == 0){
                        RoomEntryModel entry = new RoomEntryModel();
                        entry.token = token;
                        entry.setPassword = setPassword;
                        entry.roomModeId = roomModeId;
                        entry.roomName = roomName;
                        entry.roomTagId = roomTagId;
                        entry.fromPage = fromPage;
                        enterRoom(entry, isCreate, guideId, roomImage);
                    }else{
                        if(callback != null)
                            callback.onFailed();
                        ToastUtils.show(appContext, "网络延迟，请重试");
                    }
                }
            });
        }else{
            RoomEntryModel entry = new RoomEntryModel();
            entry.token = token;
            entry.setPassword = setPassword;
            entry.roomModeId = roomModeId;
            entry.roomName = roomName;
            entry.roomTagId = roomTagId;
            entry.fromPage = fromPage;
            enterRoom(entry, isCreate, guideId, roomImage);
        }
    }

    /**
     * isFromFloat true means reopening an already joined room, so the current room is kept;
     * otherwise it is left first.
     */
    public void switchRoom(ChatRoomModel model, boolean isFromFloat, boolean setPassword) {
        if (currentRoom != null && !isFromFloat) {
            // Leave before assigning: leaveRoom ends in releaseRoom, which nulls currentRoom, so
            // assigning the new model first would lose it.
            leaveRoom(currentRoom.getRoomId());
        }
        if(model != null) {
            openChatRoomActivity(model, isFromFloat, false, setPassword);
            // Only the floating-window path reports success here; the create path has already
            // reported it before switching.
            if (isFromFloat && callback != null) {
                callback.onSuccess();
            }
        }
        // Assigned even when model is null, so a null model clears currentRoom; set directly, so
        // ChatRoomManager2 is not updated here as it is in setCurrentRoom.
        currentRoom = model;
    }

    /**
     * 打开房间
     */
    public void showRoom(ChatRoomModel model, boolean isFromFloat) {
        showRoomFull(model, isFromFloat,false);
    }

    /**
     * 打开房间
     */
    public void showRoomFull(ChatRoomModel model, boolean isFromFloat, boolean isFromMasquerade) {
        openChatRoomActivity(model, isFromFloat, isFromMasquerade,false);
    }

    public void openChatRoomActivity(ChatRoomModel model, boolean isFromFloat,
            boolean isFromMasquerade, boolean setPassword) {
        // With no activity to navigate from, it returns before touching the floating window.
        if (ActivityStack.getInstance().getTopActivity() == null) return;
        // The floating room window is hidden so it does not stay over the full room page.
        FloatingWindowManager.INSTANCE.dismiss("floating_chat_room");
        // SINGLE_TOP with REORDER_TO_FRONT reuses an existing room activity and brings it forward
        // instead of stacking a second copy; the model travels as a Parcelable extra.
        ARouter.getInstance()
                .build("/chatmodule/chat/ChatRoomActivity")
                .withBoolean("isFromFloat", isFromFloat)
                .withBoolean("isFromMasquerade", isFromMasquerade)
                .withBoolean("setPassword", setPassword)
                .withParcelable("model", model)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .navigation(ActivityStack.getInstance().getTopActivity());
    }

    public void closeRoomActivities() {
        // Acts only when a current room with a non-empty mode id exists.
        if (currentRoom == null || TextUtils.isEmpty(currentRoom.getRoomModeId())) {
            return;
        }
        // 退出监听
        V2TIMManager.getInstance().setGroupListener(null);
        // The room state listener is detached, like the IM group listener above, before the server
        // notice and local teardown so no late events hit a cleared room.
        if (TrtcRoomManager.getInstance() != null) {
            TrtcRoomManager.getInstance().setCallback((RoomStateListener) null);
        }

        // The notice reads the room id before leaveRoom clears currentRoom.
        notifyLeaveRoom(currentRoom.getRoomId());

        leaveRoom(currentRoom.getRoomId());

        ARouter.getInstance().navigation(ITrackingService.class).configure(false, false);

        // Walks from the top of the activity stack down and finishes each JsBridge.RootPage
        // activity.
        for (int i = ActivityStack.getInstance().getActivities().size() - 1; i >= 0; i--) {
            Activity activity = ActivityStack.getInstance().getActivity(i);
            if (activity instanceof JsBridge.RootPage) {
                activity.finish();
            }
        }
    }

    /**
     * MusicPlayerManager forgets its current track even when no room is set.
     */
    public void stopMusicPlayback() {
        MusicPlayerManager.getInstance().clearCurrentMusic();
        // 停止当前房间的音乐播放
        if (currentRoom != null && currentRoom.getRoomId() != null) {
            // TRTC music is stopped using the room id parsed to an int as the music id, so it only
            // stops a track started under that same id.
            TRTCCloud trtcCloud = TRTCCloud.sharedInstance(appContext);
            TXAudioEffectManager musicManager = trtcCloud.getAudioEffectManager();
            musicManager.stopPlayMusic(NumberUtils.parseInt(currentRoom.getRoomId()));
        }
    }

    /**
     * Set only through setInRoom and cleared by leaveRoom.
     */
    private boolean inRoom;

    public boolean isInRoom() {
        return inRoom;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public void leaveRoom(String roomId) {
        // The callback is cleared so a pending join's result no longer reaches the previous
        // caller.
        inRoom = false;
        //清空当前房间的Callback
        setCallback(null);

        // Calls go to the singleton, which is this same instance.
        ChatRoomManager.getInstance().setVoiceEnabled(true);
        ChatRoomManager.getInstance().setBgmEnabled(true);
        FloatingWindowManager.INSTANCE.dismiss("floating_chat_room");
        // Music stops before releaseRoom because stopMusicPlayback reads currentRoom's id to find
        // the track.
        stopMusicPlayback();
        releaseRoom();
        setRoomList(null);
        UserManager.getInstance().setCachedString(null);
        UserManager.getInstance().setCachedInt(0);
    }

    /**
     * Leave notice sent through submitPayload without waiting; the result is ignored apart from
     * the base observer's message handling.
     */
    private void notifyLeaveRoom(String roomId) {
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        ApiClient.getInstance().submitPayload(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                    }

                    @Override
                    protected void onSuccess(EmptyModel model) {

                    }
                });
    }

}
