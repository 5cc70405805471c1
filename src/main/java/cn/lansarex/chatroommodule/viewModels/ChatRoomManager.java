/*
 * Keeps one process-wide record of the voice chat room the user is in and drives joining,
 * switching and leaving it. Joining starts with joinChatAuth, which gets a token from the server
 * and passes it to joinChatRoom. joinChatRoom first leaves any current TRTC room, then
 * realJoinChatRoom asks the server to join and passes the returned ChatRoomModel to
 * skipToChatRoomActivity, which opens ChatRoomActivity. Leaving goes through exitChatRoom, which
 * exits TRTC, tells the server, resets local state with clearChatRoom and posts an
 * ExitChatRoomEvent. The room model, message list, mic and speaker flags, music data and a single
 * listener are all shared state on the singleton.
 */
package cn.lansarex.chatroommodule.viewModels;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.lansarex.chatroommodule.views.ChatRoomActivity;
import cn.lansarex.commlib.event.ExitChatRoomEvent;
import cn.lansarex.commlib.manager.RoomTypeManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.BaseModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomMultiItemModel;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.trtc.TRTCVoiceRoomCallback;
import cn.lansarex.commlib.trtc.TRTCVoiceRoomImpl;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.NumberUtils;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.floatview.FloatingView;

import com.tencent.trtc.TRTCCloud;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomManager {

    private Application application;
    /**
     * Cached chat message items for the current room; clearChatRoom sets this to null.
     */
    private List<ChatRoomMultiItemModel> multiItemModelList;

    private ChatRoomManager(){
        // Uses the Application from AppContext, so toasts and TRTCCloud do not depend on any
        // Activity.
        application = AppContext.getApplication();
    }
    public static ChatRoomManager newInstance() {
        // Holder idiom: the instance is created when ChatRoomManagerInner is first used, and class
        // initialization makes that thread-safe.
        return ChatRoomManagerInner.manager;
    }

    public static class ChatRoomManagerInner {
        private static ChatRoomManager manager = new ChatRoomManager();
    }

    private boolean isSaveInstance; //房间是否最小化
    public void setRoomSaveInstanceState(boolean isSaveInstance) {
        this.isSaveInstance = isSaveInstance;
    }
    public boolean isSaveInstance() {
        return isSaveInstance;
    }

    /**
     * Starts as true, and clearChatRoom resets it to true, so each new room begins with the mic
     * flag on.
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

    public interface ChatRoomMangerListener {
        void completeChatRoomManger(); //整个加入房间的流程到此结束
        void joinChatRoomSuccess(); //加入房间成功
    }

    /**
     * Only one listener is held, and clearChatRoom sets it to null, so callers have to register
     * again for each join.
     */
    private ChatRoomMangerListener listener;
    public void setChatRoomMangerListener(ChatRoomMangerListener listener) {
        this.listener = listener;
    }

    private ChatRoomModel chatRoomModel;
    /**
     * Also clears RoomTypeManager's copy so both holders of the current room stay in step.
     */
    private void clearChatRoomModel() {
        RoomTypeManager.newInstance().clearChatRoomModel();
        chatRoomModel = null;
    }

    public void setChatRoomModel(ChatRoomModel chatRoomModel) {
        RoomTypeManager.newInstance().setChatRoomModel(chatRoomModel);
        // skipToChatRoomActivity assigns the field directly and does not update RoomTypeManager
        // through this method.
        this.chatRoomModel = chatRoomModel;
    }
    public ChatRoomModel getChatRoomModel() {
        return chatRoomModel;
    }

    public void setChatRoomMsgData(List<ChatRoomMultiItemModel> multiItemModelList) {
        this.multiItemModelList = multiItemModelList;
    }

    public List<ChatRoomMultiItemModel> getMultiItemModelList() {
        return multiItemModelList;
    }

    //获取背景音乐音量
    public Integer getMusicPlayVolume() {
        // Returns 50 while no volume has been set, or after null is passed to setMusicPlayVolume.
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

    //设置背景音乐播放状态
    public void setBackMusicPlayStatus(String backMusicPlayStatus) {
        this.backMusicPlayStatus = backMusicPlayStatus;
    }

    //获取当前播放的音乐model
    public MusicMineModel getmPlayMusicModel() {
        return mPlayMusicModel;
    }

    private Integer musicPlayVolume;
    private MusicMineModel mPlayMusicModel;
    private List<MusicMineModel> mMusicMineList;
    private String backMusicPlayStatus;

    public void setPlayMusicData(List<MusicMineModel> musicList, MusicMineModel musicMineModel) {
        this.mMusicMineList = musicList;
        this.mPlayMusicModel = musicMineModel;
    }

    /**
     * 先拿房间验证
     */
    public void joinChatAuth(String roomId, String pass) {
        // Asking for the room already held skips the server check and reopens the activity with
        // isSaveInstane true, so the current room is not cleared.
        if (chatRoomModel != null && TextUtils.equals(chatRoomModel.getRoomId(), roomId)) {
            skipToChatRoomActivity(chatRoomModel,true);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        if (!TextUtils.isEmpty(pass)) params.put("secret", pass);

        // Room id and password go straight to joinChatAuth; on success the returned token feeds
        // joinChatRoom, and on failure the listener's flow ends and the server message is shown if
        // there is one.
        CheeseRepository.getInstance().joinChatAuth(roomId,pass)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(@NonNull BaseModel baseModel) {
                        if (baseModel != null) {
                            joinChatRoom(baseModel.token);
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                        if (listener != null) listener.completeChatRoomManger();
                        if (!TextUtils.isEmpty(msg)) ToastUtils.showToast(application, msg);
                    }
                });
    }

    /**
     * 加入房间
     * 只需传入token
     */
    public void realJoinChatRoom(String token) {
        realJoinChatRoom(token,null, "", null);
    }

    /**
     * 加入房间
     * @param token 加入房间的token
     * @param roomModeId ID
     * @param roomName 名称
     * @param roomTagId TagID
     */
    public void realJoinChatRoom(String token, String roomModeId, String roomName, String roomTagId) {
        Map<String, Object> params = new HashMap<>();
        // A null or empty token is sent as an empty string, and optional fields are left out when
        // null or empty, so the one-argument overload's null and "" values both omit them.
        params.put("joinRoomToken", TextUtils.isEmpty(token) ? "" : token);
        if (!TextUtils.isEmpty(roomModeId)) params.put("roomModeId", roomModeId);
        if (!TextUtils.isEmpty(roomName)) params.put("roomName", roomName);
        if (!TextUtils.isEmpty(roomTagId)) params.put("roomTagId", roomTagId);

        CheeseRepository.getInstance().joinChatRoom(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<ChatRoomModel>() {
                    @Override
                    protected void onSuccess(@NonNull ChatRoomModel chatRoomModel) {
                        // joinChatRoomSuccess runs before skipToChatRoomActivity, which may set
                        // the listener to null when another room was held.
                        if(listener != null) listener.joinChatRoomSuccess();
                        skipToChatRoomActivity(chatRoomModel,false);
                    }
                    @Override
                    public void onSafeFailed(int code, String msg) {
                        if (listener != null) listener.completeChatRoomManger();
                        ToastUtils.showToast(application, msg);
                    }
                });
    }

    public void joinChatRoom(String token) {
        joinChatRoom(token,"", "", "");
    }

    /**
     * 加入房间
     */
    public void joinChatRoom(final String token, final String roomModeId, final String roomName, final String roomTagId) {
        // With no room held there is nothing to leave, so the server join starts at once.
        if (chatRoomModel == null) {
            realJoinChatRoom(token, roomModeId, roomName, roomTagId);
            return;
        }
        if (TRTCVoiceRoomImpl.newInstance() != null) {
            LogUtils.e("CLP", "joinChatRoom");
            // The new join starts only when exitRoom reports code 0; any other code ends the flow
            // and asks the user to try again.
            TRTCVoiceRoomImpl.newInstance().exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        realJoinChatRoom(token, roomModeId, roomName, roomTagId);
                    } else {
                        if (listener != null) listener.completeChatRoomManger();
                        ToastUtils.showToast(application, "网络延迟，请重试");
                    }
                }
            });
        } else {
            realJoinChatRoom(token, roomModeId, roomName, roomTagId);
        }
    }

    public void skipToChatRoomActivity(ChatRoomModel chatRoomModel, boolean isSaveInstane) {
        // When switching rooms with isSaveInstane false, the previous room is torn down first;
        // that also sets the listener to null, so completeChatRoomManger below only reaches a
        // listener registered afterwards.
        if (this.chatRoomModel != null && !isSaveInstane) {
            clearChatRoom(this.chatRoomModel.getRoomId());
        }
        if (chatRoomModel != null) {
            ChatRoomActivity.startChatRoomActivity(chatRoomModel, isSaveInstane);
            if (listener != null) listener.completeChatRoomManger();
        }
        // Assigned last because clearChatRoom above sets the field to null; a null argument leaves
        // no room held and opens no activity.
        this.chatRoomModel = chatRoomModel;
    }

    /**
     * 退出房间
     */
    public void exitChatRoom(final String roomId) {
        // A null or empty id does nothing, not even a TRTC exit.
        if (TextUtils.isEmpty(roomId)) return;
        // exitRoom gets no callback, so the server quit and the local reset go ahead without
        // waiting for TRTC.
        if (TRTCVoiceRoomImpl.newInstance() != null) TRTCVoiceRoomImpl.newInstance().exitRoom(null);
        exitChatRoomResponse(roomId);
        clearChatRoom(roomId);
        //通知已退出房间
        EventBus.getDefault().post(new ExitChatRoomEvent(roomId));
    }

    /**
     * 关闭背景音乐
     */
    public void clearBackgroundMusic() {
        mPlayMusicModel = null;
        if (chatRoomModel != null && chatRoomModel.getRoomId() != null) {
            // The music id given to stopPlayMusic is the room id converted by
            // NumberUtils.parseInt; with no room held, only the current-track field is cleared.
            TRTCCloud.sharedInstance(application).getAudioEffectManager().stopPlayMusic(NumberUtils.parseInt(chatRoomModel.getRoomId()));
        }
    }

    public void clearChatRoom(final String roomId) {
        // Resets per-room state on the singleton: the listener, mic and speaker back to true, the
        // floating view, music, both copies of the room model, messages and the user's voice room
        // id.
        setChatRoomMangerListener(null);
        newInstance().openRoomMic(true);
        newInstance().openRoomVoice(true);

        FloatingView.get().remove();
        clearBackgroundMusic();
        clearChatRoomModel();
        setChatRoomMsgData(null);
        UserManager.ins().setVoiceRoomId(null);
    }

    private void exitChatRoomResponse(String roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // Neither callback touches local state apart from the base class's failure handling, so
        // the quit result cannot undo the reset exitChatRoom has already done.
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
}
