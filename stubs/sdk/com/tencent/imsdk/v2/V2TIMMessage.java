// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): one message as one user holds it. Sender,
// receiver, time, status and read flags are filled by IMStandIn (the in-process IM cloud) when the
// message is sent; the receiver holds its own copy.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    String msgID;
    long timestamp;
    long seq;
    String sender;
    String nickName;
    String faceUrl;
    String groupID;
    String userID;
    int status = V2TIM_MSG_STATUS_SENDING;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    int priority;
    boolean self;
    boolean read;
    boolean peerRead;
    String localCustomData = "";
    int localCustomInt;
    V2TIMOfflinePushInfo offlinePushInfo;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    V2TIMVideoElem videoElem;
    V2TIMFileElem fileElem;
    V2TIMFaceElem faceElem;

    public V2TIMMessage() {
    }

    static V2TIMMessage create(int elemType) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = elemType;
        return message;
    }

    /** The receiver's copy: same id and content, not its own, unread; C2C copies name the sender as peer. */
    V2TIMMessage copyForReceiver(String peer) {
        V2TIMMessage copy = new V2TIMMessage();
        copy.msgID = msgID;
        copy.timestamp = timestamp;
        copy.seq = seq;
        copy.sender = sender;
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        copy.groupID = groupID;
        copy.userID = peer;
        copy.status = status;
        copy.elemType = elemType;
        copy.priority = priority;
        copy.offlinePushInfo = offlinePushInfo;
        copy.textElem = textElem;
        copy.customElem = customElem;
        copy.imageElem = imageElem == null ? null : imageElem.copyForReceiver();
        copy.soundElem = soundElem == null ? null : soundElem.copyForReceiver();
        copy.videoElem = videoElem == null ? null : videoElem.copyForReceiver();
        copy.fileElem = fileElem;
        copy.faceElem = faceElem;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Always empty in this stub; the real SDK returns the sender's friend remark when one is set.
     */
    public String getFriendRemark() {
        return "";
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /**
     * Always empty in this stub; the real SDK returns the sender's name card in the group.
     */
    public String getNameCard() {
        return "";
    }

    public String getGroupID() {
        return groupID;
    }

    /** For C2C messages the peer: the receiver on the sender's copy, the sender on the receiver's. */
    public String getUserID() {
        return userID;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public V2TIMVideoElem getVideoElem() {
        return videoElem;
    }

    public V2TIMFileElem getFileElem() {
        return fileElem;
    }

    public V2TIMFaceElem getFaceElem() {
        return faceElem;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }
}
