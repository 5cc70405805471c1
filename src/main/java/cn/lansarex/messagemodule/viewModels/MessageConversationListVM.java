/*
 * Backs the conversation list screen. It wires pull-to-refresh and a notification-permission
 * banner, logs in to the IM service when needed, then embeds the list fragment and acts as its
 * listener. Callbacks from that fragment open a chat or a profile, hide the no-network banner,
 * stop the refresh spinner, toggle the empty view, and turn VIP and task notices into EventBus
 * posts. fragmentConversationList stays null until IM is ready, and both refresh and backToTop
 * check for that. Task flags live in UserManager and are read and written back on each matching
 * notice.
 */
package cn.lansarex.messagemodule.viewModels;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lansarex.baseproject.base.models.RefreshVipLevelEvent;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.TaskStatusChangeEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ChatInfo;
import cn.lansarex.commlib.model.TaskCompleteModel;
import cn.lansarex.commlib.okhttps.HttpUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.permissions.PermissionHelper;
import cn.lansarex.im_rtc.R;
import cn.lansarex.im_rtc.im.TenCentIMManager;
import cn.lansarex.im_rtc.im.conversation.FragmentConversationList;
import cn.lansarex.im_rtc.im.models.ConversationInfo;
import cn.lansarex.messagemodule.databinding.FragmentConversationListBinding;
import cn.lansarex.messagemodule.views.MessageConversationChatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class MessageConversationListVM extends BaseViewModel<FragmentConversationListBinding> implements
        FragmentConversationList.ConversationListListener, SwipeRefreshLayout.OnRefreshListener {
    private FragmentConversationList fragmentConversationList;

    @Override
    public void initView() {
        super.initView();
        getViewBinding().swipe.setOnRefreshListener(this);
        // The spinner starts 48dp below the top; all four colour slots use the same colour, so its
        // colour never cycles.
        getViewBinding().swipe.setProgressViewOffset(false, 0, AutoSizeUtils.dp2px(context, 48));
        getViewBinding().swipe.setColorSchemeResources(R.color.mobile_logincolor,
                R.color.mobile_logincolor,
                R.color.mobile_logincolor,
                R.color.mobile_logincolor);
        getViewBinding().swipe.setOnRefreshListener(this);
        // This only shows the banner when notifications are off; checkPermissionPush re-evaluates
        // later and can hide it again.
        if (!PermissionHelper.isNotificationEnabled(context)) {
            getViewBinding().viewChatPushTop.rootLayout.setVisibility(View.VISIBLE);
        }

        getViewBinding().viewChatPushTop.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.openNotificationSettings(context);
            }
        });
    }

    public void checkPermissionPush(){
        // Unlike initView, this can hide the banner as well as show it.
        getViewBinding().viewChatPushTop.rootLayout.setVisibility(PermissionHelper.isNotificationEnabled(context) ? View.GONE : View.VISIBLE);
    }


    public void connectIMConversationList(Fragment fragment) {
        String uid = UserManager.ins().getId();
        // Without an app user id there is no IM session to open, so nothing is attached and the
        // banner logic below is skipped.
        if (TextUtils.isEmpty(uid)) return;
        String loginUid = TenCentIMManager.getInstance().getUserId();
        //已登录IM的情况
        if (TenCentIMManager.getInstance().getLoginStatus() == 1 && TextUtils.equals(uid, loginUid)){
            fragmentConversationList = FragmentConversationList.newInstance(this);
            fragment.getChildFragmentManager().beginTransaction().replace(cn.lansarex.messagemodule.R.id.fragment_conversation_list,fragmentConversationList).commitAllowingStateLoss();
        }else { //未登录IM的情况
            TenCentIMManager.getInstance().login(uid, UserManager.ins().getTCToken(), new TenCentIMManager.TencentIMManagerListener() {
                @Override
                public void onSuccess() {
                    getViewBinding().rlNotNet.setVisibility(View.GONE);
                    fragmentConversationList = FragmentConversationList.newInstance(MessageConversationListVM.this);
                    // The login reply may arrive after the host fragment has left its activity; in
                    // that case the transaction is skipped, although the list field has already
                    // been replaced.
                    if (fragment.getActivity()!=null){
                        fragment.getChildFragmentManager().beginTransaction().replace(cn.lansarex.messagemodule.R.id.fragment_conversation_list,fragmentConversationList).commitAllowingStateLoss();
                    }
                }
                @Override
                public void onError() {
                    ToastUtils.showToast(context,"IM 登录失败，请退出重连!");
                    // After the toast the IM session is logged out, and no list is attached.
                    TenCentIMManager.getInstance().logout();
                }
            });
        }

        // Runs immediately after the branch above, before any asynchronous login finishes, so on a
        // first login it sees a null or older list. A list that already holds conversations hides
        // the banner; otherwise the banner shows only when the network check reports no
        // connection.
        if (fragmentConversationList != null && fragmentConversationList.getAdapter() != null && fragmentConversationList.getAdapter().getData() != null && fragmentConversationList.getAdapter().getData().size() != 0){
            getViewBinding().rlNotNet.setVisibility(View.GONE);
        }else {
            if (!HttpUtil.getInstance().isNetworkConnected(context)) {
                getViewBinding().rlNotNet.setVisibility(View.VISIBLE);
            }else {
                getViewBinding().rlNotNet.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConversationItemClick(ConversationInfo conversationInfo) {
        // Builds a minimal ChatInfo from the conversation's id and title, tags it with the Message
        // source, and opens the chat screen with it.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        chatInfo.source = ChatInfo.SourceType.Message;
        MessageConversationChatActivity.startMessageConversationChatActivity(context, MessageConversationChatActivity.class, chatInfo);
    }
    @Override
    public void onConversationHeardItemClick(ConversationInfo conversationInfo) {
        // Routes to the profile page by path, passing the conversation id as currentPersonId.
        ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId",conversationInfo.getId())
                .navigation();
    }

    @Override
    public void hasNewMessage() {
        // Any new message hides the no-network banner.
        getViewBinding().rlNotNet.setVisibility(View.GONE);
    }

    @Override
    public void vipLevelChange(String openUid) {
        // Posts a non-sticky event that carries the uid with the flags false and true; isOpenVip
        // below posts the opposite flag pair with no uid.
        EventBus.getDefault().post(new RefreshVipLevelEvent(openUid,false,true));
    }

    @Override
    public void isOpenVip(boolean isOpen) {
        EventBus.getDefault().post(new RefreshVipLevelEvent(null,isOpen,false));
    }

    @Override
    public void taskComplete(String taskTitle) {
        // Checks the title against the task keywords in a fixed order and sets only the first flag
        // whose keyword matches and which is still false. A title containing two keywords can
        // therefore credit the second one once the first is already set. For example, a first
        // notice with the first keyword sets memoTask, saves the model and posts
        // TaskStatusChangeEvent; repeating that title reaches the final return and posts nothing.
        if (TextUtils.isEmpty(taskTitle)) return;
        // The model is fetched once, changed in place, and then written back through
        // setTaskCompleteModel.
        TaskCompleteModel taskCompleteModel = UserManager.ins().getTaskCompleteModel();
        if (taskTitle.contains("填写个性签名") && !UserManager.ins().getTaskCompleteModel().memoTask){
            taskCompleteModel.memoTask = true;
            UserManager.ins().setTaskCompleteModel(taskCompleteModel);
        }else if (taskTitle.contains("录制声音签名") && !UserManager.ins().getTaskCompleteModel().voiceTask){
            taskCompleteModel.voiceTask = true;
            UserManager.ins().setTaskCompleteModel(taskCompleteModel);
        }else if (taskTitle.contains("发布广场动态") && !UserManager.ins().getTaskCompleteModel().publishMomentTask){
            taskCompleteModel.publishMomentTask = true;
            UserManager.ins().setTaskCompleteModel(taskCompleteModel);
        }else if (taskTitle.contains("上传真人头像") && !UserManager.ins().getTaskCompleteModel().realAvatarTask){
            taskCompleteModel.realAvatarTask = true;
            UserManager.ins().setTaskCompleteModel(taskCompleteModel);
        }else if (taskTitle.contains("开房直播") && !UserManager.ins().getTaskCompleteModel().openRoomLiveTask){
            taskCompleteModel.openRoomLiveTask = true;
            UserManager.ins().setTaskCompleteModel(taskCompleteModel);
        }else if (taskTitle.contains("动态点赞") && !UserManager.ins().getTaskCompleteModel().momentLikeTask){
            taskCompleteModel.momentLikeTask = true;
            UserManager.ins().setTaskCompleteModel(taskCompleteModel);
        }else if (taskTitle.contains("动态评论") && !UserManager.ins().getTaskCompleteModel().momentCommentTask){
            taskCompleteModel.momentCommentTask = true;
            UserManager.ins().setTaskCompleteModel(taskCompleteModel);
        }else if (taskTitle.contains("房间赠送礼物")&& !UserManager.ins().getTaskCompleteModel().roomRewardGiftTask){
            taskCompleteModel.roomRewardGiftTask = true;
            UserManager.ins().setTaskCompleteModel(taskCompleteModel);
        }else {
            return;
        }

        // The event is posted from a fresh thread, so subscribers using EventBus's default posting
        // mode run on that thread rather than the UI thread.
        Observable.just(this).observeOn(Schedulers.newThread()).subscribe(o -> {
            EventBus.getDefault().post(new TaskStatusChangeEvent());
        }).isDisposed();
    }

    @Override
    public void showEmptyView(boolean isShow) {
        // The no-network layout is hidden in both branches; only the list and the empty layout
        // swap visibility, and the empty layout gets its image and prompt text again each time it
        // is shown.
        if (isShow){
            getViewBinding().fragmentConversationList.setVisibility(View.GONE);
            getViewBinding().layoutEmptyView.getRoot().setVisibility(View.VISIBLE);
            getViewBinding().layoutNoNetworkView.getRoot().setVisibility(View.GONE);
            getViewBinding().layoutEmptyView.ivEmptyIcon.setImageDrawable(context.getResources().getDrawable(cn.lansarex.messagemodule.R.mipmap.img_wuxiaoxi));
            getViewBinding().layoutEmptyView.tvEmptyContent.setText("快去找人聊天吧");
        }else {
            getViewBinding().fragmentConversationList.setVisibility(View.VISIBLE);
            getViewBinding().layoutEmptyView.getRoot().setVisibility(View.GONE);
            getViewBinding().layoutNoNetworkView.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshConversation() {
        getViewBinding().swipe.setRefreshing(false);
    }

    /**
     * When offline or before the list is attached, the spinner is stopped right away. Otherwise it keeps turning until
     * onRefreshConversation reports that reloading has finished.
     */
    @Override
    public void onRefresh() {
        if (!HttpUtil.getInstance().isNetworkConnected(context)) {
            getViewBinding().swipe.setRefreshing(false);
            ToastUtils.showSingleToast(context.getResources().getString(cn.lansarex.messagemodule.R.string.net_error_message));
            return;
        }
        // The device is online at this point, so any leftover no-network banner is hidden before
        // reloading.
        getViewBinding().rlNotNet.setVisibility(View.GONE);
        // Before IM login has attached the list, a refresh only hides the banner and stops the
        // spinner; nothing is reloaded.
        if (fragmentConversationList != null) {
            fragmentConversationList.loadConversationList();
        } else {
            getViewBinding().swipe.setRefreshing(false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void backToTop() {
        // Does nothing until the list fragment has been attached.
        if (fragmentConversationList != null)
            fragmentConversationList.backToTop();
    }
}
