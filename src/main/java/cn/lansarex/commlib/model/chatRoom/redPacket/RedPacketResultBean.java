/*
 * Serializable result of one grab: the packet id and the coin amount won.
 */
package cn.lansarex.commlib.model.chatRoom.redPacket;

import java.io.Serializable;

/**
 * 抢红包结果
 */
public class RedPacketResultBean implements Serializable {

    public long redEnvelopeId;
    /**
     * 抢到的金币数
     */
    public int amount;
}
