package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * Inherits every MusicMineModel field, so id is the music id. The two fields added here describe
 * the send or cancel action.
 */
public class MusicMineSendModel extends MusicMineModel implements Serializable {
    /**
     * @param msgType  1-发送，2-取消
     * @param musicListId 对应音单的id  musics[]musicId 对应的 就是 id
     *
     * 父类是 MusicMineModel MusicMineModel {
     *             "id": 2, //musicId
     *             "musicName": "一千公里", //音乐名
     *             "musicCreator": "张国荣",//创作者
     *             "url": "", //播放地址
     *             "creatorId": 1,//创建者id
     *             "creator": "张三",//创建者
     *             "playStatus": "online",//播放状态；online在线，offline，离线
     *             "createdDate": ""
     *             "creatorAvatar": ""
     *         }
     */
    public  int msgType;
    public  int musicListId;

}
