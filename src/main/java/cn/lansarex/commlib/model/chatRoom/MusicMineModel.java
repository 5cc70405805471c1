package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * One music entry. The same type is reused in room, share and list models.
 */
public class MusicMineModel implements Serializable{
    /**
     *             "id": 2, //musicId
     *             "musicName": "一千公里", //音乐名
     *             "musicCreator": "张国荣",//创作者
     *             "url": "", //播放地址
     *             "creatorId": 1,//创建者id
     *             "creator": "张三",//创建者
     *             "playStatus": "online",//播放状态；online在线，offline，离线
     *             "createdDate": ""
     *             "creatorAvatar": ""
     */
    public int id;
    public String musicName;
    public String musicCreator;
    public String url;
    /**
     * Held as a String even though the sample value is the number 1.
     */
    public String creatorId;
    public String creator;
    public String playStatus;
    public String createdDate;
    public String creatorAvatar;

}
