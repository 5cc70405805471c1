/*
 * Drives the home screen: initView builds five bottom tabs over R.id.container, then starts
 * independent requests for the IM signature, the app version, the task list and the device
 * location, and queues the certification config task and the sign-in check. The version request
 * starts a chain on the main thread: upgrade view if any, then the teenager-mode prompt, then
 * matching and possibly the push prompt. EventBus handlers log the user out on a BaseData event,
 * close login screens and toggle the mine tab's red point. The location listener and the teenager
 * dialog are kept as fields so onDestroy can release them.
 */
package cn.lansarex.cheese.home.viewModels;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.lansarex.baseproject.base.models.RefreshMineRedPointEvent;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.widget.bottomBar.BottomBarItemView;
import cn.lansarex.baseproject.widget.bottomBar.BottomBarLayout;
import cn.lansarex.chatroommodule.views.ChatRoomModuleFragment;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.databinding.ActivityHomeBinding;
import cn.lansarex.cheese.home.views.HomeActivity;
import cn.lansarex.cheese.login.views.LoginActivity;
import cn.lansarex.cheese.login.views.LoginByPhoneActivity;
import cn.lansarex.cheese.login.views.LoginChooseGenderActivity;
import cn.lansarex.cheese.login.views.LoginInformationActivity;
import cn.lansarex.cheese.widget.UpgradeView;
import cn.lansarex.commlib.certify.CertifyConfigTask;
import cn.lansarex.commlib.event.CloseLoginPageEvent;
import cn.lansarex.commlib.event.RefreshTokenEvent;
import cn.lansarex.commlib.manager.ChatRoomManager;
import cn.lansarex.commlib.manager.PushPermissionManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.TaskCompleteModel;
import cn.lansarex.commlib.model.TaskModel;
import cn.lansarex.commlib.model.app.AppVersionModel;
import cn.lansarex.commlib.model.dynamic.DynamicMessage;
import cn.lansarex.commlib.model.message.TencentIMSIgnModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.utils.ActivityUtil;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.SignInManager;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.commlib.widgets.dialog.bgmusic.OpenPushDialog;
import cn.lansarex.commlib.widgets.matchingFate.MatchingFateManager;
import cn.lansarex.commlib.widgets.matchingFate.MatchingFateViewManager;
import cn.lansarex.commlib.widgets.matchingGuideRoom.MatchingGuideRoomManager;
import cn.lansarex.cpmodule.views.CPModuleFragment;
import cn.lansarex.gates.upgradeapk.IUpgradeApkService;
import cn.lansarex.im_rtc.im.TenCentIMManager;
import cn.lansarex.im_rtc.utils.PermissionUtils;
import cn.lansarex.im_rtc.viewModel.ConversationMessage;
import cn.lansarex.messagemodule.views.MessageModuleFragment;
import cn.lansarex.minemodule.views.MineModuleFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavivex.base.data.TaskManager;
import com.teldevel.module.dynamic.view.DynamicPageFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeVM extends BaseViewModel<ActivityHomeBinding> {

    /**
     * Request code for the READ_PHONE_STATE permission request; the result comes back to the host
     * activity under this code.
     */
    private final int RECORD_PERMISSION_REQUEST_CODE = 100;

    /**
     * Tab fragments are created in initBottomBar, so they, and getMessageModuleFragment, are null
     * before initView has run.
     */
    private ChatRoomModuleFragment homeFragment;
    private CPModuleFragment chatFragment;
    private MessageModuleFragment messageFragment;
    /**
     * The teenager-mode dialog, kept so its button handlers and onDestroy dismiss the same
     * instance.
     */
    private Dialog dialog;
    /**
     * Snapshots of the user's teenager settings, refreshed each time
     * isShownOpenTeenagerModelDialog runs.
     */
    private boolean isTeenagerModelOpened;
    private boolean isTeenagerModelDialogShown;

    @Override
    public void initView() {
        super.initView();
        getViewBinding().setViewModel(this);
        // Bottom padding equals the navigation bar height so the tabs are not drawn under the
        // system navigation bar.
        getViewBinding().bottomBar.setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(context));

        // The tabs are set up synchronously before any request starts; every request callback here
        // is observed on the main thread.
        initBottomBar();
        initData();
        // Each outcome of the version request ends in isShownOpenTeenagerModelDialog: directly on
        // a null model or a failure, or through the upgrade view's callback.
        requestUpgrade();
        getTasks();
        reportLocation();
        // the certification switches the route gates read, and the daily sign-in
        TaskManager.addTask(new CertifyConfigTask());
        new SignInManager().checkSignIn(context);
    }

    //初始化数据
    private void initData() {
        requestTencentSign();
    }

    public MessageModuleFragment getMessageModuleFragment() {
        return messageFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMineRedPointEventBus(RefreshMineRedPointEvent event) {
        // Index 4 is the fifth tab added in initBottomBar, the mine page.
        getViewBinding().bottomBar.showRedPoint(4, event.isShow);
    }

    /**
     * EventBus matches subscribers by parameter type, so any posted BaseData, including subclasses
     * under EventBus's default inheritance, triggers the forced logout: leave the current room,
     * cancel matching, log out, close every activity, then open LoginActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTokenEventBus(com.quavivex.base.data.BaseData event) {
        //判断聊天室是否存在, 存在的话就关闭
        if (ChatRoomManager.newInstance().getChatRoomModel() != null) {
            ChatRoomManager.newInstance().exitChatRoom(ChatRoomManager.newInstance().getChatRoomModel().getRoomId());
        }

        //在线匹配发起匹配取消
        MatchingFateViewManager.ins().remove();

        UserManager.ins().logout();

        // All tracked activities are finished before LoginActivity starts, so the new login screen
        // is not among those closed; finish then also ends this page.
        ActivityUtil.instance().finishAll();
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);

        finish();
    }

    /**
     * Sticky, so a CloseLoginPageEvent posted before this object registered is still delivered on
     * registration, closing the four login steps left on the stack.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void closeLoginPageEventBus(CloseLoginPageEvent event) {
        ActivityUtil.instance().finishActivity(LoginActivity.class);
        ActivityUtil.instance().finishActivity(LoginByPhoneActivity.class);
        ActivityUtil.instance().finishActivity(LoginChooseGenderActivity.class);
        ActivityUtil.instance().finishActivity(LoginInformationActivity.class);
    }

    //初始化底部选项卡
    private void initBottomBar() {
        //首页
        homeFragment = ChatRoomModuleFragment.newInstance();
        chatFragment = CPModuleFragment.newInstance();
        //消息
        messageFragment = MessageModuleFragment.newInstance();
        //我
        MineModuleFragment mineFragment = MineModuleFragment.newInstance();
        BottomBarLayout bottomBarLayout = getViewBinding().bottomBar;
        // The context must be a FragmentActivity for the cast; the order of addItem calls fixes
        // the tab indices used by setSelected and showRedPoint, 0 for home through 4 for mine.
        bottomBarLayout.setSourceFrameLayout((FragmentActivity) context, R.id.container)
                //首页
                .addItem(new BottomBarItemView(context, R.string.home_page, R.drawable.home_page_selector, true), homeFragment)
                //动态
                .addItem(new BottomBarItemView(context, R.string.dynamic_page, R.drawable.dynamic_page_selector, true).setModel(DynamicMessage.getInstance()), new DynamicPageFragment())
                //chat
                .addItem(new BottomBarItemView(context, R.string.talk_page, R.drawable.chatroom_page_selector, true), chatFragment)
                //消息
                .addItem(new BottomBarItemView(context, R.string.message_page, R.drawable.message_page_selector, false).setModel(ConversationMessage.getInstance()), messageFragment)
                //我的
                .addItem(new BottomBarItemView(context, R.string.mine_page, R.drawable.mine_page_selector), mineFragment)
                .initialise();
        bottomBarLayout.setSelected(0);
    }

    //请求腾讯云IM签名
    private void requestTencentSign() {
        // The request runs on a new thread and is observed on the main thread, so the token store
        // and IM login below run there.
        CheeseRepository.getInstance().imSignAuth()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<TencentIMSIgnModel>() {
                    @Override
                    protected void onSuccess(@NonNull TencentIMSIgnModel model) {
                        // The token is stored even when no user id is known; IM login is skipped
                        // when the login status equals 1 and the IM user id equals the stored id.
                        // Example: stored id "A", IM user "A", status 1 returns early; IM user "B"
                        // logs in as "A" with the new signature.
                        if (model != null) {
                            UserManager.ins().setTCToken(model.getValue());
                            String account = UserManager.ins().getId();
                            if (TextUtils.isEmpty(account)) {
                                return;
                            }
                            //校验id是否和登录id一致
                            String loginId = TenCentIMManager.getInstance().getUserId();

                            if (TenCentIMManager.getInstance().getLoginStatus() == 1 && TextUtils.equals(account, loginId)) {
                                return;
                            }
                            //传入token校验IM登录
                            TenCentIMManager.getInstance().
                                    login(account, model.getValue(), null);
                        }

                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                    }
                });
    }

    /**
     * After the base handling, a null room model is mapped to an empty id so one emptiness check
     * decides whether to leave a room.
     */
    @Override
    public void IMCheeseKickedOffline() {
        super.IMCheeseKickedOffline();
        //关闭房间
        String roomId;
        if (ChatRoomManager.newInstance().getChatRoomModel() == null) {
            roomId = "";
        } else {
            roomId = ChatRoomManager.newInstance().getChatRoomModel().getRoomId();
        }
        if (!TextUtils.isEmpty(roomId)) {
            ChatRoomManager.newInstance().exitChatRoom(roomId);
        }

    }

    //开始匹配
    private void startMatching() {
        // Starts both matching managers; reached from either teenager dialog button or when the
        // prompt is not needed.
        MatchingFateManager.ins().onStartMatching();
        MatchingGuideRoomManager.ins().onStartMatching();
    }

    //app升级
    private void requestUpgrade() {
        CheeseRepository.getInstance().appVersion()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<AppVersionModel>() {
                    @Override
                    protected void onSuccess(@NonNull AppVersionModel model) {
                        if (model == null) {
                            isShownOpenTeenagerModelDialog();
                            return;
                        }
                        // settings shows the offered version through the upgrade service
                        ARouter.getInstance().navigation(IUpgradeApkService.class).setAppVersion(model);
                        // The upgrade view fills rlHome; its callback continues to the teenager
                        // prompt, so that prompt waits until the upgrade view invokes it.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        getViewBinding().rlHome.addView(new UpgradeView(context, model, () -> {
                            isShownOpenTeenagerModelDialog();
                        }), lp);

                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                        isShownOpenTeenagerModelDialog();
                    }
                });
    }

    /**
     * 显示开启青少年模式弹框
     */
    private void showOpenTeenagerModelDialog() {
        // A destroyed host activity cannot show a dialog; when it returns here, neither matching
        // starts nor the shown flag is set.
        if (context instanceof HomeActivity && ((HomeActivity) context).isDestroyed()) {
            return;
        }
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_open_teenager_model);
        dialog.show();
        Button btnKnow = dialog.findViewById(R.id.known_btn);
        // Both buttons dismiss the dialog and start matching, so matching begins whichever one the
        // user taps.
        btnKnow.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            startMatching();
        });

        TextView tvOpenTeenagerModel = dialog.findViewById(R.id.tv_open_teenager_model);
        tvOpenTeenagerModel.setOnClickListener(view -> {
            // Navigation and dismissal share one try; any exception is logged and matching still
            // starts because startMatching sits after the catch.
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                //跳转到青少年模式页面
                ARouter.getInstance().build("/mimemodule/youngmodel/TeenagerModelActivity").navigation();
            } catch (Exception e) {
                LogUtils.e("exception", e.getMessage());
            }

            startMatching();
        });

        // Marked shown right after display, so the next evaluation takes the matching and push
        // branch instead.
        UserManager.ins().getUserInfo().setTeenagerModelDialogShown(true);
    }

    /**
     * 是否显示开启青少年模式弹框
     */
    private void isShownOpenTeenagerModelDialog() {
        // Decision: no user info starts matching; teenager mode on does nothing, not even
        // matching; mode off and prompt never shown opens the dialog, whose buttons start
        // matching; mode off and prompt already shown starts matching, then offers the push prompt
        // when canPush(true) allows.
        if (UserManager.ins().getUserInfo() == null) {
            startMatching();
            return;
        }
        isTeenagerModelOpened = UserManager.ins().getUserInfo().isTeenagerOpen();
        isTeenagerModelDialogShown = UserManager.ins().getUserInfo().isTeenagerModelDialogShown();
        if (!isTeenagerModelOpened) {
            if (!isTeenagerModelDialogShown) {
                showOpenTeenagerModelDialog();
            } else { // 判断是否显示开启通知弹框
                startMatching();
                if (PushPermissionManager.getInstance(context).canPush(true)) {
                    checkPush();
                }
            }
        }
    }

    /**
     * 检查Push是否开启弹框
     */
    private void checkPush() {
        // Unlike the teenager dialog's guard, this one also returns when the context is not a
        // HomeActivity.
        if (!(context instanceof HomeActivity) || ((HomeActivity) context).isDestroyed()) {
            return;
        }
        OpenPushDialog openPushDialog = new OpenPushDialog(context);
        openPushDialog.show();
    }

    /**
     * Stores the server task list in UserManager; a null list leaves the stored models unchanged.
     */
    private void getTasks() {
        CheeseRepository.getInstance().getTaskList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<TaskModel>() {
                    @Override
                    protected void onSuccess(@Nullable List<TaskModel> list) {
                        if (list == null) {
                            return;
                        }
                        UserManager.ins().setTaskModels(list);
                    }

                    @Override
                    protected void onFailed(int errorCode, String msg) {
                        super.onFailed(errorCode, msg);
                    }
                });
    }

    /**
     * Same pattern for the task completion model: fetched off the main thread, stored on success,
     * skipped when null.
     */
    private void checkTaskCompleteInfo() {
        CheeseRepository.getInstance().getTaskCompleteInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<TaskCompleteModel>() {
                    @Override
                    protected void onSuccess(@NonNull TaskCompleteModel model) {
                        if (model == null) {
                            return;
                        }
                        UserManager.ins().setTaskCompleteModel(model);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog before the activity goes avoids a leaked window; location updates
        // are removed only if reportLocation ever created the listener.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.locationManager.removeUpdates(listener);
        }
    }

    private void checkReadPhoneStatePermission() {
        // Asks only when not yet granted; the outcome is delivered to HomeActivity, to which
        // context is cast.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((HomeActivity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, RECORD_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * One-shot listener: it reports the first fix it receives and then unregisters itself from its
     * LocationManager.
     */
    private class MyLocationListener implements LocationListener {

        private final LocationManager locationManager;

        public MyLocationListener(LocationManager locationManager) {
            this.locationManager = locationManager;
        }

        @Override
        public void onLocationChanged(Location location) {
            // From API 23 the fine location permission is rechecked before reporting, since
            // runtime permissions can be revoked while listening; on older releases it was granted
            // at install.
            if (Build.VERSION.SDK_INT >= 23) {
                if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    reportLocation(location.getLongitude(), location.getLatitude());
                }
            } else  {
                reportLocation(location.getLongitude(), location.getLatitude());
            }
            // The same listener is registered for GPS and network, so this single removal stops
            // both after whichever fires first.
            locationManager.removeUpdates(this);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    }

    /**
     * Created lazily and reused so removal in reportLocation and onDestroy targets the one
     * registered instance.
     */
    MyLocationListener listener;

    private void reportLocation() {
        // Runs the callback with the result of checking ACCESS_FINE_LOCATION; denial still
        // reports, just without coordinates.
        PermissionUtils.checkPermission(context, granted -> {
            if (granted) {
                // 获取地理位置管理器
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                // Empty criteria with enabledOnly false may name a disabled provider; a null
                // result makes requireNonNull throw inside this callback.
                String bestProvider = locationManager.getBestProvider(criteria, false);

                // 获取最后一次已知位置

                Location location = locationManager.getLastKnownLocation(Objects.requireNonNull(bestProvider));


                // With no last known fix, the server gets a report without coordinates at once,
                // and a real fix is reported later by the listener.
                if (location == null) {
                    // 没有可用的位置信息
                    CheeseRepository.getInstance().locationReport()
                            .subscribe().isDisposed();

                    // The reused listener is removed before being registered for GPS and network
                    // at 0 ms and 0 m, so a repeat call does not leave extra registrations.
                    if (listener == null) {
                        listener = new MyLocationListener(locationManager);
                    }
                    // 注册一个位置监听器, 位置改变时返回地址信息

                    locationManager.removeUpdates(listener);

                    // 首先按照gps定位方式
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
                    // 按照网络定位方式
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);

                } else {
                    // 获取到了用户位置
                    reportLocation(location.getLongitude(), location.getLatitude());
                }
            } else {
                CheeseRepository.getInstance().locationReport()
                        .subscribe().isDisposed();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void reportLocation(double longitude, double latitude) {
        // Longitude is passed before latitude, matching this method's parameter order; subscribe()
        // takes no callbacks, so the result is not observed.
        CheeseRepository.getInstance().locationReport(longitude, latitude)
                .subscribe().isDisposed();
    }
}
