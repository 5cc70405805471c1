package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * Serializable plain holder. Every field is public and is assigned directly.
 */
public class PartyPersonInfo implements Serializable {
    /*
     *     "personId": 10,//人物id
    "personName": "string",//人物名称
    "gender": 1,//性别 0：未知，1：男，2：女
    "skinHeight": 2436, //皮肤高度
    "skinWidth": 3648, //皮肤宽度
    "avatar": "xxx.jpg",//头像
    "avatarRectangle": "xxx.jpg",//头像横版
    "skinUrl": "xxx.jpg"//皮肤地址
    */
    public int personId;
    public String personName;
    public int gender;
    public int skinHeight;
    public int skinWidth;
    public String avatar;
    public String avatarRectangle;
    public String skinUrl;

}
