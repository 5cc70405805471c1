/*
 * Voice-room facade that forwards room exit, role switches, microphone on and off and
 * capture-volume calls to the TrtcRoomManager and TrtcService singletons, keeping no state beyond
 * its own single instance.
 */
package cn.lansarex.commlib.trtc;

import cn.lansarex.commlib.room.RoomCallbacks;
import cn.lansarex.commlib.room.TrtcRoomManager;
import cn.lansarex.commlib.room.TrtcService;

import com.tencent.trtc.TRTCCloudDef;

/**
 * 语音房上下麦、麦克风和采集音量控制，基于 TrtcRoomManager 的 TRTC 引擎
 */
public class TRTCVoiceRoomImpl {

    private static TRTCVoiceRoomImpl instance;

    /**
     * Despite its name this returns one shared instance, created on the first call; synchronized
     * keeps two concurrent first calls from building two.
     */
    public static synchronized TRTCVoiceRoomImpl newInstance() {
        if (instance == null) {
            instance = new TRTCVoiceRoomImpl();
        }
        return instance;
    }

    private TRTCVoiceRoomImpl() {
    }

    /**
     * 退出语音房
     */
    public void exitRoom(final TRTCVoiceRoomCallback.ActionCallback callback) {
        // The caller's callback may be null; the exit still runs, and code and msg are passed
        // through unchanged.
        TrtcRoomManager.getInstance().exitRoom(new RoomCallbacks.EnterCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (callback != null) {
                    callback.onCallback(code, msg);
                }
            }
        });
    }

    /**
     * 上麦：切换为主播
     */
    public void switchToAnchor() {
        TrtcService.getInstance().switchRole(TRTCCloudDef.TRTCRoleAnchor);
    }

    /**
     * 下麦：切换为观众
     */
    public void switchToAudience() {
        TrtcService.getInstance().switchRole(TRTCCloudDef.TRTCRoleAudience);
    }

    public void startMicrophone() {
        TrtcService.getInstance().setMicrophone(true);
    }

    public void stopMicrophone() {
        TrtcService.getInstance().setMicrophone(false);
    }

    /**
     * 记录当前采集音量，关麦前调用
     */
    public void saveAudioCaptureVolume() {
        TrtcRoomManager.getInstance().refreshVolume();
    }

    /**
     * 关麦前记录的采集音量，未记录时为 null
     */
    public Integer getHistoryAudioCaptureVolume() {
        return TrtcRoomManager.getInstance().getVolume();
    }

    public void setAudioCaptureVolume(int volume) {
        // The volume is handed to TrtcRoomManager.setAudioRoute as is, with no range check here.
        TrtcRoomManager.getInstance().setAudioRoute(volume);
    }
}
