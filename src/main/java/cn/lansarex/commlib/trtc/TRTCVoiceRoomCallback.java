package cn.lansarex.commlib.trtc;

/**
 * 语音房操作回调
 */
public class TRTCVoiceRoomCallback {

    /**
     * code 为 0 表示成功
     */
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
