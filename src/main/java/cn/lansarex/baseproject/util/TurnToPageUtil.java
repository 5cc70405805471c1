/*
 * Routes to screens in other modules by ARouter path, through one lazily created shared instance.
 * Methods that take a text string pull an id out of it before navigating. The matching-room
 * methods first record an analytics event and may be stopped by AnonymousVoiceUtils before
 * navigating. Extras go under fixed keys that the target screens read, such as url and
 * webViewTitle for the web view screen.
 */
package cn.lansarex.baseproject.util;

import android.text.TextUtils;

import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.GlideUtil;
import cn.lansarex.commlib.utils.AnonymousVoiceUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;

public class TurnToPageUtil {

    private static TurnToPageUtil instance;

    /**
     * Created on first use inside a lock, with a second null check so that two racing callers
     * still get one instance.
     */
    public static TurnToPageUtil getInstance() {
        if (instance == null) {
            synchronized (GlideUtil.class) {
                if (instance == null) {
                    instance = new TurnToPageUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 跳转到个人主页
     */
    public void turnToPersonal(String text) {
        // Text without '=' is ignored. The id is the piece between the first and second '=';
        // splitting with limit -1 keeps trailing empty pieces, so index 1 always exists here.
        // Example: 'userId=123' gives '123', 'userId=' gives '' and returns early, and 'a=b=c'
        // gives 'b'.
        if (text.contains("=")) {
            String userId = text.split("=", -1)[1];//截取id
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
                    .withString("currentPersonId", userId)
                    .navigation();
        }
    }

    public void turnToChatting(String text) {
        if (text.contains("=")) {
            // Same id extraction as turnToPersonal; the id goes to the chat screen as
            // currentPersonId.
            String userId = text.split("=", -1)[1];//截取id
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            ARouter.getInstance().build("/messagemodule/chatting/MessageConversationChatActivity")
                    .withString("currentPersonId", userId)
                    .navigation();
        }
    }

    public void turnToUserAuth(String text) {
        // The text argument is not read, and the screen opens with no extras.
        ARouter.getInstance().build("/mimemodule/useridentity/ManualAuthenticationActivity")
                .navigation();
    }

    public void turnToTeenageModel(String text) {
        // As with turnToUserAuth, text is not read.
        ARouter.getInstance().build("/mimemodule/youngmodel/TeenagerModelActivity")
                .navigation();
    }

    public void turnToMomentDetail(String text) {
        if (text.contains("=")) {
            // The id is taken as in turnToPersonal and passed as momentId.
            String momentId = text.split("=", -1)[1];//截取id
            if (TextUtils.isEmpty(momentId)) {
                return;
            }
            ARouter.getInstance().build("/dynamic/DynamicDetailActivity")
                    .withString("momentId", momentId)
                    .navigation();
        }
    }

    /**
     * 跳转到匹配页面
     */
    public void turnToMatchingPage(String url, String title, String content) {
        // The event is logged before the check, so it is counted even when AnonymousVoiceUtils
        // blocks navigation.
        MobclickAgent.onEvent(AppContext.getContext(), "click_voice_match");
        if (AnonymousVoiceUtils.blockIfAnonymousVoice(AppContext.getContext())) {
            return;
        }
        ARouter.getInstance().build("/chatroommodule/ChatRoomMatchingActivity")
                .withString("url", url)
                .withString("title", title)
                .withString("content", content)
                .navigation();
    }

    /**
     * 跳转到匹配页面
     */
    public void turnToMatchingNormalPage(String url, String title, String content) {
        // Logs its own event name first, then applies the same anonymous-voice block before
        // opening the normal matching screen.
        MobclickAgent.onEvent(AppContext.getContext(), "click_group_party");
        if (AnonymousVoiceUtils.blockIfAnonymousVoice(AppContext.getContext())) {
            return;
        }
        ARouter.getInstance().build("/chatroommodule/ChatRoomMatchingNormalActivity")
                .withString("url", url)
                .withString("title", title)
                .withString("content", content)
                .navigation();
    }

    /**
     * 跳转到匹配页面
     */
    public void turnToMatchingMasqueradePage(String title, String content) {
        // Same order as the other matching entries, but only title and content are sent; there is
        // no url extra.
        MobclickAgent.onEvent(AppContext.getContext(), "click_mask_party");
        if (AnonymousVoiceUtils.blockIfAnonymousVoice(AppContext.getContext())) {
            return;
        }
        ARouter.getInstance().build("/chatroommodule/ChatRoomMatchingMasqueradeActivity")
                .withString("title", title)
                .withString("content", content)
                .navigation();
    }

    /**
     * 跳转到一对一匹配页面
     */
    public void turnToMatchingMasquerade1V1Page(String title, String content) {
        // Logs the voice-hole event, then applies the anonymous-voice block before opening the
        // two-party screen.
        MobclickAgent.onEvent(AppContext.getContext(), "click_voice_hole");
        if (AnonymousVoiceUtils.blockIfAnonymousVoice(AppContext.getContext())) {
            return;
        }
        ARouter.getInstance().build("/chatroommodule/TwoPartyActivity")
                .withString("title", title)
                .withString("content", content)
                .navigation();
    }

    /**
     * 跳转到匹配页面
     */
    public void turnToMatchingSoulMatchPage() {
        // Unlike the other matching entries, this one has no anonymous-voice block and sends no
        // extras.
        MobclickAgent.onEvent(AppContext.getContext(), "click_text_match");
        ARouter.getInstance().build("/chatroommodule/ChatRoomMatchingSoulMatchActivity")
                .navigation();
    }

    /**
     * 跳转到榜单网页
     */
    public void turnToRankList(String url, String webViewTitle) {
        // The extra keys match the @Autowired fields url and webViewTitle of
        // CheeseWebViewActivity.
        ARouter.getInstance().build("/baseproject/cheesewebview/CheeseWebViewActivity")
                .withString("url", url)
                .withString("webViewTitle", webViewTitle)
                .navigation();
    }

    /**
     * 跳转到修改签名
     */
    public void turnToModifyMemo() {
        // This and the two routes below open their screens with no extras.
        ARouter.getInstance().build("/mine/EditMemoActivity")
                .navigation();
    }

    /**
     * 跳转发布动态
     */
    public void turnToPublishMoment() {
        ARouter.getInstance().build("/mime/PublishDynamicActivity")
                .navigation();
    }

    /**
     * 跳转到修改语音
     */
    public void turnToModifyVoice() {
        ARouter.getInstance().build("/mine/SendRecordActivity")
                .navigation();
    }

}
