/*
 * Opens a chat screen for one ChatInfo passed as a serializable extra, and shapes its title bar by
 * whether the other party is the system account "1000" or the current user's servant id. initView
 * reads the extra, sets two flags from these checks and binds a title model with a follow label
 * and, for ordinary chats only, a more icon. initData reads the same flags, so they must already
 * be set when it runs. It hands the ChatInfo to the view model and asks for the partner's profile
 * only in ordinary chats. Restarting the screen reloads the messages.
 */
package cn.lansarex.messagemodule.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ChatInfo;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.viewModels.MessageConversationChatVM;

@CreateViewModel(MessageConversationChatVM.class)
public class MessageConversationChatActivity extends BaseActivity<MessageConversationChatVM> {

    /**
     * True when the chat id is "1000"; it gives the fixed system-message title, removes the more
     * icon and skips the profile request.
     */
    private boolean systemInfo;
    /**
     * True when the chat id equals the logged-in user's servant id; like systemInfo, it removes
     * the more icon and skips the profile request.
     */
    private boolean isServantId;

    /**
     * The ChatInfo travels under the key "chatInfo", which initView and initData read back; a null
     * context starts nothing, and cls picks the activity class to launch.
     */
    public static void startMessageConversationChatActivity(Context context, Class cls, ChatInfo chatInfo){
        if(null!=context){
            Intent intent = new Intent(context, cls);
            intent.putExtra("chatInfo", chatInfo);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_conversation_chat;
    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.right_in,R.anim.right_out);
        StatusBarUtil.transparentStatusBar(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ChatInfo chatInfo = (ChatInfo)getIntent().getSerializableExtra("chatInfo");
        // Without the extra both flags stay false and no title model is bound.
        if (null==chatInfo){
            return;
        }
        systemInfo = TextUtils.equals("1000", chatInfo.getId());
        isServantId = TextUtils.equals(UserManager.ins().getServantId(), chatInfo.getId());
        // The title falls back to the chat name unless this is the system chat; the first listener
        // calls showConversationChat and the second calls clickFollow.
        TopTitleViewModel topTitleViewModel = new TopTitleViewModel(this, systemInfo ? "系统消息" : chatInfo.getChatName(), null, v -> {
            getViewModel().showConversationChat();
        }, v -> {
            getViewModel().clickFollow();
        });
        // The system and servant chats get 0 in place of the more-button image.
        topTitleViewModel.endIcon = systemInfo || isServantId ? 0 : R.mipmap.conversation_chat_btn_more;
        topTitleViewModel.endEnable.set(true);
        topTitleViewModel.assistText.set("关注");
        getViewModel().getViewBinding().setTitleModel(topTitleViewModel);
        getViewModel().initView();
    }

    @Override
    protected void initData() {
        ChatInfo chatInfo = (ChatInfo)getIntent().getSerializableExtra("chatInfo");
        getViewModel().setChatInfo(chatInfo);
        // Ordinary chats only; for example a chat with id "1000" never requests personal info.
        if (!systemInfo && !isServantId) {
            getViewModel().getPersonalInfo();
        }
        getViewModel().checkUserState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is also passed on to the fragment held by the view model.
        getViewModel().getFragment().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void finish() {
        super.finish();
        // Applying the animation after finish makes closing use the same slide pair as opening in
        // initView.
        overridePendingTransition(R.anim.right_in,R.anim.right_out);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads the messages.
        getViewModel().refreshMessage();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouch(ev, false);
    }
}
