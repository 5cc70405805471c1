/*
 * Plain Serializable holder with public fields for a recommended room's name, image, tag name,
 * mode id and online user count.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * 首页推荐房间
 */
public class HomeRecommendRoomModel implements Serializable {

    public String roomName;
    public String roomImage;
    public String roomTagName;
    public int roomModeId;
    public int onlineUserSize;
}
