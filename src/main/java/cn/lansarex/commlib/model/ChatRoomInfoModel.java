package cn.lansarex.commlib.model;

/**
 * 功能: 用户房间信息
 */
public class ChatRoomInfoModel {

    /**
     * Unset fields keep Java defaults, so a roomId of 0 looks the same as one never filled in.
     */
    public int roomId; //房间ID
    public int ownerId; //房主ID
    public int roomModeId; //房间模式
    public int roomAffiliation; //房间所属
    public int purviewContent; //房间权限内容
    public boolean boardStatus; //管理申请状态
    public int popularity; //人气值
    public String roomName; //房间名称
    public String bgAndroidImage; //房间背景
    public boolean locked; //房间是否被锁
    public boolean opened; //房间是否激活
    public boolean heartbeatDisplayed; //是否展示心跳
    public int backgroundId; //背景图片id
    public String roomImage; //聊天列表背景
    public int roomTagId; //房间标签id
    public String roomTagName; //房间标签名称
    public int onlineUserSize; //房间在线人数
    public String bgIosImage; //房间背景(iOS)
    public int micApplyQueueSize; //连麦申请人数
    public boolean micJoinMode; //连麦模式


    public String notice; //公告消息
    public String greeting; //进入房间欢迎语

    /**
     * May be null; every field read through it needs a null check.
     */
    public UserInfoEntity userInfo; //用户信息


    /**
     * vipAlived is an int flag rather than a boolean; age and gender default to 0 when unset.
     */
    public static class UserInfoEntity { //用户信息
        public int id;
        public boolean reqSuccessFlag;
        public String roomRole;
        public String suid;
        public String nickName;
        public String avatar;
        public int gender;
        public int vipAlived; //vip是否生效
        public int vipLevel; //vip等级
        public int age;

    }



}
