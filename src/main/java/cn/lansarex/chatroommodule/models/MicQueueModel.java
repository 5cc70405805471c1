package cn.lansarex.chatroommodule.models;

import java.io.Serializable;

/**
 * Body of the removeMicApplyQueue room message.
 */
public class MicQueueModel implements Serializable {
    public String userId;//离开排麦队列的用户id
}
