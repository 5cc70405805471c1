package cn.lansarex.chatroommodule.models.im;

import java.io.Serializable;

/**
 * Body of the incrementMicHeartbeat room message.
 */
public class IMMessageChatRoomIncrementMicHeartbeat implements Serializable {
    /**
     * Mic index is kept as a string, as in ChangeMicModel.
     */
    public String micIndex;//麦位序号
    public String heartbeat;//麦位心动值
}
