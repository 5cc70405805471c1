/*
 * Public-field Serializable queue entry for one red packet. Its long id has the same type as
 * RedPacketResultBean.redEnvelopeId.
 */
package cn.lansarex.commlib.model.chatRoom.redPacket;

import java.io.Serializable;

/**
 * 房间红包雨队列中的红包
 */
public class RedPacketListBean implements Serializable {

    /**
     * A long; keep it long when comparing with RedPacketResultBean ids to avoid truncation.
     */
    public long redEnvelopeId;
    public String creatorNickname;
    public String creatorAvatarUrl;
    /**
     * 状态文案
     */
    public String showText;
    /**
     * 距开抢的秒数
     */
    public int leftTime;
    /**
     * 开抢时刻（elapsedRealtime 秒），本地计算
     */
    public long showRedPacketTime;
}
