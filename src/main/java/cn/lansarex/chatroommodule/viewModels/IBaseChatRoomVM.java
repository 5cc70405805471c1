/*
 * Declares what a chat room screen's view model provides: room details (id, cover, background,
 * name, notice), the current user and room owner, and checks of a user id against room roles. It
 * also covers lookups between mic seats and the users on them, and handlers that take incoming IM
 * SDK messages, popularity text, notices and room-entry events. No behaviour is defined here; each
 * implementing class decides how this state is kept and when updates reach the view.
 */
package cn.lansarex.chatroommodule.viewModels;

import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Mic seat lookups are keyed either by seat index or by user id, and both keys are passed as
 * strings; the role checks other than isOwner take the user id to test.
 */
public interface IBaseChatRoomVM {
    //返回用户信息
    ChatRoomUserInfoModel getCurrentUserInfo();
    //返回房主信息
    ChatRoomUserInfoModel getMasterUserInfo();
    //获取房间id
    String getRoomId();
    //获取房间封面
    String getRoomCover();
    //获取房间背景
    String getRoomBackground();
    //获取房间名称
    String getRoomName();
    //获取GP状态
    boolean gpStatus();
    //获取房间
    ChatRoomModel getChatRoomModel();
    //获取当前用户id
    String getCurrentUserId();
    //更新房间GP消息
    void updateGPMsg(V2TIMMessage v2TIMMessage);
    //更新房间弹幕消息
    void updateDamanKuMsg(V2TIMMessage v2TIMMessage);
    //更新人气
    void updatePopularity(String popularity);
    //更新房间GP通知
    void updateGPNotice(String msg);
    //更新房间GP进房消息
    void updateGPEnterRoom(ChatRoomUserInfoModel model);
    //是否是房主
    boolean isMaster(String userId);
    //判断当前用户是否是房间GP主播
    boolean isOwner();
    //当前人是否是房间管理员
    boolean isRoomManger(String userId);
    //当前人是否是房间巡场
    boolean isRoomxunchang(String userId);
    //当前人是否是房间场控
    boolean isRoomChangkong(String userId);
    //获取公告
    String getRoomNotice();
    //通过麦位查询用户
    ChatRoomUserInfoModel queryUserInfoByMicIndex(String index);
    //通过id查询用户
    ChatRoomUserInfoModel queryUserInfoByUserId(String userId);
    //通过用户id查找麦位
    RoomMicModel queryRoomMicByMicUserId(String id);
    //通过麦位查找麦位
    RoomMicModel queryRoomMicByMicIndex(String micIndex);
    //通过用户Id查找麦位
    String queryMicIndexByUserId(String userId);
    //判断房主是否在麦上
    boolean masterMicHasUser();
    void onBackKeyClick();
    //是否显示心跳
    boolean isDisplayHeart();
}
