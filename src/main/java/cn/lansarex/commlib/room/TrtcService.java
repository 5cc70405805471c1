/*
 * Wraps the TRTC cloud engine as a process-wide singleton for a voice chat room. Callers set a
 * context and a RoomStateListener, then joinRoom starts the engine lazily and enters the room, and
 * the engine's listener callbacks come back to this object. One-shot ResultCallbacks for entering
 * and exiting are held in fields and cleared as soon as they fire, while errors and per-user
 * volumes go to the long-lived listener. Local audio is driven either by the preview methods or by
 * setMicrophone, and once setMicrophone runs in a session the preview methods leave it alone.
 * stopEngine and release tear everything down.
 */
package cn.lansarex.commlib.room;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

/**
 * 腾讯 TRTC 语音引擎封装，供 TrtcRoomManager 调用
 */
public class TrtcService extends TRTCCloudListener {
    private static final String TAG = TrtcService.class.getName();

    private static TrtcService instance;

    private Context context;
    private TRTCCloud trtcCloud;
    private RoomStateListener callback;
    private ResultCallback enterCallback;
    private ResultCallback exitCallback;
    /**
     * Set from outside through setInRoom and cleared on exit; it decides whether stopEngine and
     * setExitCallback call exitRoom.
     */
    private boolean inRoom;
    /**
     * Kept so startLocalAudio uses the latest value from setAudioQuality, even one set before the
     * engine existed.
     */
    private int audioQuality = TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT;
    /**
     * 本次进房用过麦克风后，本地音频只由麦克风决定，预览不再改动
     */
    private boolean microphoneUsed;

    public static synchronized TrtcService getInstance() {
        if (instance == null) {
            instance = new TrtcService();
        }
        return instance;
    }

    private TrtcService() {
    }

    /**
     * Keeps the application context rather than the one passed in, so the singleton does not hold
     * a shorter-lived context.
     */
    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(RoomStateListener callback) {
        this.callback = callback;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    /**
     * 创建引擎并开启音量回调
     */
    public void startEngine() {
        // Returns early when an engine already exists, so repeated joinRoom calls reuse it;
        // without a context nothing is created and joinRoom answers with -1.
        if (trtcCloud != null || context == null) {
            return;
        }
        trtcCloud = TRTCCloud.sharedInstance(context);
        trtcCloud.setListener(this);
        // Volume reports then arrive in onUserVoiceVolume at a 300 ms interval.
        trtcCloud.enableAudioVolumeEvaluation(300);
    }

    /**
     * 退出房间并销毁引擎
     */
    public void stopEngine() {
        if (trtcCloud == null) {
            return;
        }
        if (inRoom) {
            trtcCloud.exitRoom();
            inRoom = false;
        }
        // The listener is detached and the field nulled before the shared instance is destroyed,
        // so every guarded method here does nothing until startEngine runs again.
        trtcCloud.setListener(null);
        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    public void release() {
        stopEngine();
        callback = null;
        enterCallback = null;
        exitCallback = null;
    }

    /**
     * 进入语音房，结果在 onEnterRoom / onError 中回调
     */
    public void joinRoom(int appId, String roomId, String userId, String userSig, int role, ResultCallback callback) {
        startEngine();
        if (trtcCloud == null) {
            if (callback != null) {
                callback.onResult(-1, "trtc engine not started");
            }
            return;
        }
        enterCallback = callback;
        // Each new entry resets the flag, so the preview methods may again control local audio.
        microphoneUsed = false;
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = appId;
        params.userId = userId;
        params.userSig = userSig;
        params.strRoomId = roomId;
        params.role = role;
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
    }

    /**
     * 退出语音房，结果在 onExitRoom 中回调；不在房间时直接回调成功
     */
    public void setExitCallback(ResultCallback callback) {
        exitCallback = callback;
        // Exits only when an engine exists and inRoom is true; otherwise the callback is answered
        // at once with code 0 and not kept, so onExitRoom cannot fire it a second time.
        if (trtcCloud != null && inRoom) {
            trtcCloud.exitRoom();
            inRoom = false;
        } else {
            exitCallback = null;
            if (callback != null) {
                callback.onResult(0, "not in room");
            }
        }
    }

    /**
     * 切换主播、观众身份
     */
    public void switchRole(int role) {
        if (trtcCloud != null) {
            trtcCloud.switchRole(role);
        }
    }

    /**
     * 开启本地音频采集；用过麦克风后不改动
     */
    public void startPreview() {
        if (trtcCloud != null && !microphoneUsed) {
            trtcCloud.startLocalAudio(audioQuality);
        }
    }

    /**
     * 关闭本地音频采集；用过麦克风后不改动
     */
    public void stopPreview() {
        if (trtcCloud != null && !microphoneUsed) {
            trtcCloud.stopLocalAudio();
        }
    }

    /**
     * 开麦、关麦：开启或关闭本地音频采集
     */
    public void setMicrophone(boolean on) {
        // Set before the engine check, so even without an engine the preview methods stay locked
        // out until the next joinRoom.
        microphoneUsed = true;
        if (trtcCloud != null) {
            if (on) {
                trtcCloud.startLocalAudio(audioQuality);
            } else {
                trtcCloud.stopLocalAudio();
            }
        }
    }

    public void setAudioQuality(int quality) {
        audioQuality = quality;
        if (trtcCloud != null) {
            trtcCloud.setAudioQuality(quality);
        }
    }

    public void muteLocalAudio(boolean mute) {
        if (trtcCloud != null) {
            trtcCloud.muteLocalAudio(mute);
        }
    }

    /**
     * 当前采集音量
     */
    public Integer queryVolume() {
        // Null means there is no engine, which is distinct from a capture volume of 0.
        return trtcCloud == null ? null : trtcCloud.getAudioCaptureVolume();
    }

    /**
     * 设置采集音量（0 为静音，100 为正常）
     */
    public void setAudioRoute(int volume) {
        if (trtcCloud != null) {
            trtcCloud.setAudioCaptureVolume(volume);
        }
    }

    @Override
    public void onEnterRoom(long result) {
        Log.i(TAG, "onEnterRoom: " + result);
        // Reading and then clearing the field makes the enter callback fire at most once, whether
        // onEnterRoom or onError arrives first.
        ResultCallback callback = enterCallback;
        enterCallback = null;
        // For example, a result of 420 gives onResult(0, "enter room success"), and a result of
        // -3301 gives onResult(-3301, "enter room fail").
        if (callback != null) {
            // result > 0 为进房耗时，< 0 为错误码
            callback.onResult(result > 0 ? 0 : (int) result, result > 0 ? "enter room success" : "enter room fail");
        }
    }

    @Override
    public void onExitRoom(int reason) {
        Log.i(TAG, "onExitRoom: " + reason);
        inRoom = false;
        ResultCallback callback = exitCallback;
        exitCallback = null;
        if (callback != null) {
            callback.onResult(0, "exit room success");
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        Log.e(TAG, "onError: " + errCode + " " + errMsg);
        ResultCallback enter = enterCallback;
        enterCallback = null;
        if (enter != null) {
            enter.onResult(errCode, errMsg);
        }
        // Errors also reach the long-lived listener, whether or not an enter callback was pending.
        if (callback != null) {
            callback.onError(errCode, errMsg);
        }
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        if (callback == null || userVolumes == null) {
            return;
        }
        // Each list entry is forwarded as its own update; totalVolume is not passed on.
        for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
            callback.onUserVolumeUpdate(info.userId, info.volume);
        }
    }
}
