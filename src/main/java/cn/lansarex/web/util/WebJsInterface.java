/*
 * Bridges JavaScript in a web page to native app actions. Each @JavascriptInterface method can be
 * called from the page once an instance is registered on a WebView, and most of them route to an
 * ARouter path, some with extras. A few store a sub-tab index in PrefsUtil before opening the home
 * screen, check teenager mode, an open floating room or anonymous voice before starting a match,
 * or call the server before navigating. WebView runs these methods on its own bridge thread rather
 * than the main thread; openRoom moves its server callback back to the main thread with observeOn.
 */
package cn.lansarex.web.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavivex.base.activity.AppContextHolder;
import com.quavivex.base.ui.floating.FloatingWindowManager;

import cn.lansarex.baseproject.base.viewModels.BaseModuleListener;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ChatInfo;
import cn.lansarex.commlib.model.chatRoom.ChatRoomBuildModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.ui.EnterRoomManager;
import cn.lansarex.commlib.utils.AnonymousVoiceUtils;
import cn.lansarex.commlib.utils.NumberUtils;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.ServiceHelper;
import cn.lansarex.commlib.utils.ShareUtils;
import cn.lansarex.commlib.utils.TeenagerModeManager;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.permissions.PermissionHelper;
import cn.lansarex.gates.MatchManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WebJsInterface {

    /**
     * Must be an Activity for the cast in closeWebview to work; it is also the host for dialogs,
     * toasts, room entry and settings screens.
     */
    private Context context;
    /**
     * Resolved once by ARouter path and cast; joinRoom uses it to hand off room entry.
     */
    private BaseModuleListener listener;

    public WebJsInterface(Context context) {
        // ARouter must already be initialised when this object is built, because the listener is
        // looked up here.
        this.listener = (BaseModuleListener) ARouter.getInstance().build("/base/baseListenerModule").navigation();
        this.context = context;
    }

    /**
     * 功能描述: <br>
     * 〈关闭webview〉
     */
    @JavascriptInterface
    public void closeWebview() {
        ((Activity) context).finish();
    }

    /**
     * 功能描述: <br>
     * 〈充值完成〉
     */
    @JavascriptInterface
    public void rechargeFinished() {
        ToastUtils.show(AppContextHolder.context, "");
    }

    /**
     * 功能描述: <br>
     * 〈兑换完成〉
     */
    @JavascriptInterface
    public void exchangeFinished() {
        ToastUtils.show(AppContextHolder.context, "");
    }

    /**
     * 功能描述: <br>
     * 〈提现完成〉
     */
    @JavascriptInterface
    public void withdrawFinished() {
        ToastUtils.show(AppContextHolder.context, "");
    }

    /**
     * 功能描述: <br>
     * 〈个人中心〉
     */
    @JavascriptInterface
    public void userInfo(String targetId) {
        // targetId is passed through without checks as currentPersonId.
        ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", targetId).navigation();
    }

    /**
     * 功能描述: <br>
     * 〈加入房间〉
     */
    @JavascriptInterface
    public void joinRoom(String roomId) {
        // The listener is reached only through this callback, with the room id captured here and
        // the extra string that EnterRoomManager supplies.
        new EnterRoomManager(context).enterRoom(roomId, new EnterRoomManager.EnterRoomCallBack() {
            @Override
            public void enter(String extra) {
                listener.enterRoom(roomId, extra);
            }
        });
    }

    /**
     * 功能描述: <br>
     * 〈进入集能卡〉
     */
    @JavascriptInterface
    public void moment(String momentId) {
        // momentId is passed straight through as the detail page's extra.
        ARouter.getInstance().build("/dynamic/DynamicDetailActivity").withString("momentId", momentId).navigation();
    }

    /**
     * 功能描述: <br>
     * 〈唤起客服〉
     */
    @JavascriptInterface
    public void customerService() {
        ServiceHelper.openCustomerService();
    }

    /**
     * 功能描述: <br>
     * 〈绑定手机号码〉
     */
    @JavascriptInterface
    public void bindMobile() {
        ARouter.getInstance().build("/mimemodule/phonebind/PhoneVerifyActivity").withString("bind_from", "").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈去认证〉
     */
    @JavascriptInterface
    public void userIdentity() {
        ARouter.getInstance().build("/mimemodule/useridentity/ManualAuthenticationActivity").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈进入青少年模式页面〉
     */
    @JavascriptInterface
    public void youngsterMode() {
        ARouter.getInstance().build("/mimemodule/youngmodel/TeenagerModelActivity").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈进入修改基本资料页面〉
     */
    @JavascriptInterface
    public void modifyUserInfo() {
        ARouter.getInstance().build("/mine/EditInformationActivity").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈进入修改个人签名页面〉
     */
    @JavascriptInterface
    public void modifyMemo() {
        ARouter.getInstance().build("/mine/EditMemoActivity").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈进入修改个人声音数据页面〉
     */
    @JavascriptInterface
    public void modifyVoice() {
        ARouter.getInstance().build("/mine/SendRecordActivity").withString("name", "").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈去首页〉
     */
    @JavascriptInterface
    public void home() {
        // tabName selects the HomeActivity tab; the values used in this class are home, message,
        // chatrooms, activity and mine.
        ARouter.getInstance().build("/module_main/home/HomeActivity").withString("tabName", "home").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈去创建房间〉
     */
    @JavascriptInterface
    public void openRoom() {
        // Teenager mode stops room creation: a close dialog is shown instead and the method
        // returns.
        if (UserManager.getInstance().getUserInfo().isTeenagerOpen()) {
            TeenagerModeManager.getInstance().showCloseDialog(context);
            return;
        }

        // A floating_chat_room window that is already present means the user is in a room, so only
        // a toast is shown and no request is made.
        if (FloatingWindowManager.instance.getWindow("floating_chat_room") != null) {
            ToastUtils.show(context, "您当前已在房间中");
        } else {
            // Requests room-build data on the io scheduler and delivers the result on the main
            // thread, where navigation and toasts run.
            ApiClient.getInstance().getRoomBuild()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseObserver<ChatRoomBuildModel>() {
                        @Override
                        protected void onSuccess(ChatRoomBuildModel chatRoomBuildModel) {
                            // A null model is ignored without any message; otherwise its token and
                            // authType go to the build screen as extras.
                            if (chatRoomBuildModel != null) {
                                String roomToken = chatRoomBuildModel.getToken();
                                ARouter.getInstance().build("/chatroommodule/chatroomBuildActivity")
                                        .withString("token", roomToken)
                                        .withString("authType", chatRoomBuildModel.getAuthType())
                                        .navigation();
                            }
                        }

                        @Override
                        public void showMessage(int code, String msg) {
                            // Code 11430 opens RealNameAuthenticationActivity instead of showing a
                            // message; every other code gets the base observer's handling.
                            if (code == 11430) {
                                String url = "/chatroom/RealNameAuthenticationActivity";
                                ARouter.getInstance().build(url).navigation();
                            } else {
                                super.showMessage(code, msg);
                            }
                        }
                    });
        }
    }

    /**
     * 功能描述: <br>
     * 〈加入一起语音〉
     */
    @JavascriptInterface
    public void partyMatch() {
        // A true result from blockIfAnonymousVoice stops the call. The same guard comes first in
        // joinMaskRoom, joinMultiRoom, joinSoloRoom and twopartyMatch.
        if (AnonymousVoiceUtils.blockIfAnonymousVoice(context)) return;
        MatchManager.getInstance().startMatch("", "\u4e00\u8d77\u8bed\u97f3\u804a\u5929");
    }

    /**
     * 功能描述: <br>
     * 〈加入多人面具房〉
     */
    @JavascriptInterface
    public void joinMaskRoom() {
        if (AnonymousVoiceUtils.blockIfAnonymousVoice(context)) return;
        // Same call as partyMatch, with a different label string as the second argument.
        MatchManager.getInstance().startMatch("", "\u9047\u89c1\u9002\u5408\u4f60\u7684\u821e\u4f1a");
    }

    /**
     * 功能描述: <br>
     * 〈加入多人房〉
     */
    @JavascriptInterface
    public void joinMultiRoom() {
        if (AnonymousVoiceUtils.blockIfAnonymousVoice(context)) return;
        MatchManager.getInstance().joinMultiRoom("", "", "\u9047\u89c1\u9002\u5408\u4f60\u7684\u821e\u4f1a");
    }

    /**
     * 功能描述: <br>
     * 〈灵魂问答匹配〉
     */
    @JavascriptInterface
    public void soulMatch() {
        MatchManager.getInstance().startSoulMatch();
    }

    /**
     * 功能描述: <br>
     * 〈加入单人房〉
     */
    @JavascriptInterface
    public void joinSoloRoom() {
        if (AnonymousVoiceUtils.blockIfAnonymousVoice(context)) return;
        MatchManager.getInstance().joinSoloRoom("", "", "");
    }

    /**
     * 功能描述: <br>
     * 〈语音匹配〉
     */
    @JavascriptInterface
    public void voiceMatch() {
        ARouter.getInstance().build("/Voice/VoiceActivity").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈去消息列表〉
     */
    @JavascriptInterface
    public void messages() {
        // The sub-tab index is written before navigating. messages, messageFriends, messageFollows
        // and messageFans differ only in this value, 0 through 3, and all four open the message
        // tab.
        PrefsUtil.put(AppContextHolder.context, "messagePosition", 0);
        ARouter.getInstance().build("/module_main/home/HomeActivity").withString("tabName", "message").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈去好友列表〉
     */
    @JavascriptInterface
    public void messageFriends() {
        PrefsUtil.put(AppContextHolder.context, "messagePosition", 1);
        ARouter.getInstance().build("/module_main/home/HomeActivity").withString("tabName", "message").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈去关注列表〉
     */
    @JavascriptInterface
    public void messageFollows() {
        PrefsUtil.put(AppContextHolder.context, "messagePosition", 2);
        ARouter.getInstance().build("/module_main/home/HomeActivity").withString("tabName", "message").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈去粉丝列表〉
     */
    @JavascriptInterface
    public void messageFans() {
        PrefsUtil.put(AppContextHolder.context, "messagePosition", 3);
        ARouter.getInstance().build("/module_main/home/HomeActivity").withString("tabName", "message").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈外部分享〉
     */
    @JavascriptInterface
    public void openExternalShare() {
        // Uses the application context from AppContextHolder, not the page's context.
        ShareUtils.getInstance().shareGoldTree(AppContextHolder.context);
    }

    /**
     * 功能描述: <br>
     * 〈加入双人房〉
     */
    @JavascriptInterface
    public void twopartyMatch() {
        if (AnonymousVoiceUtils.blockIfAnonymousVoice(context)) return;
        MatchManager.getInstance().startTwoPartyMatch("", "");
    }

    /**
     * 功能描述: <br>
     * 〈跳转个人中心〉
     */
    @JavascriptInterface
    public void mine() {
        ARouter.getInstance().build("/module_main/home/HomeActivity").withString("tabName", "mine").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈去装扮〉
     */
    @JavascriptInterface
    public void dressed() {
        ARouter.getInstance().build("/mimemodule/view/ShopActivity").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈去钱包〉
     */
    @JavascriptInterface
    public void wallet(String source) {
        // source is recorded as the Myentrance tracking parameter before the wallet opens.
        Tracker.eventWithParams("", new EventParams().put("Myentrance", source));
        ARouter.getInstance().build("/mine/MyWalletActivity").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈去聊天〉
     */
    @JavascriptInterface
    public void chatting(String conversationId) {
        // An empty or null id returns without navigating; TextUtils.isEmpty covers both cases.
        if (TextUtils.isEmpty(conversationId)) return;
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(conversationId);
        // Type 1 and the Default source and message-source values are the same for every chat
        // opened from the web.
        chatInfo.setType(1);
        chatInfo.setSource(ChatInfo.SourceType.Default);
        chatInfo.setMsgFromSource(ChatInfo.ChatSource.Default);
        ARouter.getInstance().build("/module_chat/messageActivity")
                .withSerializable("chatInfo", chatInfo)
                .navigation();
    }

    /**
     * 功能描述: <br>
     * 〈跳转首页房间列表〉
     */
    @JavascriptInterface
    public void chatrooms(String type) {
        // Both branches open the chatrooms tab and differ only in the stored chatRoomPosition. The
        // literal text null counts as empty. Trace: "99" stores 1, "5" stores 0, and "" or "null"
        // stores 0.
        if (TextUtils.isEmpty(type) || "null".equals(type)) {
            PrefsUtil.put(AppContextHolder.context, "chatRoomPosition", 0);
            ARouter.getInstance().build("/module_main/home/HomeActivity").withString("tabName", "chatrooms").navigation();
        } else {
            if (NumberUtils.toInt(type) == 99) {
                PrefsUtil.put(AppContextHolder.context, "chatRoomPosition", 1);
            } else {
                PrefsUtil.put(AppContextHolder.context, "chatRoomPosition", 0);
            }

            ARouter.getInstance().build("/module_main/home/HomeActivity").withString("tabName", "chatrooms").navigation();
        }
    }

    /**
     * 功能描述: <br>
     * 〈跳转首页集能卡列表〉
     */
    @JavascriptInterface
    public void moments(String type) {
        // Same shape as chatrooms, but for momentPosition and the activity tab: only a type that
        // parses to 99 selects position 1.
        if (TextUtils.isEmpty(type) || "null".equals(type)) {
            PrefsUtil.put(AppContextHolder.context, "momentPosition", 0);
            ARouter.getInstance().build("/module_main/home/HomeActivity").withString("tabName", "activity").navigation();
        } else {
            if (NumberUtils.toInt(type) == 99) {
                PrefsUtil.put(AppContextHolder.context, "momentPosition", 1);
            } else {
                PrefsUtil.put(AppContextHolder.context, "momentPosition", 0);
            }

            ARouter.getInstance().build("/module_main/home/HomeActivity").withString("tabName", "activity").navigation();
        }
    }

    /**
     * 功能描述: <br>
     * 〈拉起发布页面〉
     */
    @JavascriptInterface
    public void publishMoment(String type) {
        // Empty, "null" and a type parsing to 1 open PublishDynamicActivity; any other type opens
        // RecordActivity, so "2" leads to recording.
        if (TextUtils.isEmpty(type) || "null".equals(type)) {
            ARouter.getInstance().build("/mime/PublishDynamicActivity").navigation();
        } else {
            if (NumberUtils.toInt(type) == 1) {
                ARouter.getInstance().build("/mime/PublishDynamicActivity").navigation();
            } else {
                ARouter.getInstance().build("/Voice/RecordActivity").navigation();
            }
        }
    }

    /**
     * 功能描述: <br>
     * 〈去访客人员列表〉
     */
    @JavascriptInterface
    public void interviews() {
        ARouter.getInstance().build("/mine/VisitListActivity").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈我的房间列表〉
     */
    @JavascriptInterface
    public void mineRooms() {
        ARouter.getInstance().build("/mimemodule/view/MineRoomListActivity").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈打开权限设置页面〉
     */
    @JavascriptInterface
    public void openAuthSettings() {
        PermissionHelper.openAppSettings(context);
    }

    /**
     * 功能描述: <br>
     * 〈打开通知设置页面〉
     */
    @JavascriptInterface
    public void openSystemNotify() {
        // Notification settings use their own helper, while openAuthSettings and
        // openSystemLocation share openAppSettings.
        PermissionHelper.openNotificationSettings(context);
    }

    /**
     * 功能描述: <br>
     * 〈打开权限设置页面〉
     */
    @JavascriptInterface
    public void openSystemLocation() {
        // Opens the same app settings screen as openAuthSettings, not a page specific to location.
        PermissionHelper.openAppSettings(context);
    }

    /**
     * 功能描述: <br>
     * 〈进入修改个人信息页面〉
     */
    @JavascriptInterface
    public void modifyEducation() {
        ARouter.getInstance().build("/minemodule/personal/EditEducationActivity").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈真人认证页面〉
     */
    @JavascriptInterface
    public void verifyRealPhoto() {
        ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈被喜欢〉
     */
    @JavascriptInterface
    public void beenLikeds() {
        // currentPosition selects the LikesActivity page: 1 here, 2 for meLikeds and 0 for
        // mutuallyLikes.
        ARouter.getInstance().build("/mine/LikesActivity")
                .withInt("currentPosition", 1).navigation();
    }

    /**
     * 功能描述: <br>
     * 〈我喜欢的〉
     */
    @JavascriptInterface
    public void meLikeds() {
        ARouter.getInstance().build("/mine/LikesActivity")
                .withInt("currentPosition", 2).navigation();
    }

    /**
     * 功能描述: <br>
     * 〈相互喜欢〉
     */
    @JavascriptInterface
    public void mutuallyLikes() {
        ARouter.getInstance().build("/mine/LikesActivity")
                .withInt("currentPosition", 0).navigation();
    }

    /**
     * 功能描述: <br>
     * 〈去外貌匹配〉
     */
    @JavascriptInterface
    public void appearanceMatch() {
        ARouter.getInstance().build("/faceScore/FaceScoreActivity").navigation();
    }

    /**
     * 功能描述: <br>
     * 〈我的任务列表，暂不处理〉
     */
    @JavascriptInterface
    public void mineTasks() {
    }
}
