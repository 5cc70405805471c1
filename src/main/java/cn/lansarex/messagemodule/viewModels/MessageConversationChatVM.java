/*
 * Drives the one-to-one chat screen. It reads the entry source from the launching intent, embeds a
 * chat fragment for the given ChatInfo, and keeps the title bar in step with the other user's
 * relation, follow state and online status. setChatInfo must run after initView, because it passes
 * the stored source to the fragment. It must also run before getPersonalInfo, checkUserState and
 * clickFollow, which read chatInfo and call into that fragment on success. Server replies are
 * observed on the main thread before they touch the binding, and a successful follow posts a
 * sticky event that followStateChangeEvent also handles.
 */
package cn.lansarex.messagemodule.viewModels;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.FollowStateChangeEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ChatInfo;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.im_rtc.im.ChatConversation.FragmentChatConversation;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.databinding.ActivityConversationChatBinding;
import cn.lansarex.messagemodule.views.MessageConversationChatActivity;
import cn.lansarex.messagemodule.widget.BottomDialogConversationChat;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageConversationChatVM extends BaseViewModel<ActivityConversationChatBinding> implements FragmentChatConversation.ConversationChatListener {
    private FragmentChatConversation fragment;

    private ChatInfo chatInfo;

    /**
     * Source value passed by the launcher under the intent extra "from"; it is 0 when the extra is
     * absent.
     */
    private int from;

    /**
     * Stays 0 until getPersonalInfo succeeds, so the fragment and the more-actions dialog see 0
     * until then.
     */
    private int relation;//关系

    @Override
    public void initView() {
        super.initView();
        setBaseRootViewBackground(R.mipmap.bg_conversation_chat);
        // Requires the host context to be a MessageConversationChatActivity.
        this.from = ((MessageConversationChatActivity) context).getIntent().getIntExtra("from", 0);
    }

    public void showConversationChat() {
        if (context instanceof AppCompatActivity) {
            AppCompatActivity baseActivity =
                    (AppCompatActivity) context;
            BottomDialogConversationChat bottomDialogMore =
                    BottomDialogConversationChat.newInstance(UserManager.ins().getUserInfo().getId(), chatInfo.getId());
            bottomDialogMore.setActivity(baseActivity);
            // A relation of 5 passes false to isShowBlacK; every other value, including the
            // default 0, passes true.
            if (relation == 5)
                bottomDialogMore.isShowBlacK(false);
            else
                bottomDialogMore.isShowBlacK(true);
            bottomDialogMore.showSafely(baseActivity.getSupportFragmentManager(), "more_action",baseActivity);
        }

    }

    public void setChatInfo(ChatInfo chatInfo) {
        // A null ChatInfo is ignored, and the previous chat and its fragment stay in place.
        if (chatInfo == null)
            return;
        this.chatInfo = chatInfo;
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            fragment = FragmentChatConversation.newInstance(chatInfo, from, this);

            LogUtils.d("关系：" + relation);
            // Replaces any chat fragment already in the container; commitAllowingStateLoss lets
            // this run even after the activity has saved its state, at the cost of the change
            // being lost on restore.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.view_conversation_chat, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onConversationHeardItemClick(String otherUid) {
        ARouter.getInstance().build("/minemodule/personal/PersonalActivity").withString("currentPersonId", otherUid)
                .navigation();
    }

    public FragmentChatConversation getFragment(){
        return fragment;
    }

    public void getPersonalInfo(){
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
            return;
        }
        CheeseRepository.getInstance()
                .userInfo(chatInfo.getId(), false)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<PersonalInfoModel>() {
                    @Override
                    protected void onSuccess(PersonalInfoModel model) {
                        if (model == null){
                            return;
                        }
                        // The relation is stored before it is pushed to the fragment, so
                        // showConversationChat later uses the same value. Relations 1 and 2 hide
                        // the assist item; any other value, such as 0 or 5, shows it.
                        relation = model.relation;
                        fragment.setRelation(relation);
                        if (relation != 1 && relation != 2) {
                            getViewBinding().getTitleModel().assistIsShow.set(true);
                        } else {
                            getViewBinding().getTitleModel().assistIsShow.set(false);
                        }
                    }
                });
    }

    public void refreshMessage(){
        // Does nothing until setChatInfo has built a fragment.
        if (fragment != null){
            fragment.refreshMessageList();
        }
    }

    public void clickFollow(){
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("userId", UserManager.ins().getId());
        params.put("toUserId", chatInfo.getId());
        CheeseRepository.getInstance()
                .personRelationFollow(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel model) {
                        // The sticky event is posted from a fresh thread, and because it is
                        // sticky, subscribers that register later still receive it. The chat id
                        // goes through Integer.parseInt, so a non-numeric id throws here.
                        Observable.just(this).observeOn(Schedulers.newThread()).subscribe(o -> {
                            EventBus.getDefault().postSticky(new FollowStateChangeEvent(true, Integer.parseInt(chatInfo.getId())));
                        }).isDisposed();
                        ToastUtils.showToast(context.getString(R.string.follow_success));
                        getViewBinding().getTitleModel().assistIsShow.set(false);
                    }
                });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void followStateChangeEvent(FollowStateChangeEvent event) {
        // Shows the assist item when the event says not followed and hides it when followed; this
        // is how the result posted in clickFollow reaches the title bar if this object is
        // registered.
        getViewBinding().getTitleModel().assistIsShow.set(!event.isFollowed);
    }

    public void checkUserState(){
        if (chatInfo == null) {
            return;
        }

        CheeseRepository.getInstance()
                .getUserInfo(chatInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<List<UserInfoModel>>() {

                    @Override
                    protected void onSuccess(List<UserInfoModel> models) {
                        // Only a reply holding exactly one user is applied; an empty list or
                        // several entries leave the title unchanged.
                        if (models != null && models.size() == 1) {
                            getViewBinding().getTitleModel().subTitle.set(models.get(0).getState());
                            // userStatus 1 sets the online icon and 0 for the animation, status 2
                            // sets the raw animation and 0 for the icon, and any other status sets
                            // 0 for both.
                            getViewBinding().getTitleModel().subTitleDrawable.set(models.get(0).getUserStatus() == 1 ? R.drawable.icon_online : 0);
                            getViewBinding().getTitleModel().subTitleGif.set(models.get(0).getUserStatus() == 2 ? R.raw.dance : 0);
                            fragment.setUserState(models.get(0).getUserState());
                        }
                    }

                });
    }

}
