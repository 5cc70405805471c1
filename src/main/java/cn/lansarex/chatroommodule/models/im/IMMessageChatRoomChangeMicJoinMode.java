package cn.lansarex.chatroommodule.models.im;

import java.io.Serializable;

/**
 * Body of the changeMicJoinMode room message.
 */
public class IMMessageChatRoomChangeMicJoinMode implements Serializable {
    public boolean isApproved;//是否申请上麦模式
}
