package cn.lansarex.commlib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.lansarex.commlib.event.AddLiveRoomEvent;
import cn.lansarex.commlib.model.ChatInfo;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.user.AppH5Information;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class RouteUtil {

    /**
     * Lazily created shared instance; the class keeps no other state, so every caller gets the
     * same routing behaviour.
     */
    private static RouteUtil instance = null;

    /**
     * The outer null check skips locking once the instance exists; the second check inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static RouteUtil getInstance() {
        if (instance == null) {
            synchronized (RouteUtil.class) {
                if (instance == null) {
                    instance = new RouteUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 解析跳转地址，处理APP内部跳转流程。
     */
    public void parseIntentUrl(Context context, String url) {
        if (url.startsWith("cheese://")) {
            routerByUri(url);
        } else {
            routerByWord(url, context);
        }
    }

    /**
     * 单词跳转
     */
    private void routerByWord(String url, Context context) {
        // With a query string, only the keyword before "?" picks the target, and only the value of
        // the first parameter is passed on. Its key is ignored.
        if (url.contains("?")) {
            String ids = null;
            // Example: "userInfo?uid=42&x=1" splits into ["userInfo", "uid=42&x=1"], giving ids
            // "42". "userInfo?" splits into ["userInfo"] because split drops trailing empty parts,
            // so ids stays null and the handler returns early.
            String[] splitArray = url.split("\\?");
            if (splitArray.length == 2) {
                // A value containing a second "?" makes splitArray longer than 2, so ids stays
                // null even though the keyword still matches below.
                String[] splitQuestions = splitArray[1].split("&");
                if (splitQuestions.length > 0) {
                    String[] pair = splitQuestions[0].split("=");
                    if (pair.length > 1) {
                        ids = pair[1];
                    }
                }
            }
            // Some keywords also appear in the no-query switch with a different handler. "moments"
            // and "chatrooms" here also store a list position, and "publishMoment" here may open
            // recording instead. An unknown keyword does nothing.
            switch (splitArray[0]) {
                case "userInfo":
                    turnToPersonalByUserId(ids);
                    break;
                case "joinRoom":
                    joinLiveRoomEvent(ids);
                    break;
                case "moments":
                    turnToMoments(ids);
                    break;
                case "moment":
                    turnToMomentDetail(ids);
                    break;
                case "chatting":
                    turnToChatting(ids);
                    break;
                case "publishMoment":
                    turnToVoiceText(ids);
                    break;
                case "chatrooms":
                    turnToChatrooms(ids);
            }
        } else {
            // A bare keyword with no "?" is matched whole. Any keyword not listed falls through
            // silently without navigating.
            switch (url) {
                case "customerService"://客服
                    YSFUtils.toCustom();
                    break;
                case "bindMobile"://绑定手机号
                    turnToBindPhoneByLogin();
                    break;
                case "userIdentity"://人工认证
                    turnToUserAuth();
                    break;
                case "youngsterMode"://青少年模式
                    turnToTeenageModel();
                    break;
                case "modifyUserInfo"://修改个人资料
                    turnToEditInformation();
                    break;
                case "modifyMemo"://修改昵称
                    turnToModifyMemo();
                    break;
                case "publishMoment"://发布动态
                    turnToPublishMoment();
                    break;
                case "modifyVoice"://修改语音介绍
                    turnToModifyVoice();
                    break;
                case "openRoom"://建立语音群聊
                    turnToBuildChatRoom();
                    break;
                // "joinMaskRoom" and "partyMatch" share one case because they open the same page.
                case "joinMaskRoom"://随机交友/速配
                case "partyMatch":
                    turnToMatchingMasqueradePage();
                    break;
                case "joinMultiRoom"://群聊速配
                    turnToMatchingNormalPage();
                    break;
                case "soulMatch"://语音速配
                    turnToMatchingSoulMatchPage();
                    break;
                case "joinSoloRoom"://1v1速配
                    turnToMatching1v1MatchPage();
                    break;
                case "voiceMatch"://语音速配
                    turnToVoice();
                    break;
                case "messages"://消息
                    turnToPageMainMessage();
                    break;
                // The three message keywords pass different tab numbers, but turnToMainMessageTab
                // opens the message tab the same way for each.
                case "messageFriends"://我的好友
                    turnToMainMessageTab(1);
                    break;
                case "messageFollows"://我的关注
                    turnToMainMessageTab(2);
                    break;
                case "messageFans"://新增粉丝
                    turnToMainMessageTab(3);
                    break;
                case "interviews"://最近来访
                    turnToInterviews();
                    break;
                case "wallet"://我的钱包
                    turnToWallet();
                    break;
                case "dressed"://装扮
                    turnToDressed();
                    break;
                case "twopartyMatch"://2v2聊天
                    turnToTwoPartyMatch();
                    break;
                case "home"://首页 语音匹配
                    turnToMainPageHome();
                    break;
                case "moments"://首页 动态列表
                    turnToMainDynamic();
                    break;
                case "chatrooms"://首页 房间列表
                    turnToMainChatroom();
                    break;
                case "mine"://主页 我的
                    turnToMine();
                    break;
                // This is the only keyword whose handler needs the caller's Context; every other
                // target navigates without one.
                case "openExternalShare"://外部邀请分享
                    openExternalShare(context);
                    break;
                case "mineTasks"://任务中心
                    turnToMineTasks();
                    break;
                case "mineRooms": // 房间列表
                    turnToMineRooms();
                    break;

            }
        }
    }

    /**
     * uri跳转
     */
    private void routerByUri(String url) {
        try {
            // Uri.parse does not validate. A malformed string gives a Uri with missing parts
            // rather than throwing, and the empty host/path check below handles that.
            Uri uri = Uri.parse(url);
            // An http or https address ends routing here without any navigation.
            if (isWebUrl(url)) { // H5
                return;
            } else if (TextUtils.equals("cheese", uri.getScheme())) {
                String feature = uri.getHost();
                String featurePath = uri.getPath();
                if (TextUtils.isEmpty(feature) || TextUtils.isEmpty(featurePath)) {
                    if (!TextUtils.isEmpty(url) && url.contains("openParty")) {
                        ARouter.getInstance().build("/app/home/HomeActivity").withString("masquerade", "masquerade").navigation();
                    } else {
                        ARouter.getInstance().build("/app/home/HomeActivity").navigation();
                    }
                    return;
                }
                // 这里简用操作key来区分特定操作
                switch (feature) {
                    // An unknown host, or an unknown path under a known host, matches no case and
                    // leaves the current screen unchanged.
                    case "tab":
                        switch (featurePath) {
                            case "/home":
                                turnToMainPageHome();
                                break;
                            case "/chatroom":
                                turnToMainChatroom();
                                break;
                            case "/activity":
                                turnToMainDynamic();
                                break;
                            case "/message":
                                turnToPageMainMessage();
                                break;
                            case "/mine":
                                // Opens the mine tab inline with the same extra that turnToMine
                                // uses.
                                ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "mine").navigation();
                                break;
                        }
                        break;
                    case "live":
                        switch (featurePath) {
                            case "/liveroom":
                                turnToMainPageHome();
                                // roomId is passed along as read, so it is null when the query has
                                // no roomId parameter.
                                String roomId = uri.getQueryParameter("roomId");
                                AddLiveRoomEvent changeAudioChatStatusEvent = new AddLiveRoomEvent();
                                changeAudioChatStatusEvent.roomId = roomId;
                                // The event is posted sticky after navigation starts, so a
                                // subscriber that registers once the home screen is up still
                                // receives the latest one.
                                EventBus.getDefault().postSticky(changeAudioChatStatusEvent);
                                break;
                        }
                        break;
                    case "message":
                        switch (featurePath) {
                            case "/friend":
                            case "/fans":
                                // Both "/friend" and "/fans" open the same activity at position 1.
                                ARouter.getInstance().build("/mine/MineFollowsAndFansActivity").withInt("currentPosition", 1).navigation();
                                break;
                        }
                        break;
                }
            } else {
                // Any scheme other than "cheese" opens the home activity, using the same
                // "openParty" rule as the empty host/path case.
                if (!TextUtils.isEmpty(url) && url.contains("openParty")) {
                    ARouter.getInstance().build("/app/home/HomeActivity").withString("masquerade", "masquerade").navigation();
                } else {
                    ARouter.getInstance().build("/app/home/HomeActivity").navigation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown while routing ends in the same home-activity fallback, so a bad
            // link still lands somewhere.
            if (!TextUtils.isEmpty(url) && url.contains("openParty")) {
                ARouter.getInstance().build("/app/home/HomeActivity").withString("masquerade", "masquerade").navigation();
            } else {
                ARouter.getInstance().build("/app/home/HomeActivity").navigation();
            }
        }
    }

    /**
     * 是否为H5地址
     *
     * @param url 地址
     */
    public static boolean isWebUrl(String url) {
        boolean isWeb = false;
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme)) {
                return false;
            }
            if (scheme.equals("http")) {
                isWeb = true;
            } else if (scheme.equals("https")) {
                isWeb = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWeb;
    }

    /**
     * 跳转到系统推送设置页面。
     */
    public static void gotoPushSettingPage(Context context) {
        try {
            // Picks the settings intent by API level. API 26 and up use the package extra, 21 to
            // 25 use package and uid extras, and 19 opens the app details page. API 20 and levels
            // below 19 match no branch, so nothing is launched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // The literal key is the platform's package-name extra for the notification
                // settings screen.
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                context.startActivity(intent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // Releases 21 to 25 read the package and uid under these plain keys rather than
                // the API 26 extra.
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                context.startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                //这种方案适用于 API 19, 即4.4
                Intent intent = new Intent();
                // API 19 has no per-app notification screen, so the app's details page is opened
                // by its "package:" Uri instead.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // If starting the chosen screen throws, for example because no activity handles the
            // intent, the general system Settings screen opens instead.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Each constant carries its route name as a string in value, set once by the constructor.
     */
    public enum SchemeRoute {
        USER_PROFILE("user_profile"), // 个人主页
        USER_RELATION("user_relation");
        public String value;

        SchemeRoute(String value) {
            this.value = value;
        }
    }

    /**
     * 首页
     */
    private void turnToMainPageHome() {
        // The home tabs all open HomeActivity and differ only in the "tabName" extra: "home",
        // "chatroom", "dynamic", "message" or "mine".
        ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "home").navigation();
    }

    /**
     * 语音房
     */
    private void turnToMainChatroom() {
        ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "chatroom").navigation();
    }

    /**
     * 动态
     */
    private void turnToMainDynamic() {
        ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "dynamic").navigation();
    }

    /**
     * 消息页面
     */
    private void turnToPageMainMessage() {
        ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "message").navigation();
    }

    /**
     * 消息页面（pos 未使用）
     */
    public void turnToMainMessageTab(int pos) {
        ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "message").navigation();
    }

    /**
     * 个人主页
     */
    public void turnToPersonalByUserId(String ids) {
        // An empty or null id opens nothing, so "userInfo" without a usable value is silently
        // ignored.
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        ARouter.getInstance()
                .build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", ids)
                .navigation();
    }

    /**
     * 进入聊天房间
     */
    private void joinLiveRoomEvent(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // Returns without navigating when the AnonymousVoiceUtils check for this room returns
        // true.
        if (AnonymousVoiceUtils.blockIfOtherAnonymousVoice(AppContext.getContext(), roomId)) {
            return;
        }
        // The home tab opens first and the sticky event is posted afterwards, so joining the room
        // is left to whichever subscriber receives the event.
        turnToMainPageHome();
        AddLiveRoomEvent changeAudioChatStatusEvent = new AddLiveRoomEvent();
        changeAudioChatStatusEvent.roomId = roomId;
        EventBus.getDefault().postSticky(changeAudioChatStatusEvent);
    }

    /**
     * 动态详情
     */
    public void turnToMomentDetail(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return;
        }
        ARouter.getInstance().build("/dynamic/DynamicDetailActivity").withString("momentId", momentId).navigation();
    }

    /**
     * 聊天
     */
    public void turnToChatting(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The conversation is described by a ChatInfo of type 1 with the given id, passed as a
        // Serializable extra.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(id);
        ARouter.getInstance().build("/messagemodule/chatting/MessageConversationChatActivity").withSerializable("chatInfo", chatInfo).navigation();
    }

    /**
     * 用户认证
     */
    public void turnToUserAuth() {
        ARouter.getInstance().build("/mimemodule/useridentity/ManualAuthenticationActivity").navigation();
    }

    /**
     * 青少年模式
     */
    public void turnToTeenageModel() {
        ARouter.getInstance().build("/mimemodule/youngmodel/TeenagerModelActivity").navigation();
    }

    /**
     * 群聊速配
     */
    public void turnToMatchingNormalPage() {
        // This and the other matching pages with this check open nothing when
        // blockIfAnonymousVoice returns true. The soul-match page has no such check.
        if (AnonymousVoiceUtils.blockIfAnonymousVoice(AppContext.getContext())) {
            return;
        }
        ARouter
                .getInstance()
                .build("/chatroommodule/ChatRoomMatchingNormalActivity")
                .navigation();
    }

    /**
     * 速配
     */
    public void turnToMatchingMasqueradePage() {
        if (AnonymousVoiceUtils.blockIfAnonymousVoice(AppContext.getContext())) {
            return;
        }
        ARouter
                .getInstance()
                .build("/chatroommodule/ChatRoomMatchingMasqueradeActivity")
                .navigation();
    }

    /**
     * 语音速配
     */
    public void turnToMatchingSoulMatchPage() {
        ARouter
                .getInstance()
                .build("/chatroommodule/ChatRoomMatchingSoulMatchActivity")
                .navigation();
    }

    /**
     * 1v1速配
     */
    public void turnToMatching1v1MatchPage() {
        if (AnonymousVoiceUtils.blockIfAnonymousVoice(AppContext.getContext())) {
            return;
        }
        ARouter
                .getInstance()
                .build("/chatroommodule/ChatRoomMatchingActivity")
                .navigation();
    }

    /**
     * 修改昵称
     */
    public void turnToModifyMemo() {
        ARouter
                .getInstance()
                .build("/mine/EditMemoActivity")
                .navigation();
    }

    /**
     * 发布动态
     */
    public void turnToPublishMoment() {
        ARouter
                .getInstance()
                .build("/mime/PublishDynamicActivity")
                .navigation();
    }

    /**
     * 修改语音介绍
     */
    public void turnToModifyVoice() {
        ARouter
                .getInstance()
                .build("/mine/SendRecordActivity")
                .navigation();
    }

    /**
     * 建立语音群聊
     */
    public void turnToBuildChatRoom() {
        ARouter
                .getInstance()
                .build("/chatroommodule/chatroomBuildActivity")
                .navigation();
    }

    /**
     * 修改个人资料
     */
    public void turnToEditInformation() {
        ARouter
                .getInstance()
                .build("/mine/EditInformationActivity")
                .navigation();
    }

    /**
     * 首次登录绑定手机号
     */
    public void turnToBindPhoneByLogin() {
        // The "bind_from" extra tells the verify page that this bind was started from the login
        // flow.
        ARouter
                .getInstance()
                .build("/mimemodule/phonebind/PhoneVerifyActivity")
                .withString("bind_from", "bind_from_login")
                .navigation();
    }

    /**
     * 语音匹配
     */
    public void turnToVoice() {
        ARouter
                .getInstance()
                .build("/Voice/VoiceActivity")
                .navigation();
    }

    /**
     * 首页动态
     *
     * @param position 0 记为 0，其余记为 1
     */
    private void turnToMoments(String position) {
        // Any parsed value other than 0 is stored as 1. For example, "moments?tab=0" stores 0 and
        // "moments?tab=3" stores 1, and then the dynamic tab opens.
        if (NumberUtils.parseInt(position) == 0) {
            PrefsUtil.put(AppContext.getContext(), "momentPosition", 0);
        } else {
            PrefsUtil.put(AppContext.getContext(), "momentPosition", 1);
        }
        ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "dynamic").navigation();
    }

    /**
     * 首页房间列表
     *
     * @param position 0 记为 0，其余记为 1
     */
    private void turnToChatrooms(String position) {
        // Same 0-or-1 rule as turnToMoments, stored under "chatRoomPosition" before the chatroom
        // tab opens.
        if (NumberUtils.parseInt(position) == 0) {
            PrefsUtil.put(AppContext.getContext(), "chatRoomPosition", 0);
        } else {
            PrefsUtil.put(AppContext.getContext(), "chatRoomPosition", 1);
        }
        ARouter.getInstance().build("/app/home/HomeActivity").withString("tabName", "chatroom").navigation();
    }

    /**
     * 外部分享
     */
    private void openExternalShare(Context context) {
        // Delegates entirely to ShareUtils; no route is opened here.
        ShareUtils.getInstance().getShareData(context);
    }

    /**
     * 2v2聊天
     */
    private void turnToTwoPartyMatch() {
        // Records a Umeng click event before the page opens, so the count is logged even if
        // navigation fails afterwards.
        MobclickAgent.onEvent(AppContext.getContext(), "click_voice_hole");
        ARouter
                .getInstance()
                .build("/chatroommodule/TwoPartyActivity")
                .navigation();
    }

    /**
     * 我的 页签
     */
    private void turnToMine() {
        ARouter
                .getInstance()
                .build("/app/home/HomeActivity")
                .withString("tabName", "mine")
                .navigation();
    }

    /**
     * 装扮
     */
    private void turnToDressed() {
        ARouter
                .getInstance()
                .build("/mimemodule/view/ShopActivity")
                .navigation();
    }

    /**
     * 我的钱包
     */
    private void turnToWallet() {
        ARouter
                .getInstance()
                .build("/mine/MyWalletActivity")
                .navigation();
    }

    private void turnnToChattingPage(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(id);
        chatInfo.setType(1);
        ARouter
                .getInstance()
                .build("/messagemodule/chatting/MessageConversationChatActivity")
                .withSerializable("chatInfo", chatInfo)
                .navigation();
    }

    /**
     * 0 发布动态，其余进入录音
     */
    private void turnToVoiceText(String position) {
        // Reached from "publishMoment?..." only. A parsed 0 opens the publish page, and any other
        // value opens the voice recording page.
        if (NumberUtils.parseInt(position) == 0) {
            ARouter
                    .getInstance()
                    .build("/mime/PublishDynamicActivity")
                    .navigation();
        } else {
            ARouter
                    .getInstance()
                    .build("/Voice/RecordActivity")
                    .navigation();
        }
    }

    /**
     * 最近来访
     */
    private void turnToInterviews() {
        ARouter
                .getInstance()
                .build("/mine/VisitListActivity")
                .navigation();
    }

    /**
     * 任务中心
     */
    private void turnToMineTasks() {
        // Opens the shared web view with the task-page address from AppH5Information and a fixed
        // title.
        ARouter
                .getInstance()
                .build("/baseproject/cheesewebview/CheeseWebViewActivity")
                .withString("url", AppH5Information.task)
                .withString("webViewTitle", "任务")
                .navigation();
    }

    /**
     * 我的房间
     */
    private void turnToMineRooms() {
        ARouter
                .getInstance()
                .build("/mimemodule/view/MineRoomListActivity")
                .navigation();
    }
}
