/*
 * Shows a bottom-anchored profile card for one chat-room user and, when the viewer holds a room
 * role, the moderation actions the viewer may take on that user. The constructor inflates and
 * binds the views, then picks one of three paths. For the viewer's own card it binds the profile
 * and shows the dialog at once. For a source type of "7" without an open identity it binds only
 * the party view. In every other case it fetches the room options first and shows the dialog when
 * they arrive. Each moderation action posts a map through ApiClient, updates the matching cached
 * flag and button on success, then dismisses.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.certify.CertifyChatRemindTask;
import cn.lansarex.commlib.certify.CertifyDialog;
import cn.lansarex.commlib.event.StatusEvent;
import cn.lansarex.commlib.manager.PushPermissionManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ChatInfo;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.model.chatRoom.KickOutStatusModel;
import cn.lansarex.commlib.model.chatRoom.RoomOptionModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.VipTurnUtils;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.ImageLoader2;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;
import cn.lansarex.commlib.widgets.dialog.LoadingDialog;
import cn.lansarex.commlib.widgets.dialog.bgmusic.PushDialog;
import cn.lansarex.commlib.widgets.dialog.report.ReportDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavivex.base.activity.ActivityStack;
import com.quavivex.base.activity.AppContextHolder;
import com.quavivex.base.data.TaskManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener, and onClick dispatches on view id. The flags below mirror the
 * target's state on the server and decide which request a toggle button sends next.
 */
public class UserInfoDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout rootLayout;
    public TextView chatView;
    private LinearLayout jinyanLayout;
    private RelativeLayout checkLayout;
    private LinearLayout outLayout;
    private CheesePerfectAvatarView avatarView;
    private CheeseAvatarView avatarView2;
    public TextView nameView;
    public TextView idView;
    public TextView ageView;
    public TextView descView;
    public TextView charmScoreView;
    public ImageView charmIconView;
    public TextView wealthScoreView;
    public ImageView wealthIconView;
    public RelativeLayout wealthLayout;
    public RelativeLayout charmLayout;
    public TextView fansCountView;
    public TextView followView;
    public TextView giveGiftView;
    public TextView giveGiftSingleView;
    public TextView giveGiftSingle2View;
    private View lineView;
    private LinearLayout powerLayout;
    private Context context;
    private TextView roomManagerView;
    private TextView messageManagerView;
    private TextView outManagerView;
    private TextView baoxiaManagerView;
    private TextView micSwitchView;
    private TextView jinyanTimeView;
    private TextView jinyanView;
    private TextView outTimeView;
    private TextView outView;
    private Button cancelButton;
    private TextView realAuthView;
    private TextView realAuthView2;
    /**
     * True when the target's room role is "3"; it chooses between cancelRoomManager and
     * setRoomManager on the next tap of roomManagerView.
     */
    private boolean isManager;
    /**
     * Seeded from RoomOptionModel.isForbidSay(); when true, the message button cancels the
     * restriction directly instead of opening the confirmation panel.
     */
    private boolean isForbidSay;
    /**
     * Seeded from the mic status "1" and flipped after each successful setMicOn call, so the next
     * tap requests the opposite state.
     */
    private boolean isMicOn;
    private UserInfoDialogListener listener;
    private ImageView newUserIcon;
    private LinearLayout userInfoLayout;
    private RelativeLayout partyInfoLayout;
    private RelativeLayout bgLayout;
    private RelativeLayout bgLayout2;
    /**
     * Numeric role string that is compared with Integer.valueOf, so a lower number ranks higher;
     * isOwner, isAdmin and isSuperManager test "1", "2" and "3".
     */
    private String myRole;
    private String roomId;
    /**
     * Entry-point code that selects the loading path in the constructor and which buttons
     * bindRoomOptions hides (for example "6", "7", or "2", "5" and "10" for the invite button).
     */
    private String sourceType;
    /**
     * An empty value means the card was not opened from the management centre; it hides the mic
     * switch and the ban button and picks the tracking key "Downmanagement" instead of
     * "Onmanagement".
     */
    private String managementFrom;
    /**
     * Forwarded unchanged to the personal page route; it is not used to filter anything in this
     * dialog.
     */
    private boolean isOpenIdentity = true;
    private ChatRoomUserInfoModel roomUser;
    private TextView inviteView;
    /**
     * Built only at the end of the constructor, so it stays null when roomUser is null; every use
     * checks for null for that reason.
     */
    private LoadingDialog loadingDialog;

    /**
     * The window is configured before any data is checked, so even a null roomUser leaves a fully
     * inflated (but empty) dialog behind.
     */
    public UserInfoDialog(Context context, int themeResId, String myRole, String roomId, String sourceType, ChatRoomUserInfoModel roomUser, String managementFrom, boolean isOpenIdentity, UserInfoDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;

        // Anchors the window to the bottom of the screen; together with the height set below, the
        // card fills everything under the status bar.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        View myView = View.inflate(context, R.layout.dialog_userinfo, null);
        window.setContentView(myView);
        // Height is the screen height minus the status bar height, e.g. 2400 − 80 = 2320 px, so
        // the root layout under the card can receive taps that close the dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(context) - StatusBarUtil.getStatusBarHeight(context));
        bindViews(myView);
        this.roomUser = roomUser;
        this.myRole = myRole;
        this.roomId = roomId;
        this.sourceType = sourceType;
        this.managementFrom = managementFrom;
        this.isOpenIdentity = isOpenIdentity;


        // With no user there is nothing to bind or load, and the method returns before
        // loadingDialog is created.
        if (roomUser == null) {
            return;
        }

        // The viewer's own card: relation "9" matches no branch in bindUserInfo, so follow, chat
        // and the main gift button are hidden and only the single gift button remains; room
        // options are not fetched.
        if (TextUtils.equals(roomUser.getId(), UserManager.getInstance().getUserId())) {
            roomUser.setRelation("9");
            bindUserInfo(roomUser);
            show();
        } else if (TextUtils.equals("7", sourceType)) {
            if (roomUser.getOpenIdentity()) {
                loadRoomOptions(roomId, roomUser.getId(), roomUser.getMicIndex());
            } else {
                bindPartyInfo();
            }
        } else {
            loadRoomOptions(roomId, roomUser.getId(), roomUser.getMicIndex());
        }

        // Created after the network call is started, which works because the observers run on the
        // main thread after the constructor has returned.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("");

    }

    /**
     * FLAG_DIM_BEHIND with a dim amount of 0 keeps the dim-behind behaviour switched on but leaves
     * the content behind the dialog at full brightness.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);

    }


    /**
     * Looks up every view in the inflated layout and registers this dialog as their click
     * listener. The ids dispatched in onClick must each be registered here, or a tap on that view
     * does nothing.
     */
    public void bindViews(View view) {
        rootLayout = view.findViewById(R.id.view_user_info_layout);
        rootLayout.setOnClickListener(this);
        avatarView = view.findViewById(R.id.iv_user_icon);
        nameView = view.findViewById(R.id.tv_user_name);
        idView = view.findViewById(R.id.tv_user_id);
        ageView = view.findViewById(R.id.tv_user_age);
        descView = view.findViewById(R.id.tv_user_desc);
        charmScoreView = view.findViewById(R.id.tv_charm_score);
        charmIconView = view.findViewById(R.id.tv_charm_icon);
        wealthScoreView = view.findViewById(R.id.tv_wealth_score);
        wealthLayout = view.findViewById(R.id.rl_wealth);
        wealthIconView = view.findViewById(R.id.tv_wealth_icon);
        wealthLayout.setOnClickListener(this);
        charmLayout = view.findViewById(R.id.rl_charm);
        charmLayout.setOnClickListener(this);
        fansCountView = view.findViewById(R.id.tv_fans_count);
        followView = view.findViewById(R.id.tv_follow);
        chatView = view.findViewById(R.id.tv_chat);
        inviteView = view.findViewById(R.id.tv_room_invitation);
        giveGiftView = view.findViewById(R.id.tv_give_gift);
        giveGiftSingleView = view.findViewById(R.id.tv_give_gift_single);
        giveGiftSingle2View = view.findViewById(R.id.tv_give_gift_single2);
        lineView = view.findViewById(R.id.view_line);
        powerLayout = view.findViewById(R.id.view_power);
        roomManagerView = view.findViewById(R.id.tv_room_manger);
        messageManagerView = view.findViewById(R.id.tv_room_message_manger);
        outManagerView = view.findViewById(R.id.tv_room_out_manger);
        baoxiaManagerView = view.findViewById(R.id.tv_room_baoxia_manger);
        micSwitchView = view.findViewById(R.id.tv_room_kaimai_manger);
        newUserIcon = view.findViewById(R.id.iv_new_user);
        checkLayout = view.findViewById(R.id.view_check);
        checkLayout.setOnClickListener(this);
        jinyanLayout = view.findViewById(R.id.view_jinyan);
        jinyanTimeView = view.findViewById(R.id.tv_jinyan_time);
        jinyanTimeView.setOnClickListener(this);
        jinyanView = view.findViewById(R.id.tv_jinyan);
        jinyanView.setOnClickListener(this);
        outLayout = view.findViewById(R.id.view_out);
        outTimeView = view.findViewById(R.id.tv_out_time);
        outTimeView.setOnClickListener(this);
        outView = view.findViewById(R.id.tv_out);
        outView.setOnClickListener(this);
        cancelButton = view.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        realAuthView = view.findViewById(R.id.tv_real_auth);
        realAuthView2 = view.findViewById(R.id.tv_real_auth2);

        // Both report entries (normal card and party card) lead to the same showReportDialog.
        view.findViewById(R.id.report_layout).setOnClickListener(UserInfoDialog.this);
        view.findViewById(R.id.report_layout2).setOnClickListener(UserInfoDialog.this);

        followView.setOnClickListener(this);
        chatView.setOnClickListener(this);
        giveGiftView.setOnClickListener(this);
        giveGiftSingleView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        inviteView.setOnClickListener(this);
        roomManagerView.setOnClickListener(this);
        messageManagerView.setOnClickListener(this);
        outManagerView.setOnClickListener(this);
        baoxiaManagerView.setOnClickListener(this);
        micSwitchView.setOnClickListener(this);
        view.findViewById(R.id.info).setOnClickListener(this);
        // The second set of views belongs to the party layout that bindPartyInfo reveals while
        // hiding the normal info layout.
        partyInfoLayout = (RelativeLayout) view.findViewById(R.id.view_user_info2);
        userInfoLayout = (LinearLayout) view.findViewById(R.id.view_user_info);
        avatarView2 = (CheeseAvatarView) view.findViewById(R.id.iv_user_icon2);
        nameView2 = (TextView) view.findViewById(R.id.tv_user_name2);
        bgLayout = (RelativeLayout) view.findViewById(R.id.v_bg);
        bgLayout2 = (RelativeLayout) view.findViewById(R.id.v_bg2);


        giveGiftSingle2View.setOnClickListener(this);

        //设置图标
        setLeftIcon(chatView, R.drawable.user_chat_icon);
        // All three gift buttons share one left icon and go through the same branch in onClick.
        setLeftIcon(giveGiftView, R.drawable.send_gift_left_icon);
        setLeftIcon(giveGiftSingleView, R.drawable.send_gift_left_icon);
        setLeftIcon(giveGiftSingle2View, R.drawable.send_gift_left_icon);
    }


    /**
     * 获取聊天室房间管理项
     */
    private void loadRoomOptions(String roomId, String userId, String micIndex) {
        // The request runs on the IO scheduler and the result comes back on the main thread. The
        // profile is bound only in onSuccess, so on a failed request the dialog is never shown
        // through this path.
        ApiClient.getInstance().getRoomOption(roomId, userId, micIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<RoomOptionModel>() {
                    @Override
                    protected void onSuccess(RoomOptionModel model) {
                        // Profile binding comes before bindRoomOptions, because bindUserInfo hides
                        // powerLayout and lineView and bindRoomOptions must be the one to turn the
                        // power panel back on.
                        bindUserInfo(roomUser);
                        bindRoomOptions(model);
                        show();
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                    }
                });

    }


    /**
     * 获取踢出房间的状态(是否被踢出过)
     */
    private void loadKickOutStatus(String roomId, String userId) {
        // Called last from bindRoomOptions; its result arrives after that method has set
        // outManagerView, so it decides the final visibility of the kick button.
        ApiClient.getInstance().getKickOutStatus(roomId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<KickOutStatusModel>() {
                    @Override
                    protected void onSuccess(KickOutStatusModel kickOutStatusModel) {
                        // A true status hides the kick button and false shows it, replacing
                        // whatever the role checks in bindRoomOptions chose.
                        outManagerView.setVisibility(kickOutStatusModel.status ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                    }
                });
    }


    /**
     * 关注用户
     */
    private void followUser(String followId) {
        // Shows a modal loader while the request is in flight; both callbacks dismiss it so it
        // cannot stay on screen.
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // The target id and the current user's id are sent together in one map.
        HashMap<String, Object> options = new HashMap<>();
        options.put("", followId);
        options.put("userId", UserManager.getInstance().getUserId());
        ApiClient.getInstance().uploadAvatar(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<String>() {
                    @Override
                    protected void onSuccess(String string) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // The follow button gives way to the chat button, the same swap
                        // bindUserInfo makes for relations "1" and "2".
                        followView.setVisibility(View.GONE);
                        chatView.setVisibility(View.VISIBLE);
                        ToastUtils.show(getContext(), "");
                        // A sticky event reaches subscribers that register after the post as well,
                        // so screens opened later still see the status change.
                        EventBus.getDefault().postSticky(new StatusEvent(true));
                        dismiss();
                    }

                    // The base handling runs first, and then any non-empty server message is also
                    // shown as a toast.
                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(getContext(), msg);
                        }
                    }
                });
    }

    /**
     * 增加为管理员
     */
    private void setRoomManager(String roomId, String userId) {
        // Same request pattern as the other moderation actions: show the loader, post, then
        // dismiss the loader in both callbacks and the dialog on success.
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // Role "3" is the value isSuperManager tests, so a successful call makes this user what
        // bindRoomOptions later reads as a manager.
        HashMap<String, Object> options = new HashMap<>();
        options.put("roomId", roomId);
        options.put("targetUserId", userId);
        options.put("roomRole", "3");

        // Tracking uses the "Downmanagement" key when managementFrom is empty and "Onmanagement"
        // otherwise; the same split repeats throughout this class.
        EventParams eventParams = new EventParams();
        if (TextUtils.isEmpty(managementFrom)) {
            eventParams.put("Downmanagement", "");
            Tracker.eventWithParams("", eventParams);
        } else {
            eventParams.put("Onmanagement", "");
            Tracker.eventWithParams("", eventParams);
        }

        // The dialog is dismissed right after the button is updated, so the new icon and text are
        // seen only if the dialog is shown again later.
        ApiClient.getInstance().setRoomAdmin(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // The flag is set before the drawable is chosen, so the ternary always
                        // takes the cancel-manager icon here.
                        isManager = true;
                        Drawable topIcon = getContext().getResources().getDrawable(isManager ? R.mipmap.dialog_userinfo_btn_quxiaoguanli : R.mipmap.dialo_userinfo_btn_shengguanli);
                        setTopIcon(roomManagerView, topIcon);
                        roomManagerView.setText(isManager ? "" : "");
                        ToastUtils.show(getContext(), "");
                        dismiss();
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        super.showMessage(code, msg);
                    }
                });
    }

    /**
     * 取消管理员
     */
    private void cancelRoomManager(String roomId, String userId) {
        // Only room and target ids are sent; no role value is needed to remove the manager role.
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        HashMap<String, Object> options = new HashMap<>();
        options.put("roomId", roomId);
        options.put("targetUserId", userId);

        EventParams eventParams = new EventParams();
        if (TextUtils.isEmpty(managementFrom)) {
            eventParams.put("Downmanagement", "");
            Tracker.eventWithParams("", eventParams);
        } else {
            eventParams.put("Onmanagement", "");
            Tracker.eventWithParams("", eventParams);
        }

        // Posts the removal request; the success handler below mirrors setRoomManager with the
        // flag reversed.
        ApiClient.getInstance().setRoomTheme(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Cleared first so the following ternaries pick the promote icon and text.
                        isManager = false;
                        Drawable topIcon = getContext().getResources().getDrawable(isManager ? R.mipmap.dialog_userinfo_btn_quxiaoguanli : R.mipmap.dialo_userinfo_btn_shengguanli);
                        setTopIcon(roomManagerView, topIcon);
                        roomManagerView.setText(isManager ? "" : "");
                        ToastUtils.show(getContext(), "");
                        dismiss();
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        super.showMessage(code, msg);
                    }
                });
    }

    /**
     * 禁言
     */
    private void forbidSay(String roomId, String userId, int forbidSayType) {
        // Reached only from the confirmation panel buttons, which pass a type of 5 or 0.
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        HashMap<String, Object> options = new HashMap<>();
        options.put("roomId", roomId);
        options.put("targetUserId", userId);
        // The type is sent as an int, unlike the string role values used elsewhere.
        options.put("forbidSayType", forbidSayType);
        ApiClient.getInstance().setGiftOrder(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Marks the user as restricted so the next tap on the message button goes
                        // to cancelForbidSay instead of reopening the panel.
                        isForbidSay = true;
                        Drawable topIcon = getContext().getResources().getDrawable(isForbidSay ? R.mipmap.dialog_userinfo_btn_quxiaojinyan : R.mipmap.dialog_userinfo_btn_jinyan);
                        setTopIcon(messageManagerView, topIcon);
                        messageManagerView.setText(isForbidSay ? "" : "");
                        // Closes the confirmation panel that led here before the dialog itself is
                        // dismissed.
                        checkLayout.setVisibility(View.GONE);
                        ToastUtils.show(getContext(), "");
                        dismiss();
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        super.showMessage(code, msg);
                    }
                });


    }

    /**
     * 取消禁言
     */
    private void cancelForbidSay(String roomId, String userId) {
        // Takes ids as direct arguments rather than an options map, unlike the other moderation
        // calls.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        ApiClient.getInstance().forbidUserSpeech(roomId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Cleared so the message button returns to its restrict icon and the next
                        // tap opens the confirmation panel again.
                        isForbidSay = false;
                        Drawable topIcon = getContext().getResources().getDrawable(isForbidSay ? R.mipmap.dialog_userinfo_btn_quxiaojinyan : R.mipmap.dialog_userinfo_btn_jinyan);
                        setTopIcon(messageManagerView, topIcon);
                        messageManagerView.setText(isForbidSay ? "" : "");
                        checkLayout.setVisibility(View.GONE);
                        ToastUtils.show(getContext(), "");
                        dismiss();
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        super.showMessage(code, msg);
                    }
                });
    }

    /**
     * 踢人
     */
    private void kickOut(String roomId, String userId, int kickoutType) {
        // Reached from the kick confirmation panel with a type of 5 or 0.
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        HashMap<String, Object> options = new HashMap<>();
        options.put("roomId", roomId);
        options.put("targetUserId", userId);
        // Sent as an int alongside the room and target ids.
        options.put("kickoutType", kickoutType);
        ApiClient.getInstance().setGiftWall(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // No local flag changes; the kick button's visibility is refreshed only by
                        // loadKickOutStatus the next time the card is loaded.
                        checkLayout.setVisibility(View.GONE);
                        ToastUtils.show(getContext(), "");
                        dismiss();

                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        super.showMessage(code, msg);
                    }
                });

    }

    /**
     * 管理去爆夏
     */
    private void banUser(String roomId, String userId) {
        // Unlike the other actions, it always tracks with the "Onmanagement" key, since
        // bindRoomOptions shows this button only when managementFrom is set.
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // The tracking event is sent before the request, so it is recorded even if the call fails.
        EventParams eventParams = new EventParams();
        eventParams.put("Onmanagement", "");
        Tracker.eventWithParams("", eventParams);

        HashMap<String, Object> options = new HashMap<>();
        options.put("roomId", roomId);
        options.put("targetUserId", userId);

        // Sends room and target ids only; on success nothing is updated locally before dismissing.
        ApiClient.getInstance().setRoomSeat(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // No toast or state change follows; the dialog simply closes.
                        dismiss();

                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        super.showMessage(code, msg);
                    }
                });
    }

    /**
     * 开麦/闭麦
     */
    private void setMicOn(String roomId, String micIndex, boolean status) {
        // The status argument is the requested new state; onClick passes the negation of isMicOn.
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        HashMap<String, Object> options = new HashMap<>();
        options.put("roomId", roomId);
        options.put("micIndex", micIndex);
        // Sent as a boolean, while the state read back in bindRoomOptions is the string "1" for
        // on.
        options.put("status", status);
        ApiClient.getInstance().setMicStatus(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Flips the flag instead of assigning status; with onClick passing
                        // !isMicOn both agree, e.g. false → sends true → flag becomes true.
                        isMicOn = !isMicOn;
                        Drawable topIcon = getContext().getResources().getDrawable(isMicOn ? R.mipmap.dialog_userinfo_btn_bimai1 : R.mipmap.dialog_userinfo_btn_kaimai1);
                        setTopIcon(micSwitchView, topIcon);
                        micSwitchView.setText(isMicOn ? "" : "");
                        ToastUtils.show(getContext(), isMicOn ? "" : "");
                        dismiss();
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        super.showMessage(code, msg);
                    }
                });
    }


    /**
     * 绑定数据
     */
    private void bindUserInfo(ChatRoomUserInfoModel userInfo) {
        // A null model leaves every view as inflated; powerLayout and lineView are then not hidden
        // either.
        if (userInfo != null) {
            String url = TextUtils.isEmpty(userInfo.getAvatar()) ? "" : userInfo.getAvatar();
            avatarView.setAvatarUrl(url);
            avatarView.setSvga(userInfo.getAvatarWearId());


            String username = TextUtils.isEmpty(userInfo.getNickName()) ? "" : userInfo.getNickName();
            nameView.setText(username);
            // Empty fields fall back to a literal instead of null, so setText always receives a
            // String.
            String id = TextUtils.isEmpty(userInfo.getSuid()) ? "" : "" + userInfo.getSuid();
            idView.setText(id);
            userInfo.getVipAlived();
            String wealthLevel = userInfo.getVipLevel();
            // The charm level is an int while the wealth level is a String, so they use different
            // "no level" tests: 0, and "0" or empty.
            int charmLevel = userInfo.getCharmLevel();

            //设置魅力等级图标
            if (charmLevel == 0) {
                // Level 0 uses a bundled placeholder; any other level is resolved to an icon
                // source by VipTurnUtils and loaded through ImageLoader2.
                charmIconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.cf_ml_0));
            } else {
                ImageLoader2.getInstance().load(context, charmIconView, VipTurnUtils.charmLevelToIcon(charmLevel, userInfo.getGender(), context));
            }
            // 设置财富等级图标
            if (TextUtils.equals(wealthLevel, "0") || TextUtils.isEmpty(wealthLevel)) {
                // Here the placeholder is set as the background while a real level is loaded as
                // the image content.
                wealthIconView.setBackground(context.getResources().getDrawable(R.mipmap.cf_ml_0));
            } else {
                ImageLoader2.getInstance().load(context, wealthIconView, VipTurnUtils.wealthLevelToIcon(Integer.parseInt(wealthLevel), context));
            }

            //性别、年龄处理 0未选择,1:男,2:女
            ageView.setVisibility(TextUtils.isEmpty(userInfo.getAge()) ? View.GONE : View.VISIBLE);
            // The age view is shown only when an age exists, and the gender icon is attached only
            // inside that case.
            if (!TextUtils.isEmpty(userInfo.getAge())) {
                String gender = TextUtils.isEmpty(userInfo.getGender()) ? "" : userInfo.getGender();
                String age = userInfo.getAge() + "";
                ageView.setText(age);
                // Gender "0" adds no icon; "1" takes the boy icon, and any other value, including
                // an empty one, takes the girl icon.
                if (!TextUtils.equals("0", gender)) {
                    Drawable icon = ResourcesCompat.getDrawable(context.getResources(),
                            TextUtils.equals("1", gender) ? R.mipmap.icon_boy2 : R.mipmap.icon_girl2, null);
                    if (icon != null) {
                        setRightIcon(ageView, icon);
                    }
                }
            }

            String desc = TextUtils.isEmpty(userInfo.getMemo()) ? "" : userInfo.getMemo();
            descView.setText(desc);
            String charm = TextUtils.isEmpty(userInfo.getCharmWorth()) ? "" : userInfo.getCharmWorth();
            // Wealth arrives as a Long and is printed via toString(), while charm worth is already
            // a String.
            Long wealth = userInfo.getRichesWorth();
            charmScoreView.setText(charm);
            wealthScoreView.setText(wealth.toString());
            String fansCount = TextUtils.isEmpty(userInfo.getFans()) ? "" : userInfo.getFans();
            fansCountView.setText(fansCount);


            //9-自己
            String relation = TextUtils.isEmpty(userInfo.getRelation()) ? "0" : userInfo.getRelation();
            // A missing relation counts as "0". Relations "0" and "3" offer follow plus gift, "1"
            // and "2" offer chat plus gift, and anything else (such as "9" for the viewer) leaves
            // only the single gift button.
            if (TextUtils.equals("0", relation) || TextUtils.equals("3", relation)) {
                //1.显示关注按钮
                followView.setVisibility(View.VISIBLE);
                //2.隐藏私聊按钮
                chatView.setVisibility(View.GONE);
                //3.显示赠送按钮
                giveGiftView.setVisibility(View.VISIBLE);
                giveGiftSingleView.setVisibility(View.GONE);
            } else if (TextUtils.equals("1", relation) || TextUtils.equals("2", relation)) {
                //1.隐藏关注按钮
                followView.setVisibility(View.GONE);
                //2.显示私聊按钮
                chatView.setVisibility(View.VISIBLE);
                // 3.显示赠送按钮
                giveGiftView.setVisibility(View.VISIBLE);
                giveGiftSingleView.setVisibility(View.GONE);
            } else {
                followView.setVisibility(View.GONE);
                chatView.setVisibility(View.GONE);
                giveGiftView.setVisibility(View.GONE);
                giveGiftSingleView.setVisibility(View.VISIBLE);
            }

            // Always hidden here; only bindRoomOptions can show the power panel again, which is
            // why loadRoomOptions binds the profile first.
            powerLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);

            //是否是新人，1新人
            if (userInfo.getUserFlag() == 1) {
                // A user flag of 1 shows the new-user badge; every other value hides it.
                newUserIcon.setVisibility(View.VISIBLE);
            } else {
                newUserIcon.setVisibility(View.GONE);
            }

            // The label and background both follow isRealChecked(): a filled badge when verified,
            // grey when not.
            realAuthView.setText(userInfo.isRealChecked() ? R.string.real_me_auth : R.string.incomplete);
            realAuthView.setBackground(ContextCompat.getDrawable(context, userInfo.isRealChecked() ? R.drawable.radis_50_solide_ff5252_ff7436 : R.drawable.radis_50_solide_c3c3c3));
        }
    }


    /**
     * 房间身份数据绑定
     */
    private void bindRoomOptions(RoomOptionModel options) {
        // Decides which moderation buttons appear, based on the viewer's role, the target's role,
        // the source type and managementFrom.
        if (options != null) {
            // 目标用户的权限高于我的权限,则不显示操作项；
            boolean isHasOption = false;
            String targetRole = options.getRoomRole();
            // The viewer may act when the target has no role, role "0", or a larger role number,
            // e.g. viewer "2" vs target "3" → 2 < 3 → true; viewer "2" vs target "1" → false.
            if (TextUtils.isEmpty(targetRole) || TextUtils.equals(targetRole, "0") || (Integer.valueOf(myRole) < Integer.valueOf(targetRole))) {
                isHasOption = true;
            }

            //只有主持和管理员有操作项
            boolean showRoomManagers = isOwner(myRole) || isAdmin(myRole);
            boolean isSuperManagers = isSuperManager(myRole);

            // && binds tighter than ||, so the panel stays hidden when the viewer has no managing
            // role or may not act on this target; the separator line is hidden in both branches.
            if (!showRoomManagers && !isSuperManagers || !isHasOption) {
                lineView.setVisibility(View.GONE);
                powerLayout.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.GONE);
                powerLayout.setVisibility(View.VISIBLE);
            }

            //房间管理
            isManager = isSuperManager(targetRole);
            Drawable topIcon = getContext().getResources().getDrawable(isSuperManager(targetRole) ? R.mipmap.dialog_userinfo_btn_quxiaoguanli : R.mipmap.dialo_userinfo_btn_shengguanli);
            setTopIcon(roomManagerView, topIcon);
            roomManagerView.setText(isSuperManager(targetRole) ? "" : "");
            // Only a viewer with role "1" sees the manager button at all, whatever the other
            // checks decided.
            roomManagerView.setVisibility(TextUtils.equals("1", myRole) ? View.VISIBLE : View.GONE);

            //消息管理
            isForbidSay = options.isForbidSay();
            Drawable topIcon2 = getContext().getResources().getDrawable(isForbidSay ? R.mipmap.dialog_userinfo_btn_quxiaojinyan : R.mipmap.dialog_userinfo_btn_jinyan);
            setTopIcon(messageManagerView, topIcon2);
            messageManagerView.setText(isForbidSay ? "" : "");
            // Shown to any managing role; within the hidden power panel it has no effect.
            messageManagerView.setVisibility(showRoomManagers || isSuperManagers ? View.VISIBLE : View.GONE);

            //踢人管理
            outManagerView.setVisibility(showRoomManagers || isSuperManagers ? View.VISIBLE : View.GONE);

            //爆夏
            if ((TextUtils.equals("1", myRole) || TextUtils.equals("2", myRole)) && !TextUtils.isEmpty(managementFrom)) {
                //是主持或者是 管理员在管理中心进入的
                if (TextUtils.equals("1", targetRole)) {
                    //主持不能禁麦/爆夏
                    baoxiaManagerView.setVisibility(View.GONE);
                } else {
                    // Reached only for viewers with role "1" or "2" who came from the management
                    // centre, and only when the target is not role "1".
                    baoxiaManagerView.setVisibility(View.VISIBLE);
                }
            } else {
                //不是主人，或者不是 管理中心进入的
                baoxiaManagerView.setVisibility(View.GONE);

            }
            // Mic state is the string "1" for on; any other value, including null, counts as off.
            String micStatus = options.getMicStatus();
            isMicOn = TextUtils.equals("1", micStatus);
            Drawable topIcon5 = getContext().getResources().getDrawable(TextUtils.equals("1", micStatus) ? R.mipmap.dialog_userinfo_btn_bimai1 : R.mipmap.dialog_userinfo_btn_kaimai1);
            setTopIcon(micSwitchView, topIcon5);
            micSwitchView.setText(isMicOn ? "" : "");

            // First shown for any managing role, then hidden again when managementFrom is empty,
            // so the order of these two steps matters.
            micSwitchView.setVisibility(showRoomManagers || isSuperManagers ? View.VISIBLE : View.GONE);
            if (TextUtils.isEmpty(managementFrom)) {
                micSwitchView.setVisibility(View.GONE);
            }

            // Source type "6" hides both ban and mic buttons for an eligible manager, after the
            // earlier rules have run.
            if ((showRoomManagers || isSuperManagers) && isHasOption && TextUtils.equals(sourceType, "6")) {
                baoxiaManagerView.setVisibility(View.GONE);
                micSwitchView.setVisibility(View.GONE);
            }

            // The invite button is considered only for source types "5", "10" and "2"; every other
            // source hides it.
            if (TextUtils.equals(sourceType, "5") || TextUtils.equals(sourceType, "10") || TextUtils.equals(sourceType, "2")) {
                if (options.isMicUp()) {
                    //被操作人在麦位上
                    inviteView.setVisibility(View.GONE);
                } else {
                    // A target already on a mic never gets the button; otherwise only roles "1"
                    // and "2" see it, and other roles leave its visibility as inflated.
                    if (TextUtils.equals("1", myRole) || TextUtils.equals("2", myRole)) {
                        inviteView.setVisibility(View.VISIBLE);
                        // An invite status of 1 shows the already-invited text, which onClick
                        // checks before sending another invite.
                        if (options.isMicInviteStatus() == 1) {
                            inviteView.setText(context.getResources().getString(R.string.dialog_has_invite));
                        } else {
                            inviteView.setText(context.getResources().getString(R.string.dialog_invite));
                        }
                    }
                }

            } else {
                // Hidden for any source type outside the invite list.
                inviteView.setVisibility(View.GONE);
            }
        }

        // Runs even when options is null, so the kick status is always refreshed after a
        // room-options response.
        loadKickOutStatus(roomId, roomUser.getId());
    }

    /**
     * 设置左侧图标
     */
    private void setLeftIcon(TextView textView, int leftIcon) {
        // Bounds are set by hand because setCompoundDrawables ignores drawables without bounds; 33
        // × 33 is in pixels, so its size on screen varies with density.
        Drawable icon = getContext().getResources().getDrawable(leftIcon);
        icon.setBounds(0, 0, 33, 33);
        textView.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * 设置右侧图标
     */
    private void setRightIcon(TextView textView, Drawable icon) {
        // Uses the drawable's own minimum size as bounds, because setCompoundDrawables does not
        // size the drawable itself.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        textView.setCompoundDrawables(null, null, icon, null);
    }

    /**
     * 设置顶部图标
     */
    private void setTopIcon(TextView textView, Drawable topIcon) {
        // Same sizing as setRightIcon; replaces all four compound drawables with just the top one.
        topIcon.setBounds(0, 0, topIcon.getMinimumWidth(), topIcon.getMinimumHeight());
        textView.setCompoundDrawables(null, topIcon, null, null);
    }


    /**
     * 是否主持
     */
    private boolean isOwner(String role) {
        // Role "1"; bindRoomOptions groups it with isAdmin as the roles that get moderation
        // buttons.
        return TextUtils.equals("1", role);
    }

    /**
     * 是否普通管理员
     */
    private boolean isAdmin(String role) {
        // Role "2"; together with "1" it may see the invite and ban buttons.
        return TextUtils.equals("2", role);
    }

    /**
     * 是否超级管理员
     */
    private boolean isSuperManager(String role) {
        // Role "3"; applied to the viewer it enables the panel, and applied to the target it sets
        // isManager.
        return TextUtils.equals("3", role);
    }


    /**
     * One handler for every registered view. Several branches dismiss first and then navigate, so
     * the dialog does not stay on top of the opened screen.
     */
    @Override
    public void onClick(View v) {
        if (R.id.view_user_info_layout == v.getId()) { //空白点击关闭
            dismiss();
        } else if (R.id.view_check == v.getId()) {
            // Tapping the panel's backdrop only closes the confirmation panel, not the dialog.
            this.checkLayout.setVisibility(View.GONE);
        } else if (R.id.tv_follow == v.getId()) {//关注
            // The follow request and the push prompt start together; the prompt is shown without
            // waiting for the request result.
            followUser(roomUser.getId());

            // The push prompt opens only when PushPermissionManager.canPush(false) returns true.
            if (PushPermissionManager.getInstance(AppContextHolder.getContext()).canPush(false)) {
                new PushDialog(context).show();
            }
            Tracker.event("");

        } else if (R.id.tv_chat == v.getId()) {//私聊

            // Dismissed before the checks, so even when a certification dialog interrupts the flow
            // the card is already gone.
            dismiss();

            // The viewer's own verification is checked first; only a verified viewer reaches the
            // check on the target.
            if (!UserManager.getInstance().getRealChecked()) {
                //未实名。
                CertifyDialog certifyDialog =
                        CertifyDialog.PrivateChatUncertified.Factory
                                .onTrigger(roomUser.getNickName(), roomUser.getAvatar());
                // A null factory result means no dialog is needed and the chat opens; a non-null
                // one ends the flow here even when there is no top activity to show it on.
                if (certifyDialog != null) {
                    Activity topActivity = ActivityStack.getInstance().getTopActivity();
                    if (topActivity != null) {
                        certifyDialog.show(topActivity, "他人主页-点击私聊",
                                UserInfoDialog::gotoRealAuth);
                    }
                    return;
                }

            } else if (!roomUser.isRealChecked()) {

                // Used when the viewer is verified but the target is not; its callback queues a
                // reminder task instead of opening verification.
                CertifyDialog certifyDialog = CertifyDialog.NoDialog.Factory
                        .onTrigger(
                                roomUser.getNickName(),
                                roomUser.getAvatar()
                        );
                // Same rule as above: only a null dialog lets the flow continue to the chat
                // screen.
                if (certifyDialog != null) {
                    Activity topActivity = ActivityStack.getInstance().getTopActivity();
                    if (topActivity != null) {
                        certifyDialog.show(topActivity, "他人主页-点击私聊", this::gotoCertify);
                    }
                    return;
                }
            }

            // The listener is told before navigation so the host can react to leaving the room
            // screen.
            listener.onBackKeyClick();
            ChatInfo chatInfo = new ChatInfo();
            // Type 1 and the room-dialog source values tell the message screen where the chat was
            // started.
            chatInfo.setType(1);
            chatInfo.setId(roomUser.getId());
            chatInfo.setChatName(roomUser.getNickName());
            chatInfo.setSource(ChatInfo.SourceType.RoomDialog);
            chatInfo.setMsgFromSource(ChatInfo.ChatSource.RoomDialog);
            // ChatInfo is passed as a Serializable extra under the "chatInfo" key.
            ARouter.getInstance().build("/module_chat/messageActivity").withSerializable("chatInfo", chatInfo).navigation();

        } else if (R.id.tv_give_gift == v.getId() || R.id.tv_give_gift_single == v.getId() || R.id.tv_give_gift_single2 == v.getId()) {//赠送
            // Sets a global tracking parameter, so later events also carry the gift-entry value.
            Tracker.setGlobalParam("", new EventParams().put("Giftinto", ""));

            // Without a listener the tap does nothing and the dialog stays open.
            if (listener != null) {
                listener.onClickUserInfoDialogGiveGift(roomUser);
                dismiss();
            }

        } else if (R.id.iv_user_icon == v.getId() || R.id.info == v.getId()) {//个人信息

            // Avatar and the info area both open the personal page for the target id.
            dismiss();
            // isOpenIdentity is forwarded as given to the constructor.
            ARouter.getInstance().build("/minemodule/personal/PersonalActivity").withString("currentPersonId", roomUser.getId()).withBoolean("isOpenIdentity", isOpenIdentity).navigation();
            Tracker.event("");

        } else if (R.id.tv_room_out_manger == v.getId()) {
            // Opens the confirmation panel in its kick mode; the kick itself is sent only by
            // tv_out_time or tv_out.
            jinyanLayout.setVisibility(View.GONE);
            outLayout.setVisibility(View.VISIBLE);
            checkLayout.setVisibility(View.VISIBLE);

            EventParams eventParams = new EventParams();
            if (TextUtils.isEmpty(managementFrom)) {
                eventParams.put("Downmanagement", "");
                Tracker.eventWithParams("", eventParams);
            } else {
                eventParams.put("Onmanagement", "");
                Tracker.eventWithParams("", eventParams);
            }

        } else if (R.id.tv_room_baoxia_manger == v.getId()) {
            // No confirmation step; the request goes out on the first tap.
            banUser(roomId, roomUser.getId());
        } else if (R.id.tv_room_message_manger == v.getId()) {
            // A restricted user is released at once, while an unrestricted one first sees the
            // panel in its restrict mode.
            if (isForbidSay) {
                cancelForbidSay(roomId, roomUser.getId());
                EventParams eventParams = new EventParams();
                if (TextUtils.isEmpty(managementFrom)) {
                    eventParams.put("Downmanagement", "");
                    Tracker.eventWithParams("", eventParams);
                } else {
                    eventParams.put("Onmanagement", "");
                    Tracker.eventWithParams("", eventParams);
                }

            } else {
                // Only one of the two panel groups is visible at a time, so the panel buttons
                // match the chosen action.
                outLayout.setVisibility(View.GONE);
                jinyanLayout.setVisibility(View.VISIBLE);
                checkLayout.setVisibility(View.VISIBLE);
                EventParams eventParams = new EventParams();
                if (TextUtils.isEmpty(managementFrom)) {
                    eventParams.put("Downmanagement", "");
                    Tracker.eventWithParams("", eventParams);
                } else {
                    eventParams.put("Onmanagement", "");
                    Tracker.eventWithParams("", eventParams);
                }

            }
        } else if (R.id.tv_room_manger == v.getId()) {
            // isManager chooses the request, and each success handler updates the flag for the
            // next tap.
            if (isManager) {
                cancelRoomManager(roomId, roomUser.getId());
            } else {
                setRoomManager(roomId, roomUser.getId());
            }
        } else if (R.id.tv_room_kaimai_manger == v.getId()) {
            // Requests the opposite of the current state; the flag changes only when the request
            // succeeds.
            setMicOn(roomId, roomUser.getMicIndex(), !isMicOn);
            EventParams eventParams = new EventParams();

            // Evaluated before the async result, so isMicOn still holds the old state here; both
            // branches use the same key.
            if (isMicOn) {
                eventParams.put("Onmanagement", "");
                Tracker.eventWithParams("", eventParams);
            } else {
                eventParams.put("Onmanagement", "");
                Tracker.eventWithParams("", eventParams);
            }

        } else if (R.id.tv_jinyan_time == v.getId()) {//time
            // The timed restriction passes type 5 and the plain one passes 0.
            forbidSay(roomId, roomUser.getId(), 5);

            EventParams eventParams = new EventParams();
            eventParams.put("Forbiddentime", "");//时间
            if (TextUtils.isEmpty(managementFrom)) {
                Tracker.eventWithParams("", eventParams);
            } else {
                Tracker.eventWithParams("", eventParams);
            }
        } else if (R.id.tv_jinyan == v.getId()) {//forbid
            // Same request as above, with type 0.
            forbidSay(roomId, roomUser.getId(), 0);
            EventParams eventParams = new EventParams();
            eventParams.put("Forbiddentime", "");//时间
            if (TextUtils.isEmpty(managementFrom)) {
                Tracker.eventWithParams("", eventParams);
            } else {
                Tracker.eventWithParams("", eventParams);
            }
        } else if (R.id.tv_out_time == v.getId()) {
            // Kick with type 5; the panel is closed by kickOut on success.
            kickOut(roomId, roomUser.getId(), 5);

            EventParams eventParams = new EventParams();
            eventParams.put("Kickouttime", "");//时间
            if (TextUtils.isEmpty(managementFrom)) {
                Tracker.eventWithParams("", eventParams);
            } else {
                Tracker.eventWithParams("", eventParams);
            }
        } else if (R.id.tv_out == v.getId()) {
            // Kick with type 0.
            kickOut(roomId, roomUser.getId(), 0);

            EventParams eventParams = new EventParams();
            eventParams.put("Kickouttime", "");//时间
            if (TextUtils.isEmpty(managementFrom)) {
                Tracker.eventWithParams("", eventParams);
            } else {
                Tracker.eventWithParams("", eventParams);
            }
        } else if (R.id.tv_cancel == v.getId()) {
            // Closes the confirmation panel without sending anything.
            checkLayout.setVisibility(View.GONE);
        } else if (R.id.rl_wealth == v.getId()) {
            //财富
            ARouter.getInstance().build("/mine/WealthAndPowerActivity").withInt("currentPosition", 0).navigation();
            // Both level areas open the same screen; currentPosition 0 is used for wealth and 1
            // for charm.
            Tracker.event("");
        } else if (R.id.rl_charm == v.getId()) {
            //魅力
            ARouter.getInstance().build("/mine/WealthAndPowerActivity").withInt("currentPosition", 1).navigation();
            Tracker.event("");
        } else if (R.id.report_layout == v.getId() || R.id.report_layout2 == v.getId()) {
            // Returns early when the context is not an AppCompatActivity or the user is missing.
            showReportDialog();


        } else if (R.id.tv_room_invitation == v.getId()) {
            // Compared by text, so once the label reads as already invited the tap is ignored and
            // no duplicate invite is sent.
            if (inviteView.getText().equals(context.getResources().getString(R.string.dialog_invite))) {
                inviteUser();//去邀请用户

                EventParams eventParams = new EventParams();
                eventParams.put("Invitationtrigger", "");
                Tracker.eventWithParams("", eventParams);
            }
        }
    }

    /**
     * Callback for the unverified-viewer dialog; opens the real-name route and returns null for
     * the Unit result.
     */
    private static Unit gotoRealAuth() {
        ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation();
        return null;
    }

    /**
     * Callback for the unverified-target dialog; it queues a CertifyChatRemindTask for the target
     * id in TaskManager instead of opening chat.
     */
    private Unit gotoCertify() {
        CertifyChatRemindTask task = new CertifyChatRemindTask(roomUser.getId());
        TaskManager.INSTANCE.addTask(task);
        return null;
    }

    /**
     * Host callbacks: one receives the target when a gift button is tapped, and the other runs
     * before the chat screen is opened.
     */
    public interface UserInfoDialogListener {
        void onClickUserInfoDialogGiveGift(ChatRoomUserInfoModel userInfoBean);

        void onBackKeyClick();
    }

    /**
     * Adds nothing to Dialog.dismiss; every success path and navigation branch ends here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Name label of the party layout, looked up in bindViews with the other party views.
     */
    public TextView nameView2;


    /**
     * 绑定 partyPersonInfo 用户信息
     */
    private void bindPartyInfo() {
        // Does nothing without a user or without party info, leaving the normal layout in place.
        if (roomUser == null) {
            return;
        }
        if (roomUser.getPartyPersonInfo() == null) {
            return;
        }

        // The normal info and its background are hidden before the party versions are shown, so
        // only one card is visible.
        bgLayout.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.GONE);


        // Avatar and name come from the party info, while the verification badge still follows
        // roomUser itself.
        partyInfoLayout.setVisibility(View.VISIBLE);
        bgLayout2.setVisibility(View.VISIBLE);
        avatarView2.setAvatarUrl(roomUser.getPartyPersonInfo().avatar);
        nameView2.setText(roomUser.getPartyPersonInfo().personName);
        // Same verified/unverified label and background rule as bindUserInfo, applied to the party
        // badge.
        realAuthView2.setText(roomUser.isRealChecked() ? R.string.real_me_auth : R.string.incomplete);
        realAuthView2.setBackground(ContextCompat.getDrawable(context, roomUser.isRealChecked() ? R.drawable.radis_50_solide_ff5252_ff7436 : R.drawable.radis_50_solide_c3c3c3));
    }


    /**
     * 实名用户举报
     */
    private void showReportDialog() {
        // The report dialog needs a support FragmentManager, which only an AppCompatActivity
        // context can provide.
        if (!(context instanceof AppCompatActivity)) {
            return;
        }
        if (roomUser == null) {
            return;
        }

        EventParams eventParams = new EventParams();
        eventParams.put("Reportinto", "实名用户举报（用户资料卡）");
        Tracker.eventWithParams("", eventParams);

        // Report type 3, source 1 and the target id as a string are the values passed to the
        // builder.
        ReportDialog reportDialog = new ReportDialog.ReportDialogBuilder(context)
                .setType(3)
                .setSource(1)
                .setTargetId(String.valueOf(roomUser.getId()))
                .build();

        // Shown through the activity's fragment manager with the "ReportDialog" tag.
        reportDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ReportDialog");
    }


    /**
     * 邀请用户上麦
     */
    private void inviteUser() {
        // Capacity 2 fits the two entries: room id and target user id.
        Map<String, Object> map = new HashMap<>(2);
        map.put("roomId", roomId);//房间id
        map.put("targetUserId", roomUser.getId());//目标用户id
        // One EventParams instance is captured by both callbacks, and each adds the status before
        // sending.
        EventParams eventParams = new EventParams();
        ApiClient.getInstance().setRoomNotice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        // Switching the label is what stops repeated invites, because onClick
                        // sends only while the text equals the invite string.
                        inviteView.setText(context.getResources().getString(R.string.dialog_has_invite));
                        ToastUtils.showToast("");
                        eventParams.put("Invitationstatus", "");
                        Tracker.eventWithParams("", eventParams);
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        // A failure is tracked under the same key and the label is left unchanged,
                        // so the user can tap to invite again.
                        eventParams.put("Invitationstatus", "");
                        Tracker.eventWithParams("", eventParams);

                    }
                });
    }


}
