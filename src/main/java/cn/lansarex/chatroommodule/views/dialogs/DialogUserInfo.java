/*
 * Shows a chat-room user's profile as a bottom-anchored dialog and, for room staff viewing someone
 * else, a panel of moderation actions. The constructor picks one of three paths. For the viewer's
 * own profile it fills the views and shows at once. For another user it first asks the repository
 * for the viewer's options on that user, then fills the views, builds the action panel and shows
 * the dialog. In room mode "7", when the target's identity is not open, it switches to the
 * anonymous layout instead. Clicks go through one handler to repository calls that run on a new
 * thread and report back on the main thread; each success closes the loading spinner, updates the
 * toggle fields and dismisses. Three boolean fields hold the target's manager, mute and mic-closed
 * state, and the click handler reads them to decide which direction each toggle call goes.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.event.FollowStateChangeEvent;
import cn.lansarex.commlib.manager.PushPermissionManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.model.chatRoom.KickOutStatusModel;
import cn.lansarex.commlib.model.chatRoom.RoomOptionModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.VipTurnUtils;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;
import cn.lansarex.commlib.widgets.dialog.LoadingDialog;
import cn.lansarex.commlib.widgets.dialog.bgmusic.OpenPushDialog;
import cn.lansarex.commlib.widgets.dialog.report.ReportDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener, so every clickable view registered in initView is routed through
 * onClick by view id.
 */
public class DialogUserInfo extends Dialog implements View.OnClickListener {

    public TextView tv_give_gift ,tv_give_gift_single ,tv_give_gift_single2;
    public TextView tv_follow;
    private CheesePerfectAvatarView iv_user_icon;
    private CheeseAvatarView iv_user_icon2;
    public TextView tv_user_name;
    public TextView tv_user_id;
    public TextView tv_wealth_score;
    public TextView tv_charm_score;
    public TextView tv_fans_count;
    public TextView tv_user_desc;
    public RelativeLayout rl_wealth;
    public ImageView tv_charm_icon;
    public ImageView tv_wealth_icon;
    public RelativeLayout rl_charm;

    private LinearLayout view_power;
    private View view_line;
    private ImageView iv_new_user;
    private TextView tv_room_manger,tv_room_message_manger,tv_room_out_manger,
            tv_room_baoxia_manger,tv_room_kaimai_manger;

    public TextView tv_user_age;
    private TextView tv_jinyan,tv_jinyan_time,tv_out_time,tv_out;

    private Button tv_cancel;
    private RelativeLayout view_user_info_layout;
    private RelativeLayout reportLayout ,reportLayout2;
    private RelativeLayout view_check;
    private LinearLayout view_jinyan,view_out;


    /**
     * True when the target's mic is closed; initUserPower seeds it from micStatus "1", and
     * userMicClose flips it on success.
     */
    private boolean targetUserIsbimai;
    /**
     * True when the target is muted; it decides whether a tap on the mute button unmutes directly
     * or opens the mute-duration panel.
     */
    private boolean targetUserisjinyan;

    /**
     * True when the target's role is "3"; the manager button reads it to choose between the add
     * and remove requests.
     */
    private boolean targetUserIsManger;
    private ChatRoomUserInfoModel userInfoModel;//用户信息
    /**
     * The viewer's room role as a numeric string. "1", "2" and "3" are tested by isOwner, isMaster
     * and isChatRoomManger, and initUserPower compares it numerically with the target's role.
     */
    private String currentRoomRole;
    private String roomId;
    private String currentRoomMode;
    /**
     * Mic slot passed in by the caller; it only controls whether the pull-off-mic and mic-toggle
     * buttons may appear, while the requests themselves use the model's own mic index.
     */
    private String micIndex;
    /**
     * Stays null when the constructor returns early on a null model; every use is null-checked for
     * that reason.
     */
    private LoadingDialog loadingDialog;

    /**
     * Keeps FLAG_DIM_BEHIND set but with dimAmount 0, so the content behind the dialog is not
     * darkened.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    private Context context;

    /**
     * Sets up the window before any data is shown: bottom gravity, full width, and a height of
     * screen height minus status-bar height, so the layout covers everything below the status bar.
     * The arguments are stored after initView, and the branch below decides when show() runs. With
     * a null model the method returns before the loading dialog exists and never calls show().
     */
    public DialogUserInfo(Context context, int themeResId, String currentRoomRole, String roomId, String currentRoomMode,
                          ChatRoomUserInfoModel userInfoModel, String micIndex, UserInfoDialogCallBack callBack) {
        super(context, themeResId);
        this.context=context;
        this.callBack=callBack;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = View.inflate(context, R.layout.dialog_userinfo, null);
        window.setContentView(view);
        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                DensityUtils.getScreenHeight(context) - StatusBarUtil.getStatusBarHeight(context));
        initView(view);
        this.userInfoModel = userInfoModel;
        this.currentRoomRole = currentRoomRole;
        this.roomId = roomId;
        this.currentRoomMode = currentRoomMode;
        this.micIndex = micIndex;
        // A null model leaves the views unfilled and the dialog hidden.
        if(userInfoModel == null) {
            return;
        } else {
            // For the viewer's own profile, relation is forced to "9". initData treats any value
            // other than "0" or "3" as already related, which hides the follow button and shows
            // the single gift button. No power request is made, so the moderation panel stays
            // hidden.
            if (TextUtils.equals(userInfoModel.getId(), UserManager.ins().getId())) {
                userInfoModel.setRelation("9");
                initData(userInfoModel);
                show();
            } else if (TextUtils.equals("7", currentRoomMode)) {

                if(userInfoModel.getOpenIdentity()){
                    loadUserPower(roomId, userInfoModel.getId(),userInfoModel.getMicIndex());
                }else{
                    showHideIdentityUserInfo();
                }

            } else {
                // For any other user the dialog waits for the room-option response;
                // loadUserPower's success handler is what calls show().
                loadUserPower(roomId, userInfoModel.getId(),userInfoModel.getMicIndex());
            }
            // Created after the request is started. The spinner is used only by the action
            // methods, which all null-check it.
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setContent("");
        }
    }

    /**
     * Looks up every view from the inflated layout and registers this dialog as the click
     * listener. Views that are not registered here never reach onClick. The fields for the
     * anonymous layout and the two backgrounds are also bound here, even though they are declared
     * further down the class.
     */
    public void initView(View root) {
        view_user_info_layout = root.findViewById(R.id.view_user_info_layout);
        // The outer layout is clickable, so taps outside the content area dismiss the dialog
        // through onClick.
        view_user_info_layout.setOnClickListener(this);

        iv_user_icon = root.findViewById(R.id.iv_user_icon);
        tv_user_name = root.findViewById(R.id.tv_user_name);
        tv_user_id = root.findViewById(R.id.tv_user_id);
        tv_user_age = root.findViewById(R.id.tv_user_age);
        tv_user_desc = root.findViewById(R.id.tv_user_desc);
        tv_charm_score = root.findViewById(R.id.tv_charm_score);
        tv_charm_icon = root.findViewById(R.id.tv_charm_icon);
        tv_wealth_score = root.findViewById(R.id.tv_wealth_score);
        rl_wealth = root.findViewById(R.id.rl_wealth);
        tv_wealth_icon = root.findViewById(R.id.tv_wealth_icon);
        rl_wealth.setOnClickListener(this);
        rl_charm = root.findViewById(R.id.rl_charm);
        rl_charm.setOnClickListener(this);
        tv_fans_count = root.findViewById(R.id.tv_fans_count);
        tv_follow = root.findViewById(R.id.tv_follow);
        tv_give_gift = root.findViewById(R.id.tv_give_gift);
        tv_give_gift_single = root.findViewById(R.id.tv_give_gift_single);
        tv_give_gift_single2 = root.findViewById(R.id.tv_give_gift_single2);
        view_line = root.findViewById(R.id.view_line);
        view_power = root.findViewById(R.id.view_power);
        tv_room_manger = root.findViewById(R.id.tv_room_manger);
        tv_room_message_manger = root.findViewById(R.id.tv_room_message_manger);
        tv_room_out_manger = root.findViewById(R.id.tv_room_out_manger);
        tv_room_baoxia_manger = root.findViewById(R.id.tv_room_baoxia_manger);
        tv_room_kaimai_manger = root.findViewById(R.id.tv_room_kaimai_manger);
        iv_new_user = root.findViewById(R.id.iv_new_user);
        view_check = root.findViewById(R.id.view_check);
        view_check.setOnClickListener(this);
        view_jinyan = root.findViewById(R.id.view_jinyan);
        tv_jinyan_time = root.findViewById(R.id.tv_jinyan_time);
        tv_jinyan_time.setOnClickListener(this);
        tv_jinyan = root.findViewById(R.id.tv_jinyan);
        tv_jinyan.setOnClickListener(this);
        view_out = root.findViewById(R.id.view_out);
        tv_out_time = root.findViewById(R.id.tv_out_time);
        tv_out_time.setOnClickListener(this);
        tv_out = root.findViewById(R.id.tv_out);
        tv_out.setOnClickListener(this);
        tv_cancel = root.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        // The two report areas are not kept as fields; they are only wired to the click handler,
        // which treats both the same.
        root.findViewById(R.id.report_layout).setOnClickListener(this);
        root.findViewById(R.id.report_layout2).setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        tv_give_gift.setOnClickListener(this);
        tv_give_gift_single.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        tv_room_manger.setOnClickListener(this);
        tv_room_message_manger.setOnClickListener(this);
        tv_room_out_manger.setOnClickListener(this);
        tv_room_baoxia_manger.setOnClickListener(this);
        tv_room_kaimai_manger.setOnClickListener(this);
        root.findViewById(R.id.info).setOnClickListener(this);

        // The anonymous-identity layout and the normal profile layout share the same root;
        // showHideIdentityUserInfo swaps their visibility.
        closeIdentityLayout = root.findViewById(R.id.view_user_info2);
        userInfoLayout = root.findViewById(R.id.view_user_info);
        iv_user_icon2 = root.findViewById(R.id.iv_user_icon2);

        v_bg1 = root.findViewById(R.id.v_bg);
        v_bg2 = root.findViewById(R.id.v_bg2);

        // The second single-gift button is registered last but is handled in onClick the same way
        // as the other gift buttons.
        tv_give_gift_single2.setOnClickListener(this);
    }

    /**
     * Fetches what the viewer may do to the target in this room. On success it fills the profile
     * first, then the power panel, and only then shows the dialog, so the user never sees an empty
     * or half-built panel. On failure only the base observer's handling runs, and show() is not
     * called from here.
     */
    private void loadUserPower (String roomId, String targetUserId,String micIndex) {
        CheeseRepository.getInstance()
                .getRoomOptionStatus(roomId, targetUserId,micIndex)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<RoomOptionModel>() {
                    @Override
                    protected void onSuccess(RoomOptionModel roomOptionModel) {
                        initData(userInfoModel);
                        initUserPower(roomOptionModel);
                        show();
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                    }
                });
    }

    /**
     * Asks whether the target can still be kicked. A true status hides the kick button, which
     * overrides the visibility initUserPower set just before calling this.
     */
    private void loadKickUserStatus(String roomId, String targetUserId) {
        CheeseRepository.getInstance()
                .getRoomKickOutStatus(roomId, targetUserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<KickOutStatusModel>() {
                    @Override
                    protected void onSuccess(KickOutStatusModel kickOutStatusModel) {
                        // Example: a staff viewer first gets the kick button made visible; if this
                        // response has status true, the button turns GONE again.
                        tv_room_out_manger.setVisibility(kickOutStatusModel.status ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                    }
                });
    }

    /**
     * Sends a follow request with the target as toUserId and the signed-in user as userId, showing
     * the spinner while it runs.
     */
    private void followUser(String targetUserId) {
        if (null != loadingDialog) {
            loadingDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUserId", targetUserId);
        map.put("userId", UserManager.ins().getId());
        CheeseRepository.getInstance()
                .userRelationStartFollow(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<String>() {
                    @Override
                    protected void onSuccess(String str) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        tv_follow.setVisibility(View.GONE);
                        tv_give_gift.setVisibility(View.GONE);
                        tv_give_gift_single.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(getContext(), "关注成功");
                        EventBus.getDefault().postSticky(new FollowStateChangeEvent(true));
                        DialogUserInfo.this.dismiss();
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // A server message is shown only when it is non-empty, so a failure with
                        // no text gives no toast from this method.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(getContext(), msg);
                        }
                    }
                });
    }

    /**
     * Promotes the target to room manager. The role value "3" sent here is the same code
     * isChatRoomManger checks, so a later reload of this dialog shows the remove-manager state.
     */
    private void roomAddManger(String roomId, String targetUserId) {
        if (null != loadingDialog) {
            loadingDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("targetUserId", targetUserId);
        map.put("roomRole", "3");
        CheeseRepository.getInstance()
                .addRoomManager(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if(loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                        // The button is refreshed from the flag before the dialog dismisses, so
                        // the flag and the button agree while the dialog is still on screen.
                        targetUserIsManger = true;
                        Drawable drawable = getContext().getResources().getDrawable(targetUserIsManger ? R.mipmap.dialog_userinfo_btn_quxiaoguanli : R.mipmap.dialo_userinfo_btn_shengguanli);
                        setVieTopDrawable(tv_room_manger,drawable);
                        tv_room_manger.setText(targetUserIsManger ? "取消管理" : "设为管理");
                        ToastUtils.showToast(getContext(),"设置成功");
                        DialogUserInfo.this.dismiss();
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        if(loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                        super.onSafeFailed(code, msg);
                    }
                });
    }

    /**
     * Removes the target from the manager list; the success path mirrors roomAddManger with the
     * flag set to false.
     */
    private void roomRemoveManger(String roomId, String targetUserId) {
        if (null != loadingDialog) {
            loadingDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("targetUserId", targetUserId);
        CheeseRepository.getInstance()
                .removeFromManagerList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if(loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                        targetUserIsManger = false;
                        Drawable drawable = getContext().getResources().getDrawable(targetUserIsManger ? R.mipmap.dialog_userinfo_btn_quxiaoguanli : R.mipmap.dialo_userinfo_btn_shengguanli);
                        setVieTopDrawable(tv_room_manger,drawable);
                        tv_room_manger.setText(targetUserIsManger ? "取消管理" : "设为管理");
                        ToastUtils.showToast(getContext(),"取消成功");
                        DialogUserInfo.this.dismiss();
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        if(loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                        super.onSafeFailed(code, msg);
                    }
                });
    }

    /**
     * Mutes the target. forbidSayType comes from onClick: 5 for the timed option and 0 for the
     * other. The value is passed to the server unchanged.
     */
    private void closeMessageSend(String roomId, String targetUserId, int forbidSayType) {
        if(loadingDialog != null) {
            loadingDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("targetUserId", targetUserId);
        map.put("forbidSayType", forbidSayType);
        CheeseRepository.getInstance()
                .forbidUserSay(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Setting the flag means a later tap on the mute button, if the dialog
                        // were still open, would take the unmute path.
                        targetUserisjinyan = true;
                        Drawable drawable = getContext().getResources().getDrawable(targetUserisjinyan ? R.mipmap.dialog_userinfo_btn_quxiaojinyan : R.mipmap.dialog_userinfo_btn_jinyan);
                        setVieTopDrawable(tv_room_message_manger,drawable);
                        tv_room_message_manger.setText(targetUserisjinyan ? "取消禁言" : "禁言");
                        // The confirm panel is hidden before dismissing because the mute options
                        // live inside it.
                        view_check.setVisibility(View.GONE);
                        ToastUtils.showToast(getContext(),"禁言成功");
                        DialogUserInfo.this.dismiss();
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        super.onSafeFailed(code, msg);
                    }
                });
    }

    /**
     * Unmutes the target directly with no confirm panel; onClick calls this only when
     * targetUserisjinyan is true.
     */
    private void openMessageSend(String roomId, String targetUserId) {
        if(null != loadingDialog) {
            loadingDialog.show();
        }
        CheeseRepository.getInstance()
                .removeFromNoVoiceList(roomId, targetUserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        targetUserisjinyan = false;
                        Drawable drawable = getContext().getResources().getDrawable(targetUserisjinyan ? R.mipmap.dialog_userinfo_btn_quxiaojinyan : R.mipmap.dialog_userinfo_btn_jinyan);
                        setVieTopDrawable(tv_room_message_manger,drawable);
                        tv_room_message_manger.setText(targetUserisjinyan ? "取消禁言" : "禁言");
                        view_check.setVisibility(View.GONE);
                        ToastUtils.showToast(getContext(),"取消禁言");
                        DialogUserInfo.this.dismiss();
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        super.onSafeFailed(code, msg);
                    }
                });
    }

    /**
     * Kicks the target from the room. kickoutType is 5 or 0 depending on which option in the
     * confirm panel was tapped, and it is passed through unchanged.
     */
    private void outUserFromRoom(String roomId, String targetUserId, int kickoutType) {
        if(null != loadingDialog) {
            loadingDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("targetUserId", targetUserId);
        map.put("kickoutType", kickoutType);
        CheeseRepository.getInstance()
                .kickOutUser(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        view_check.setVisibility(View.GONE);
                        ToastUtils.showToast(getContext(),"踢出成功");
                        DialogUserInfo.this.dismiss();
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        super.onSafeFailed(code, msg);
                    }
                });
    }

    /**
     * Asks the server to remove the target from their mic seat. No local state changes; the dialog
     * just closes on success.
     */
    private void userMicUserRemoveByHost(String roomId, String targetUserId) {
        if(null != loadingDialog) {
            loadingDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("targetUserId", targetUserId);
        CheeseRepository.getInstance()
                .userMicUserRemoveByHost(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        DialogUserInfo.this.dismiss();
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        super.onSafeFailed(code, msg);
                    }
                });
    }

    /**
     * Sets the mic slot's closed status; onClick passes the negation of targetUserIsbimai, so each
     * tap requests the opposite of the current state.
     */
    private void userMicClose(String roomId, String micIndex, boolean status) {
        if(loadingDialog != null) {
            loadingDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("micIndex", micIndex);
        map.put("status", status);
        CheeseRepository.getInstance()
                .closeMic(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // The flag is flipped, not set from the response. Example: micStatus "1"
                        // gives true and the label "开麦"; a tap sends status false, and on success
                        // the flag becomes false and the label "闭麦".
                        targetUserIsbimai = !targetUserIsbimai;
                        Drawable drawable = getContext().getResources().getDrawable(targetUserIsbimai ? R.mipmap.dialog_userinfo_btn_bimai1 : R.mipmap.dialog_userinfo_btn_kaimai1);
                        setVieTopDrawable(tv_room_kaimai_manger,drawable);
                        tv_room_kaimai_manger.setText(targetUserIsbimai ? "开麦" : "闭麦");
                        ToastUtils.showToast(getContext(),targetUserIsbimai ? "闭麦成功" : "开麦成功");
                        DialogUserInfo.this.dismiss();
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        super.onSafeFailed(code, msg);
                    }
                });
    }


    /**
     * Fills the profile views from the model. Empty strings become "" so no view ever receives
     * null text. At the end the moderation panel and its divider are hidden; initUserPower
     * re-shows them when the viewer has rights, so it must run after this method.
     */
    private void initData(ChatRoomUserInfoModel userInfoModel) {
        if (userInfoModel != null) {
            String avatarUrl = TextUtils.isEmpty(userInfoModel.getAvatar()) ? "" : userInfoModel.getAvatar();//头像
            iv_user_icon.setAvatarUrl(avatarUrl);
            int avatarWearId = userInfoModel.getAvatarWearId();
            iv_user_icon.setSvga(avatarWearId);
            String nickName = TextUtils.isEmpty(userInfoModel.getNickName()) ? "" : userInfoModel.getNickName();//昵称
            tv_user_name.setText(nickName);
            // The "ID:" prefix is added only when an id exists, so a missing id leaves the view
            // blank instead of showing a bare prefix.
            String suid = TextUtils.isEmpty(userInfoModel.getSuid()) ? "" : "ID:" + userInfoModel.getSuid();//ID
            tv_user_id.setText(suid);
            userInfoModel.getVipAlived();
            String level = userInfoModel.getVipLevel();//VIP等级
            int charmLevel = userInfoModel.getCharmLevel();//魅力值等级
            // Level 0 uses the shared level-zero icon; any other value is mapped through
            // VipTurnUtils together with gender.
            if (charmLevel==0){
                tv_charm_icon.setBackground(context.getResources().getDrawable(R.mipmap.cf_ml_0));
            }else{
                tv_charm_icon.setBackground(context.getResources().getDrawable(VipTurnUtils.charmLevelToIcon(charmLevel, userInfoModel.getGender(),context)));
            }

            // A level of "0" or empty also gets the level-zero icon. Any other text is parsed as
            // an int, and a non-numeric level makes Integer.parseInt throw NumberFormatException.
            if (TextUtils.equals(level, "0") || TextUtils.isEmpty(level)){
                tv_wealth_icon.setBackground(context.getResources().getDrawable(R.mipmap.cf_ml_0));
            }else{
                tv_wealth_icon.setBackground(context.getResources().getDrawable( VipTurnUtils.wealthLevelToIcon(Integer.parseInt(level), context)));
            }
            // The age view is hidden when there is no age, and its text and gender icon are set
            // only when one exists.
            tv_user_age.setVisibility(TextUtils.isEmpty(userInfoModel.getAge()) ? View.GONE : View.VISIBLE);//用户年龄
            if (!TextUtils.isEmpty(userInfoModel.getAge())) {
                String gender = TextUtils.isEmpty(userInfoModel.getGender()) ? "" : userInfoModel.getGender();//性别
                String age = userInfoModel.getAge() + "岁";
                tv_user_age.setText(age);
                //设置 左边drawable
                if (!TextUtils.equals("0", gender)) {//"1" 为男
                    int resourceId = TextUtils.equals("1", gender) ? R.mipmap.icon_boy2 : R.mipmap.icon_girl2;
                    Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resourceId, null);
                    if (drawable != null) {
                        setVieLeftDrawable(tv_user_age, drawable);
                    }
                }
            }
            String bbNumber = TextUtils.isEmpty(userInfoModel.getMemo()) ? "" : userInfoModel.getMemo();
            tv_user_desc.setText(bbNumber);
            String charmWorth = TextUtils.isEmpty(userInfoModel.getCharmWorth()) ? "" : userInfoModel.getCharmWorth();//魅力值
            Long richesWorth=userInfoModel.getRichesWorth(); //财富值
            tv_charm_score.setText(charmWorth);
            // The value is converted with toString on the boxed Long, so the model must supply a
            // non-null value here.
            tv_wealth_score.setText(richesWorth.toString());

            String fansCount = TextUtils.isEmpty(userInfoModel.getFans()) ? "" : userInfoModel.getFans();//粉丝数量
            tv_fans_count.setText(fansCount);
            // A missing relation counts as "0". "0" and "3" show the follow button plus the paired
            // gift button; any other value hides follow and shows the single gift button.
            String relation = TextUtils.isEmpty(userInfoModel.getRelation()) ? "0" : userInfoModel.getRelation();//关注关系("0"、"3" 时展示关注)
            if (!TextUtils.equals("0", relation) && !TextUtils.equals("3", relation)) {
                tv_follow.setVisibility(View.GONE);
                tv_give_gift.setVisibility(View.GONE);
                tv_give_gift_single.setVisibility(View.VISIBLE);
            } else {
                tv_follow.setVisibility(View.VISIBLE);
                tv_give_gift.setVisibility(View.VISIBLE);
                tv_give_gift_single.setVisibility(View.GONE);
            }
            view_power.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            // Only userFlag 1 shows the new-user badge; every other value hides it.
            if (userInfoModel.getUserFlag() == 1) {
                iv_new_user.setVisibility(View.VISIBLE);
            } else {
                iv_new_user.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds the moderation panel from the room-option response and the viewer's role. Smaller
     * role numbers rank higher, and the panel shows only when the viewer is owner, master or
     * manager and outranks the target. Each button's own visibility is set independently, but all
     * of them sit inside view_power, so they are seen only when the panel is shown. The
     * kick-status request is always made last, even when the model is null.
     */
    private void initUserPower(RoomOptionModel model) {
        if (null != model) {
            //权限控制
            String targetUserRole = model.getRoomRole();
            // Outranked means the target has no role, role "0", or a larger role number. Example:
            // viewer "1", target "3" gives 1 < 3, so true; viewer "3", target "2" gives 3 < 2, so
            // false and the panel hides. Because of short-circuiting, currentRoomRole is parsed
            // only when the target has a real role, and a non-numeric value there throws
            // NumberFormatException.
            boolean userIsOutRanked = TextUtils.isEmpty(targetUserRole)
                    || TextUtils.equals(targetUserRole, "0")
                    || Integer.valueOf(currentRoomRole).intValue() < Integer.valueOf(targetUserRole).intValue();
            boolean userIsOwnerOrMaster = isOwner(currentRoomRole) || isMaster(currentRoomRole);
            boolean userIsRoomAdmin = isChatRoomManger(currentRoomRole);
            view_line.setVisibility((userIsOwnerOrMaster || userIsRoomAdmin) && userIsOutRanked ? View.VISIBLE : View.GONE);
            view_power.setVisibility((userIsOwnerOrMaster || userIsRoomAdmin) && userIsOutRanked ? View.VISIBLE : View.GONE);

            //管理员设置取消
            targetUserIsManger = isChatRoomManger(targetUserRole);
            Drawable drawable = getContext().getResources().getDrawable(isChatRoomManger(targetUserRole) ? R.mipmap.dialog_userinfo_btn_quxiaoguanli : R.mipmap.dialo_userinfo_btn_shengguanli);
            setVieTopDrawable(tv_room_manger,drawable);
            tv_room_manger.setText(isChatRoomManger(targetUserRole) ? "取消管理" : "设为管理");
            tv_room_manger.setVisibility(userIsOwnerOrMaster ? View.VISIBLE : View.GONE);

            //禁言设置取消
            targetUserisjinyan = model.isForbidSay();
            Drawable drawable1 = getContext().getResources().getDrawable(targetUserisjinyan ? R.mipmap.dialog_userinfo_btn_quxiaojinyan : R.mipmap.dialog_userinfo_btn_jinyan);
            setVieTopDrawable(tv_room_message_manger,drawable1);
            tv_room_message_manger.setText(targetUserisjinyan ? "取消禁言" : "禁言");
            tv_room_message_manger.setVisibility((userIsOwnerOrMaster || userIsRoomAdmin) ? View.VISIBLE : View.GONE);

            //踢出聊天室
            tv_room_out_manger.setVisibility((userIsOwnerOrMaster || userIsRoomAdmin) ? View.VISIBLE : View.GONE);

            //抱下麦
            tv_room_baoxia_manger.setVisibility(userIsOwnerOrMaster && !TextUtils.isEmpty(micIndex) ? View.VISIBLE : View.GONE);

            //闭麦开麦
            String micStatus = model.getMicStatus();
            // Mic status "1" means closed. The icon and label then offer the opposite action, so a
            // closed mic shows "开麦".
            targetUserIsbimai = TextUtils.equals("1", micStatus);
            Drawable drawable2 = getContext().getResources().getDrawable(TextUtils.equals("1", micStatus) ? R.mipmap.dialog_userinfo_btn_bimai1 : R.mipmap.dialog_userinfo_btn_kaimai1);
            setVieTopDrawable(tv_room_kaimai_manger,drawable2);
            tv_room_kaimai_manger.setText(TextUtils.equals("1", micStatus) ? "开麦" : "闭麦");
            tv_room_kaimai_manger.setVisibility((userIsOwnerOrMaster || userIsRoomAdmin) && !TextUtils.isEmpty(micIndex) ? View.VISIBLE : View.GONE);

            // In room mode "6" the pull-off-mic and mic-toggle buttons are hidden whenever the
            // panel would be visible, overriding the settings above.
            if ((userIsOwnerOrMaster || userIsRoomAdmin) && userIsOutRanked && TextUtils.equals(currentRoomMode, "6")) {
                tv_room_baoxia_manger.setVisibility(View.GONE);
                tv_room_kaimai_manger.setVisibility(View.GONE);
            }
        }

        //看踢人状态
        loadKickUserStatus(roomId, userInfoModel.getId());
    }

    /**
     * Compound drawables set with setCompoundDrawables need explicit bounds, so the drawable is
     * sized to its intrinsic minimum before being attached on the left.
     */
    private void setVieLeftDrawable(TextView view, Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Same bounds rule as the left variant, but the icon is placed above the text, which is how
     * the action buttons show their icons.
     */
    private void setVieTopDrawable(TextView view,Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null,drawable , null, null);
    }

    /**
     * Role "1" is the owner in this class's role checks.
     */
    private boolean isOwner(String role) {
        return TextUtils.equals("1", role);
    }

    /**
     * Role "2" counts together with owner for the manager, pull-off-mic and full-panel rights.
     */
    private boolean isMaster(String role) {
        return TextUtils.equals("2", role);
    }

    /**
     * Role "3" is both the viewer-side admin check and the role sent when promoting a target.
     */
    private boolean isChatRoomManger(String role) {
        return TextUtils.equals("3", role);
    }

    /**
     * Dispatches every registered click by view id. Toggle buttons read the state flags to pick
     * their request. The kick and first-time mute actions only open the confirm panel
     * (view_check), whose option buttons then send the request with type 5 or 0. Every action that
     * uses the target reads userInfoModel, which the constructor guarantees is non-null whenever
     * the dialog is shown.
     */
    @Override
    public void onClick(View v) {
        if (R.id.view_user_info_layout == v.getId()) {
            this.dismiss();
        } else if(R.id.view_check == v.getId()){
            view_check.setVisibility(View.GONE);
        } else if (R.id.tv_follow == v.getId()) {
            // The follow request starts first. The push-prompt dialog opens only when
            // PushPermissionManager.canPush(false) returns true, and it does not wait for the
            // follow result.
            followUser(userInfoModel.getId());
            if (PushPermissionManager.getInstance(context).canPush(false)) {
                new OpenPushDialog(context).show();
            }
        }else if(R.id.tv_give_gift == v.getId()
                || R.id.tv_give_gift_single == v.getId()
                ||R.id.tv_give_gift_single2 == v.getId()){
            // Gift handling is passed to the caller; without a callback the tap does nothing.
            if(callBack!=null){
                callBack.onClickUserInfoDialogGiveGift(userInfoModel);
            }

        } else if (R.id.iv_user_icon == v.getId() || R.id.info == v.getId()) {
            // Dismisses before navigating to the profile page, passing the target's id as
            // currentPersonId.
            this.dismiss();
            ARouter.getInstance()
                    .build("/minemodule/personal/PersonalActivity")
                    .withString("currentPersonId", userInfoModel.getId())
                    .navigation();
        } else if (R.id.tv_room_out_manger == v.getId()) {
            // The confirm panel holds both the kick and mute option groups; one is hidden and the
            // other shown so only the kick choices appear.
            view_jinyan.setVisibility(View.GONE);
            view_out.setVisibility(View.VISIBLE);
            view_check.setVisibility(View.VISIBLE);
        } else if (R.id.tv_room_baoxia_manger == v.getId()) {
            userMicUserRemoveByHost(roomId, userInfoModel.getId());
        } else if (R.id.tv_room_message_manger == v.getId()) {
            // A muted target is unmuted at once; an unmuted one gets the mute choices panel
            // instead of an immediate request.
            if(targetUserisjinyan){
                openMessageSend(roomId, userInfoModel.getId());
            }else{
                view_out.setVisibility(View.GONE);
                view_jinyan.setVisibility(View.VISIBLE);
                view_check.setVisibility(View.VISIBLE);
            }
        } else if (R.id.tv_room_manger == v.getId()) {
            if(targetUserIsManger) {
                roomRemoveManger(roomId, userInfoModel.getId());
            } else {
                roomAddManger(roomId, userInfoModel.getId());
            }
        } else if (R.id.tv_room_kaimai_manger == v.getId()) {
            // Uses the model's mic index, not the micIndex field, and requests the opposite of the
            // current closed state.
            userMicClose(roomId, userInfoModel.getMicIndex(), !targetUserIsbimai);
        } else if (R.id.tv_jinyan_time == v.getId()) {
            closeMessageSend(roomId, userInfoModel.getId(), 5);
        } else if (R.id.tv_jinyan == v.getId()) {
            closeMessageSend(roomId, userInfoModel.getId(), 0);
        } else if (R.id.tv_out_time == v.getId()) {
            outUserFromRoom(roomId, userInfoModel.getId(), 5);
        } else if (R.id.tv_out == v.getId()) {
            outUserFromRoom(roomId, userInfoModel.getId(), 0);
        } else if (R.id.tv_cancel == v.getId()) {
            view_check.setVisibility(View.GONE);
        }else if(R.id.rl_wealth==v.getId()){
            ARouter.getInstance().build("/mine/WealthAndPowerActivity")
                    .withInt("currentPosition",0).navigation();


        }else if(R.id.rl_charm==v.getId()){
            ARouter.getInstance().build("/mine/WealthAndPowerActivity")
                    .withInt("currentPosition",1).navigation();
        }else if (R.id.report_layout==v.getId() || R.id.report_layout2==v.getId()){
            reportUser();
        }
    }

    /**
     * Only delegates to Dialog.dismiss; every success handler closes the dialog through this
     * method.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Shown instead of the normal profile for anonymous users in mode "7".
     */
    private RelativeLayout closeIdentityLayout;
    private LinearLayout userInfoLayout;
    /**
     * The two backgrounds are swapped together with the two layouts so each layout keeps its own
     * backdrop.
     */
    private RelativeLayout v_bg1,v_bg2;

    //显示匿名用户信息
    private void showHideIdentityUserInfo(){
        if(userInfoModel!=null &&userInfoModel.getPartyPersonInfo()!=null) {
            v_bg1.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
            closeIdentityLayout.setVisibility(View.VISIBLE);
            v_bg2.setVisibility(View.VISIBLE);
            iv_user_icon2.setAvatarUrl(userInfoModel.getPartyPersonInfo().avatar);
        }
    }

    /**
     * Needs an AppCompatActivity context because the report dialog is shown through the support
     * fragment manager; any other context, or a null model, makes this a no-op. The from and
     * object-type values are passed through as given.
     */
    private void reportUser() {
        if (!(context instanceof AppCompatActivity)) {
            return;
        }
        if (null == userInfoModel) {
            return;
        }

        new ReportDialog.Builder(context)
                .setFrom(3)
                .setObjType(1)
                .setToUserId(String.valueOf(userInfoModel.getId()))
                .create()
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "ReportDialog");
    }

    /**
     * Implemented by the dialog's owner. Within this class only the gift method is ever called;
     * the show and hide methods are declared but never invoked here.
     */
    public interface UserInfoDialogCallBack {
        void onClickUserInfoDialogGiveGift(ChatRoomUserInfoModel model);

        void showUserInfoDialog();
        void hideUserInfoDialog();
    }
    /**
     * Set in the constructor before the views are bound; it may be null, and the gift click checks
     * for that.
     */
    private UserInfoDialogCallBack callBack;
}
