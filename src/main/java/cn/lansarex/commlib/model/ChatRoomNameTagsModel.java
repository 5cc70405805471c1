package cn.lansarex.commlib.model;

/**
 * 功能: 用户或者房间名称卡标签
 */
public class ChatRoomNameTagsModel {

    /**
     * tagId defaults to 0 and tagName to null when unset.
     */
    public int tagId; //标签id
    public String tagName; //标签名称

}
