/*
 * Drives the "mine" profile screen bound to FragmentMineModuleBinding, filling its views from a
 * set of network and cached-config requests and routing taps to other screens. bindFragment starts
 * the first round of loads, and refreshAll repeats them. Each load sets a flag only when it
 * succeeds, so later refreshAll calls skip what has already arrived and retry what failed. The
 * avatar change runs as a chain: picker, upload, then a short audit poll that ends either by
 * reloading the avatar or by asking the user to confirm. Most requests run on the io scheduler and
 * deliver on the main thread so callbacks can touch views directly.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.display.Gender;
import cn.lansarex.commlib.call.ICallService;
import cn.lansarex.commlib.event.CountEvent;
import cn.lansarex.commlib.event.ReportEvent;
import cn.lansarex.commlib.manager.AppMemory;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.AnswerConfig;
import cn.lansarex.commlib.model.ApolloBasicConfigModel;
import cn.lansarex.commlib.model.ApolloMyLinkPageConfigModel;
import cn.lansarex.commlib.model.CheckCompleteModel;
import cn.lansarex.commlib.model.CheckStatusModel;
import cn.lansarex.commlib.model.IncomingCallModel;
import cn.lansarex.commlib.model.MediaInfo;
import cn.lansarex.commlib.model.MineTabActivityModel;
import cn.lansarex.commlib.model.PrivacySettingModel;
import cn.lansarex.commlib.model.SayHelloConfigModel;
import cn.lansarex.commlib.model.ServantCsIdsModel;
import cn.lansarex.commlib.model.TaskModelNew;
import cn.lansarex.commlib.model.mineModel.MinePageInfoCountModel;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.routermatch.IMatchCallService;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.user.Constants;
import cn.lansarex.commlib.user.WebUrls;
import cn.lansarex.commlib.utils.DateUtils;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.commlib.utils.TaskRewardUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.StringApi;
import cn.lansarex.commlib.utils.ServiceHelper;
import cn.lansarex.commlib.utils.ProfileCompletenessChecker;
import cn.lansarex.commlib.utils.ImageLoader2;
import cn.lansarex.commlib.utils.permissions.PermissionRequestKt;
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog;
import cn.lansarex.commlib.widgets.dialog.RealAvatarDialog;
import cn.lansarex.commlib.widgets.dialog.ReviseAvatarDialog;
import cn.lansarex.commlib.widgets.dialog.report.AvatarConfirmDialog;
import cn.lansarex.gates.Opener;
import cn.lansarex.gates.main.IMainService;
import cn.lansarex.gates.picture.IPictureService;
import cn.lansarex.gates.web.IWebService;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.FragmentMineModuleBinding;
import cn.lansarex.minemodule.dialog.CallReminderDialog;
import cn.lansarex.minemodule.views.AboutActivity;
import cn.lansarex.minemodule.views.BeautifySettingsActivity;
import cn.lansarex.minemodule.views.EditEducationActivity;
import cn.lansarex.minemodule.views.EditPersonalTagActivity;
import cn.lansarex.minemodule.views.LikesActivity;
import cn.lansarex.minemodule.views.MineFollowsAndFansActivity;
import cn.lansarex.minemodule.views.PersonalActivity;
import cn.lansarex.minemodule.views.SayHelloActivity;
import cn.lansarex.minemodule.views.SayHelloVideoActivity;
import cn.lansarex.minemodule.views.SettingsActivity;
import cn.lansarex.minemodule.views.adapters.MineActivityListAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavivex.base.log.AppLogger;
import com.quavivex.base.ext.ImageViewExtKt;
import com.quavivex.base.ext.DimensionKt;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads and writes views only through getViewBinding(). The context inherited from the base class
 * is cast to Activity or FragmentActivity in several places, so it must be the hosting activity.
 */
public class MineModuleVM extends BaseViewModel<FragmentMineModuleBinding> {

    /**
     * Set by bindFragment and needed by openPersonalPage, showAvatarDialog and the video_screen
     * menu entry, so those must not run before binding.
     */
    private Fragment fragment;

    /**
     * Held so the checker stays reachable while its navigator can still call bindEditEntry;
     * released in onDestroy.
     */
    private ProfileCompletenessChecker progressDialog;

    /**
     * The scroll view's own layout params, cached in bindFragment so bindEditEntry can raise its
     * bottom margin and reapply the same object.
     */
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Each of these is set to true only inside a successful callback. refreshAll reads them to
     * decide which loads to repeat.
     */
    private boolean linkPageLoaded = false;
    private boolean taskLoaded = false;
    private boolean helloConfigLoaded = false;
    private boolean userInfoLoaded = false;
    private boolean reservedFlag = false;

    /**
     * Created on the first non-empty tab list and reused afterwards, so the RecyclerView keeps a
     * single adapter.
     */
    private MineActivityListAdapter activityAdapter;
    /**
     * Filled from the link-page config in loadMyLinkConfig; daysLink depends on the user's gender
     * there.
     */
    private String diamondLink;
    private String daysLink;
    private String goldCoinLink;
    private String chatLink;
    /**
     * Mirrors the config's isOpenActivity flag from the last successful link-page load.
     */
    private boolean activityOpen;


    /**
     * Hands rlTop to the base view model as the root view it adapts.
     */
    @Override
    protected View getAdapterRootLayout() {
        return getViewBinding().rlTop;
    }

    /**
     * Drops the checker reference so its navigator callback no longer holds this view model.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        progressDialog = null;
    }

    /**
     * Always reloads the counters, since they change often. The four other loads run only while
     * their flag is still false, for example after a failed request in bindFragment.
     */
    public void refreshAll() {
        loadPageInfoCount();
        if (!userInfoLoaded) {
            refreshUserInfo(false);
        }
        if (!linkPageLoaded) {
            loadMyLinkConfig();
        }
        if (!taskLoaded) {
            loadTaskList();
        }
        if (!helloConfigLoaded) {
            observeBasicConfig();
        }
    }

    /**
     * Sets up the parts that don't need the fragment: layout order, discount badge, say-hello and
     * call-reminder configs, and the free-trial prompt.
     */
    @Override
    protected void initView() {
        super.initView();
        if (UserManager.getInstance().getGender() == Gender.Man.getGender()) {
            if (getViewBinding().tvRemark.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getViewBinding().tvRemark.getParent();
                // Looks for tvNickTag in tvRemark's parent. A result of -1 means tvNickTag is not
                // a child there, and the layout is left as it is.
                int indexOfChild = parent.indexOfChild(getViewBinding().tvNickTag);
                if (indexOfChild >= 0) {
                    parent.removeView(getViewBinding().tvRemark);
                    parent.addView(getViewBinding().tvRemark, indexOfChild + 1);
                }
            }
        }
        
        // Called here so the badge matches the task status before any network result arrives.
        refreshDiscountTip();
        
        loadSayHelloConfig();
        checkCallReminder();

        showFreeTryDialog();
    }

    /**
     * Must run before any method that uses fragment or layoutParams. layoutParams is cached before
     * initProgressDialog because the checker's navigator reaches bindEditEntry, which writes its
     * bottomMargin.
     */
    public void bindFragment(Fragment fragment) {
        this.fragment = fragment;
        layoutParams = (RelativeLayout.LayoutParams) getViewBinding().nestingScrollview.getLayoutParams();
        // Gives placeView the exact height of the status bar, so content below it starts under the
        // bar.
        RelativeLayout.LayoutParams vItemLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context));
        getViewBinding().placeView.setLayoutParams(vItemLayoutParams);

        // false here lets refreshUserInfo also fetch the service ids.
        refreshUserInfo(false);
        setCheckCompleteMessage();
        initProgressDialog();
        loadPageInfoCount();
        loadMyLinkConfig();
        refreshTasks();
        observeBasicConfig();
    }

    /**
     * Colours the characters from index 18 up to 28 of the resource string. The string must be at
     * least 28 characters long, or setSpan throws IndexOutOfBoundsException.
     */
    private void setCheckCompleteMessage() {
        int color = context.getResources().getColor(R.color.color_A56FF4); // 修改特定部分的文字颜色
        int start = 18;
        int end = 28;
        SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.mine_check_complete_message));
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getViewBinding().tvMessage.setText(spannableString);
    }

    /**
     * Starts a profile check. When it reports a missing field, navigateTo shows the completion
     * banner through bindEditEntry. Nothing is done on completion, so the banner simply stays
     * hidden.
     */
    private void initProgressDialog() {
        progressDialog = new ProfileCompletenessChecker();
        progressDialog.checkProfile(new ProfileCompletenessChecker.Navigator() {
            @Override
            public void navigateTo(String target, boolean isHighPriority) {
                bindEditEntry(target, isHighPriority);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 我的页面统计信息
     */
    public void loadPageInfoCount() {
        // Stays 0 when no user id is stored. A stored id must be numeric, because Long.valueOf
        // throws NumberFormatException otherwise.
        long uid = 0;
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            uid = Long.valueOf(UserManager.getInstance().getUserId());
        }

        ApiClient.getInstance().getMinePageInfoCount(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<MinePageInfoCountModel>() {
                    @Override
                    protected void onSuccess(MinePageInfoCountModel model) {
                        // A null body leaves the counters and red-dot state as they were.
                        if (model == null) {
                            return;
                        }

                        getViewBinding().followedNum.setText(model.followCount + "");
                        getViewBinding().fansNum.setText(model.fansCount + "");
                        // Zero new likes hides the badge and clears the "mine" flag on the main
                        // service. Any other count sets the flag and shows the count capped at two
                        // digits: 5 shows "5", and 150 shows "99".
                        if (model.newLikeCount == 0) {
                            getViewBinding().mineItemView.hideRedPacket();
                            ARouter.getInstance().navigation(IMainService.class).navigateTo("mine", false);
                        } else {
                            ARouter.getInstance().navigation(IMainService.class).navigateTo("mine", true);
                            if (model.newLikeCount >= 99) {
                                getViewBinding().mineItemView.setTextLikeNum("99");
                            } else {
                                getViewBinding().mineItemView.setTextLikeNum(model.newLikeCount + "");
                            }
                        }

                    }

                    // Errors are swallowed, so the previously shown counts stay on screen.
                    @Override
                    public void showMessage(int status, String message) {

                    }
                });
    }

    /**
     * Shows the profile-completion banner and lifts the scroll view's bottom margin by 65dp so the
     * banner does not cover the last content. Each call replaces the click listener with one bound
     * to the latest tag and priority.
     */
    private void bindEditEntry(final String tag, final boolean isHighPriority) {

        getViewBinding().rlCheckComplete.setVisibility(View.VISIBLE);
        layoutParams.bottomMargin = DimensionKt.dpToPx(65);
        getViewBinding().nestingScrollview.setLayoutParams(layoutParams);

        getViewBinding().ivToFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Only this exact route string opens the tag editor; any other target opens the
                // education editor. isHighPriority travels as the "isToEducation" extra in both
                // cases.
                if (TextUtils.equals(tag, "/minemodule/personal/EditPersonalTagActivity")) {
                    intent = new Intent(context, EditPersonalTagActivity.class);
                } else {
                    intent = new Intent(context, EditEducationActivity.class);
                }
                intent.putExtra("isToEducation", isHighPriority);
                context.startActivity(intent);
            }
        });
    }

    public void openMyAuth() {
        ARouter.getInstance().build("/mine/MyAuthActivity").navigation();
    }

    public void openShop() {
        Tracker.eventWithParams("", new EventParams().put("transversetype", ""));
        ARouter.getInstance().build("/mimemodule/view/ShopActivity").navigation();
    }


    public void openWebTasks() {
        List<TaskModelNew> mines = UserManager.getInstance().getTaskModelNews();

        String taskType = "";
        if (mines == null || mines.size() <= 0) {
            taskType = "";
        }

        Tracker.eventWithParams("", new EventParams().put("transversetype", taskType + ""));
        ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                .withString("url", WebUrls.taskIndexUrl)
                .withString("webViewTitle", "")
                .withString("webViewRightTitle", "")
                .navigation();

    }

    /**
     * Starts the personal page through the fragment with request code 200, so the result comes
     * back to the fragment's onActivityResult and not to the activity's.
     */
    public void openPersonalPage() {
        Tracker.event("");
        MobclickAgent.onEvent(context, "click_profile");
        Tracker.eventWithParams("", new EventParams().put("Personalpageinto", "点击头像场景"));
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("currentPersonId", String.valueOf(UserManager.getInstance().getUserId()));
        fragment.startActivityForResult(intent, 200);
    }

    /**
     * Does nothing while a call is ringing or a match is in progress, so the avatar flow cannot
     * open over those screens.
     */
    public void onAvatarClicked() {
        if (ARouter.getInstance().navigation(ICallService.class).isRinging()) {
            return;
        }

        if (ARouter.getInstance().navigation(IMatchCallService.class).isMatching()) {
            return;
        }

        EventParams params = new EventParams();
        String attestationStatus = UserManager.getInstance().getRealChecked() ? "" : "";
        params.put("authenticationinto", "修改头像弹窗").put("authenticationstate", attestationStatus);
        Tracker.eventWithParams("", params);

        // A user who is already real-checked first sees the revise dialog and reaches
        // verifyRealAvatar only through its confirm button. Other users go straight to the check.
        if (UserManager.getInstance().getRealChecked()) {
            showAvatarDialog();
            Tracker.eventWithParams("", params);
        } else {
            verifyRealAvatar();
        }
    }

    /**
     * tv_sure is looked up inside the dialog's own layout. The listener first checks that the
     * dialog is still showing, so a late second tap does not start the check again.
     */
    private void showAvatarDialog() {
        ReviseAvatarDialog dialog = new ReviseAvatarDialog(fragment.getActivity(), cn.lansarex.commlib.R.style.dialog_bottom);
        View sureView = dialog.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    EventParams params = new EventParams();
                    String attestationStatus = UserManager.getInstance().getRealChecked() ? "" : "";
                    params.put("authenticationinto", "修改头像弹窗").put("authenticationstate", attestationStatus);
                    Tracker.eventWithParams("", params);

                    verifyRealAvatar();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Asks the server for the real-avatar status. If realAvatar is true, the picker opens at once;
     * otherwise a RealAvatarDialog for the user's gender is shown, and its button opens the
     * picker.
     */
    public void verifyRealAvatar() {
        ApiClient.getInstance().checkRealAvatarDefault()
                .subscribe(new BaseResponseObserver<CheckCompleteModel>() {
                    @Override
                    protected void onSuccess(CheckCompleteModel model) {
                        if (model.realAvatar) {
                            selectAndCropAvatar();
                        } else {
                            RealAvatarDialog dialog = new RealAvatarDialog((Activity) context, Gender.Companion.fromGender(UserManager.getInstance().getUserInfo().getGender()), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectAndCropAvatar();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Passes 1 as the list type here and 0 in openFollowList; both open MineFollowsAndFansActivity
     * for the current user.
     */
    public void openFansList() {
        Tracker.eventWithParams("", new EventParams().put("circulartype", ""));
        MineFollowsAndFansActivity.start(context,
                UserManager.getInstance().getUserId(), 1);

    }

    public void openFollowList() {
        Tracker.eventWithParams("", new EventParams().put("circulartype", ""));
        MineFollowsAndFansActivity.start(context,
                UserManager.getInstance().getUserId(), 0);
    }

    public void openLikes() {
        Tracker.eventWithParams("", new EventParams().put("circulartype", ""));
        LikesActivity.start(context, 1);
    }

    /**
     * Single entry point for the menu rows, dispatched by view id. The canClick(500) gate returns
     * early when it rejects the tap. Nothing opens unless context is a FragmentActivity.
     */
    public void onMenuClick(View view) {
        if (!canClick(500)) {
            return;
        }

        int id = view.getId();

        if (context instanceof FragmentActivity && context != null) {
            if (id == R.id.setting_layout) {
                Tracker.eventWithParams("", new EventParams().put("transversetype", ""));
                context.startActivity(new Intent(context, SettingsActivity.class));

            } else if (id == R.id.about_layout) {
                Tracker.eventWithParams("", new EventParams().put("transversetype", ""));
                context.startActivity(new Intent(context, AboutActivity.class));

            } else if (id == R.id.kefu_layout) {
                Tracker.eventWithParams("", new EventParams().put("transversetype", ""));
                contactService();
            } else if (id == R.id.my_room_layout) {
                Tracker.eventWithParams("", new EventParams().put("transversetype", ""));
                ARouter.getInstance().build("/mimemodule/view/MineRoomListActivity").navigation();

            } else if (id == R.id.feedback_layout) {
                ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                        .withString("url", WebUrls.feedbackPageUrl)
                        .navigation();
            } else if (id == R.id.my_attire_layout) {
                openShop();
            } else if (id == R.id.say_hi_setting_layout) {
                Tracker.eventWithParams("", new EventParams().put("transversetype", ""));
                Tracker.event("");
                context.startActivity(new Intent(context, SayHelloActivity.class));

            } else if (id == R.id.invite_layout) {
                ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                        .withString("url", WebUrls.inviteIndexUrl)
                        .withString("webViewTitle", "")
                        .navigation();
            } else if (id == R.id.vip_layout) {
                ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                        .withString("url", WebUrls.vipUrl(""))
                        .withString("webViewTitle", "")
                        .navigation();
            } else if (id == R.id.noble_layout) {
                ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                        .withString("url", WebUrls.nobleUrl("我的-点击贵族"))
                        .navigation();
            } else if (id == R.id.beautify_setting) {
                Tracker.eventWithParams("", EventParams.withParam("Beautysource", ""));
                if (context instanceof FragmentActivity) {
                    // Permission results come back through onBeautifyPermission, which opens the
                    // settings screen only when permission is granted.
                    PermissionRequestKt.requestPermissionsWithRationale((FragmentActivity) context, new String[]{}, this::onBeautifyPermission);
                }
            } else if (id == R.id.video_screen) {
                // Started through the fragment so the result returns to it, with request code 0.
                fragment.startActivityForResult(new Intent(context, SayHelloVideoActivity.class), 0);
            }
        }

    }

    /**
     * Returns null because the Kotlin callback expects Unit and Java has no Unit value to return
     * here.
     */
    private Unit onBeautifyPermission(Boolean granted) {
        if (granted) {
            context.startActivity(new Intent(context, BeautifySettingsActivity.class));
        }
        return null;
    }

    /**
     * 更新用户信息
     */

    public void refreshUserInfo(boolean isSelfUpload) {
        // The callback receives the refreshed user model. A null model leaves every view untouched
        // and userInfoLoaded false, so refreshAll will try again.
        UserManager.getInstance().update(model -> {
            if (model == null) {
                return;
            }
            userInfoLoaded = true;
            // A noble status of 1 triggers the privacy-setting request that fills tvRemark.
            if (model.getNobleStatus() == 1) {
                loadPrivacySetting();
            }

            // An audit status of 1 shows the "under review" label over the avatar.
            if (model.getAvatarAuditStatus() == 1) {
                getViewBinding().tvReview.setVisibility(View.VISIBLE);
            } else {
                getViewBinding().tvReview.setVisibility(View.GONE);
            }

            ImageViewExtKt.loadUrl(getViewBinding().ivFilterAvatar, model.getAvatar());
            getViewBinding().nickname.setText(model.getNickName());
            // The noble badge needs both a non-zero level and a non-empty icon URL; otherwise it
            // is hidden.
            if (model.getNobleLevel() == 0 || TextUtils.isEmpty(model.getNobleIcon())) {
                getViewBinding().imgNobleLevel.setVisibility(View.GONE);
            } else {
                ImageLoader2.getInstance().load(context, getViewBinding().imgNobleLevel, model.getNobleIcon());
                getViewBinding().imgNobleLevel.setVisibility(View.VISIBLE);
            }

            if (model.getVipStatus() == 1) {
                ImageLoader2.getInstance().load(context, getViewBinding().imgVipLevel, model.getVipIcon());
                getViewBinding().imgVipLevel.setVisibility(View.VISIBLE);
            } else {
                getViewBinding().imgVipLevel.setVisibility(View.GONE);
            }
            getViewBinding().sUid.setText(model.getSuid());

            if (model.realChecked) {
                getViewBinding().ivIsRealAuth.setImageResource(R.mipmap.ic_real_auth2);
            } else {
                getViewBinding().ivIsRealAuth.setImageResource(R.mipmap.ic_no_real_auth2);
            }
            // The avatar-audit path passes true, so this extra request is skipped there.
            if (!isSelfUpload) {
                loadCsIds();
            }

        });
    }

    /**
     * 客服
     */
    private void contactService() {

        // Decides between the web contact page and the default customer service. Each failure
        // path, whether a missing config, a missing gender entry, a type other than 2 or a request
        // error, falls back to ServiceHelper.openCustomerService.
        ApiClient.getInstance()
                .getSettingConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApolloBasicConfigModel>() {
                    @Override
                    protected void onSuccess(ApolloBasicConfigModel configModel) {

                        //缓存到本地
                        UserManager.getInstance().setApolloBasicConfig(configModel);

                        if (configModel == null || configModel.getChatContact() == null) {
                            ServiceHelper.openCustomerService();
                            return;
                        }

                        // Gender 1 reads the boy entry and any other value reads the girl entry.
                        // Only type 2 opens the contact URL.
                        if (UserManager.getInstance().getGender() == 1) {
                            if (configModel.getChatContact().getBoy() == null || configModel.getChatContact().getBoy().getType() != 2) {
                                ServiceHelper.openCustomerService();
                            } else {
                                IWebService service = ARouter.getInstance().navigation(IWebService.class);
                                // If no web service is registered, nothing opens and there is no
                                // fallback on this branch.
                                if (service != null) {
                                    service.showWebViewWithUrl(WebUrls.contactUrl(""), "", false);
                                }
                            }
                        } else {
                            if (configModel.getChatContact().getGirl() == null || configModel.getChatContact().getGirl().getType() != 2) {
                                ServiceHelper.openCustomerService();

                            } else {
                                IWebService service = ARouter.getInstance().navigation(IWebService.class);
                                if (service != null) {

                                    service.showWebViewWithUrl(WebUrls.contactUrl(""), "", false);

                                }
                            }
                        }
                    }

                    @Override
                    public void showMessage(int status, String message) {
                        super.showMessage(status, message);
                        ServiceHelper.openCustomerService();
                    }
                });

    }

    private void observeBasicConfig() {

        // Reads the basic config through AppMemory and caches it in UserManager. For hello,
        // vipView and nobleView, the gender-specific entry with type 1 makes its label visible,
        // and any other type or a missing entry hides it. A missing section leaves that label
        // unchanged.
        AppMemory.INSTANCE.getApolloBasicConfigJava(configModel -> {
            if (configModel != null) {

                UserManager.getInstance().setApolloBasicConfig(configModel);
                if (configModel.getHello() != null) {
                    if (UserManager.getInstance().getGender() == 1) {
                        getViewBinding().tvNoteAux.setVisibility(configModel.getHello().getBoy() != null
                                && configModel.getHello().getBoy().getType() == 1 ? View.VISIBLE : View.GONE);
                    } else {
                        getViewBinding().tvNoteAux.setVisibility(configModel.getHello().getGirl() != null &&
                                configModel.getHello().getGirl().getType() == 1 ? View.VISIBLE : View.GONE);
                    }
                }

                if (configModel.getVipView() != null) {
                    if (UserManager.getInstance().getGender() == 1) {
                        getViewBinding().tvFollowLabel.setVisibility(configModel.getVipView().getBoy() != null
                                && configModel.getVipView().getBoy().getType() == 1 ? View.VISIBLE : View.GONE);
                    } else {
                        getViewBinding().tvFollowLabel.setVisibility(configModel.getVipView().getGirl() != null &&
                                configModel.getVipView().getGirl().getType() == 1 ? View.VISIBLE : View.GONE);
                    }
                }

                if (configModel.getNobleView() != null) {
                    if (UserManager.getInstance().getGender() == 1) {
                        getViewBinding().tvNickTag.setVisibility(configModel.getNobleView().getBoy() != null
                                && configModel.getNobleView().getBoy().getType() == 1 ? View.VISIBLE : View.GONE);
                    } else {
                        getViewBinding().tvNickTag.setVisibility(configModel.getNobleView().getGirl() != null &&
                                configModel.getNobleView().getGirl().getType() == 1 ? View.VISIBLE : View.GONE);
                    }
                }
                // Set only for a non-null config, so a null result lets refreshAll ask again.
                helloConfigLoaded = true;
            }

            // Returns null to satisfy the Kotlin Unit return type.
            return null;
        });

    }

    /**
     * Called from refreshUserInfo. Only the first id in the list is kept, and an empty or null
     * list leaves the stored servant id as it was.
     */
    private void loadCsIds() {

        ApiClient.getInstance().getServantCsIds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ServantCsIdsModel>() {
                    @Override
                    protected void onSuccess(ServantCsIdsModel model) {
                        if (model == null || model.userIds == null) {
                            return;
                        }
                        if (model.userIds.size() > 0) {
                            UserManager.getInstance().setServantId(model.userIds.get(0));
                        }
                    }
                });
    }

    /**
     * 刷新我的页面统计信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void refreshMinePageInfoEventBus(CountEvent countEvent) {
        // A count of 2 reloads the counters only while rlTop is actually shown; a count of 1
        // reloads them always; any other count is ignored.
        if (countEvent.count == 2 && getViewBinding().rlTop.isShown()) {
            loadPageInfoCount();
        } else if (countEvent.count == 1) {
            loadPageInfoCount();
        }
    }

    /**
     * Second step after the file upload: tells the server the new avatar URL. Success moves on to
     * the audit poll. A server error only hides the progress, because the base observer handles
     * the message.
     */
    private void uploadAvatarUrl(String avatarUrl) {
        AppLogger.Log2.log("MineModuleVM: Success :" + avatarUrl);

        ApiClient.getInstance().setAvatar(avatarUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        pollAvatarAudit(avatarUrl);
                    }

                    @Override
                    protected void dispatchError(int code, String message) {
                        super.dispatchError(code, message);
                        dismissProgress();
                    }
                });
    }

    /**
     * Every failed file upload ends here, so the progress shown in onPicturesSelected is always
     * hidden before the retry toast.
     */
    private void onAvatarUploadFailed(int errorCode, String message) {
        AppLogger.Log2.log("MineModuleVM: Failed :" + message);
        dismissProgress();
        ToastUtils.show(context, context.getResources().getString(R.string.hint_oss_failed_pl_try_again));
    }

    /**
     * Feeds the vertical scroller the titles of tasks whose status is 0 and starts it. Example:
     * tasks with status 0, 1, 0 give two titles. An empty or missing task list calls nothing, so
     * the scroller keeps its previous content.
     */
    private void updateTaskTips() {
        List<TaskModelNew> mines = UserManager.getInstance().getTaskModelNews();
        if (mines != null && mines.size() > 0) {
            ArrayList<String> list = new ArrayList<>();
            for (TaskModelNew entity : mines) {
                if (entity != null && entity.status == 0) {
                    list.add(entity.title);
                }
            }
            getViewBinding().mineVerticalItem.setData("", list);
            getViewBinding().mineVerticalItem.setData("", list);
            getViewBinding().mineVerticalItem.start();
        }
    }

    /**
     * Opens the picture service's select-and-crop flow on the activity. The chosen media arrive in
     * the Kotlin callback, which forwards them to onPicturesSelected.
     */
    private void selectAndCropAvatar() {
        IPictureService service = ARouter.getInstance().navigation(IPictureService.class);
        service.selectPicturesAndCrop((Activity) context, 1,
                1.0F, 1.0F,
                true, new Function1<List<MediaInfo>, Unit>() {
                    @Override
                    public Unit invoke(List<MediaInfo> mediaInfos) {
                        MineModuleVM.this.onPicturesSelected(mediaInfos);
                        return null;
                    }
                });
    }

    /**
     * Only the first picture is uploaded. showProgress runs before the upload, and the success and
     * failure paths are each responsible for hiding it.
     */
    private void onPicturesSelected(List<MediaInfo> list) {
        if (list != null && list.size() > 0) {
            AppLogger.Log2.log("MineModuleVM: selectPicturesAndCrop :" + list.get(0).getCover());
            showProgress();
            StringApi.uploadFile(list.get(0),
                    1,
                    this::uploadAvatar,
                    this::reportAvatarFailure
            );
        }
    }

    private void uploadAvatar(String uploadUrl) {
        uploadAvatarUrl(uploadUrl);
    }

    private void reportAvatarFailure(int code, String message) {
        onAvatarUploadFailed(code, message);
    }

    /**
     * Counts audit polls for the current avatar change; reset to 0 when the polls run out.
     */
    int retryCount;

    /**
     * Waits one second on the calling thread's Looper before each status check; the callback
     * re-enters here from the main thread. retryCount rises before each request: the first false
     * result (count 1) polls again, and the second (count 2) resets the count, hides the progress
     * and asks for confirmation. That makes at most two checks, about two seconds apart.
     */
    private void pollAvatarAudit(final String avatarUrl) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                retryCount++;
                ApiClient.getInstance().getCheckStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseResponseObserver<CheckStatusModel>() {
                            @Override
                            protected void onSuccess(CheckStatusModel checkStatusModel) {
                                if (checkStatusModel == null) {
                                    return;
                                }

                                if (!checkStatusModel.status) {
                                    if (retryCount < 2) {
                                        pollAvatarAudit(avatarUrl);
                                    } else {
                                        retryCount = 0;
                                        dismissProgress();
                                        showModifyConfirmDialog(avatarUrl);
                                    }
                                } else {
                                    // A true status ends the flow by reloading the user and
                                    // showing the new avatar and its audit label.
                                    dismissProgress();
                                    UserManager.getInstance().update(model -> {
                                        ImageViewExtKt.loadUrl(getViewBinding().ivFilterAvatar, model.getAvatar());
                                        if (model.getAvatarAuditStatus() == 1) {
                                            getViewBinding().tvReview.setVisibility(View.VISIBLE);
                                        } else {
                                            getViewBinding().tvReview.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        });
            }
        }, 1000);
    }

    /**
     * Shown when the audit did not pass within the two polls. Confirming shows the progress again
     * and sends the confirmation request.
     */
    private void showModifyConfirmDialog(final String avatarUrl) {
        AvatarConfirmDialog dialog = new AvatarConfirmDialog((Activity) context, R.style.dialog_bottom);
        TextView confirm = dialog.findViewById(R.id.tv_confirm_modify);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    // Dismisses only while the activity is alive, since dismissing a dialog on a
                    // destroyed activity can throw.
                    if (!((Activity) context).isDestroyed()) {
                        dialog.dismiss();
                    }
                }
                showProgress();
                confirmAvatarChange(avatarUrl);
            }
        });
        dialog.show();
    }

    /**
     * Final step of the confirmed change: on success it hides the progress and reloads the avatar
     * from a fresh user model.
     */
    private void confirmAvatarChange(final String avatarUrl) {
        ApiClient.getInstance().getCheckStatusAlt()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        dismissProgress();
                        UserManager.getInstance().update(model -> {
                            ImageViewExtKt.loadUrl(getViewBinding().ivFilterAvatar, model.getAvatar());
                        });
                    }
                });
    }


    /**
     * Loads the link-page config. The links are kept in fields, and the activity tabs load only
     * when the config has them open. vLoading is hidden on every end path, or left to
     * loadActivityTabs when that request runs.
     */
    private void loadMyLinkConfig() {
        ApiClient.getInstance().getLinkPageConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApolloMyLinkPageConfigModel>() {
                    @Override
                    protected void onSuccess(ApolloMyLinkPageConfigModel configModel) {
                        if (configModel == null) {
                            getViewBinding().vLoading.setVisibility(View.GONE);
                            return;
                        }

                        diamondLink = configModel.getMyDiamondLink();

                        // Gender 1 takes the wealth-rank link and every other gender takes the
                        // diamond link.
                        if (UserManager.getInstance().getGender() == 1) {
                            daysLink = configModel.getMyDaysWealthRankLink();
                        } else {
                            daysLink = configModel.getMyDaysDiamondLink();
                        }

                        goldCoinLink = configModel.getMyGoldCoinLink();
                        chatLink = configModel.getMyDaysChatLink();

                        activityOpen = configModel.isOpenActivity();
                        if (configModel.isOpenActivity()) {
                            loadActivityTabs();
                        } else {
                            getViewBinding().configLayout.setVisibility(View.GONE);
                            getViewBinding().vLoading.setVisibility(View.GONE);
                        }
                        // Not set for a null config or a failed request, so refreshAll retries in
                        // those cases.
                        linkPageLoaded = true;

                    }

                    @Override
                    public void showMessage(int status, String message) {
                        getViewBinding().vLoading.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Fetches the activity tabs. addData appends, so each successful call adds its list after the
     * items already shown. An empty or null list keeps configLayout in its current state.
     */
    private void loadActivityTabs() {
        ApiClient.getInstance().getMineTabActivities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<MineTabActivityModel>() {
                    @Override
                    protected void onSuccess(List<MineTabActivityModel> list) {
                        getViewBinding().vLoading.setVisibility(View.GONE);

                        if (list != null && list.size() > 0) {
                            getViewBinding().configLayout.setVisibility(View.VISIBLE);
                            if (activityAdapter == null) {
                                activityAdapter = new MineActivityListAdapter();
                                getViewBinding().mineConfigList.setAdapter(activityAdapter);
                            }
                            activityAdapter.addData(list);

                            // Re-registered on every successful load; the newest listener replaces
                            // the older one on the same adapter.
                            activityAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                                    MineTabActivityModel item = (MineTabActivityModel) adapter.getItem(position);
                                    if (item == null) {
                                        return;
                                    }

                                    TextView tipView = view.findViewById(R.id.tv_config_tip);
                                    // Tags mode 3 keeps the tip visible. Any other mode hides the
                                    // tapped item's tip, and modes 2 and 1 record that in
                                    // preferences. Mode 2 adds the day's formatted date to the
                                    // key, so the mark applies to one day; mode 1 uses only
                                    // "mineLink" plus the id, so it persists. tagsMode must be
                                    // non-null for intValue().
                                    if (item.tagsMode.intValue() != 3) {
                                        tipView.setVisibility(View.GONE);
                                        if (item.tagsMode.intValue() == 2) { //每日首次

                                            PrefsUtil.putBoolean(context, "mineLink" + DateUtils.format(DateUtils.DAY_PATTERN) + item.id, true);

                                        } else if (item.tagsMode.intValue() == 1) { //仅首次
                                            PrefsUtil.putBoolean(context, "mineLink" + item.id, true);
                                        }
                                    }

                                    // Opens the tapped item's link using the root view as context,
                                    // whatever its tags mode.
                                    Opener.INSTANCE.open(getViewBinding().getRoot(), item.linkUrl, item.title + "", item.title, "");
                                }
                            });

                        }
                    }

                    @Override
                    public void showMessage(int status, String message) {
                        super.showMessage(status, message);
                        getViewBinding().vLoading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Called only for users with noble status 1. getVipCustomerService must be non-null, because
     * requireNonNull throws NullPointerException otherwise. Errors leave tvRemark unchanged.
     */
    private void loadPrivacySetting() {

        ApiClient.getInstance().getPrivacySetting()
                .subscribe(new BaseResponseObserver<PrivacySettingModel>() {
                    @Override
                    protected void onSuccess(PrivacySettingModel configModel) {
                        if (configModel != null) {
                            if (Objects.requireNonNull(configModel.getVipCustomerService()).getGetEnable()) {
                                getViewBinding().tvRemark.setText("");
                            } else {
                                getViewBinding().tvRemark.setText("");
                            }
                        }
                    }

                    @Override
                    public void showMessage(int status, String message) {
                    }
                });
    }

    private void refreshTasks() {
        loadTaskList();
    }

    /**
     * Any ReportEvent posted on the bus reloads the task list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTaskTips(ReportEvent msgEvent) {
        loadTaskList();
    }


    /**
     * Replaces the task list cached in UserManager and refreshes the scroller. A null list keeps
     * the old cache and leaves taskLoaded false.
     */
    private void loadTaskList() {

        ApiClient.getInstance().getTaskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<TaskModelNew>() {
                    @Override
                    protected void onSuccess(List<TaskModelNew> list) {
                        if (list == null) {
                            return;
                        }
                        // The old cached list is emptied before the new one is stored in its
                        // place.
                        if (UserManager.getInstance().getTaskModelNews() != null) {
                            UserManager.getInstance().getTaskModelNews().clear();
                        }
                        UserManager.getInstance().setTaskModelNews(list);
                        updateTaskTips();
                        taskLoaded = true;
                    }

                    // On an error the scroller is still refreshed from whatever tasks are already
                    // cached.
                    @Override
                    public void showMessage(int status, String message) {
                        updateTaskTips();
                    }
                });
    }

    /**
     * Shows the screensaver-notify state only when the flag is true; a false flag never hides it
     * again.
     */
    private void loadSayHelloConfig() {
        ApiClient.getInstance().getSayHelloConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<SayHelloConfigModel>() {
                    @Override
                    protected void onSuccess(SayHelloConfigModel model) {
                        if (model != null) {
                            if (model.getScreensaverNotify()) {
                                getViewBinding().tvVideoScreenState.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Stops the task scroller while the page is paused; showTaskTipsIfAny restarts it.
     */
    @Override
    public void onPause() {
        getViewBinding().mineVerticalItem.stop();
    }

    /**
     * Restarts the scroller only if tasks are cached, so an empty page doesn't spin an empty
     * scroller.
     */
    public void showTaskTipsIfAny() {
        List<TaskModelNew> mines = UserManager.getInstance().getTaskModelNews();

        if (mines != null && mines.size() > 0) {
            getViewBinding().mineVerticalItem.start();
        }
    }

    /**
     * Once the preference is true, no request is made, so the reminder appears at most once for
     * the stored preferences.
     */
    public void checkCallReminder() {
        Boolean maxStep = PrefsUtil.getBoolean(context, "MATCH_LIKE_USER_NUM", false);
        if (maxStep) {
            return;
        }

        ApiClient.getInstance().getIncomingCallConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<IncomingCallModel>() {
                    @Override
                    protected void onSuccess(IncomingCallModel incomingCallModel) {
                        // Only status 1 shows the reminder. The flag is written before the dialog,
                        // and getMobile must be non-null for requireNonNull.
                        if (incomingCallModel == null || incomingCallModel.getStatus() != 1) {
                            return;
                        }
                        PrefsUtil.putBoolean(context, "MATCH_LIKE_USER_NUM", true);
                        CallReminderDialog callReminderDialog = new CallReminderDialog(incomingCallModel.getStatus(), Objects.requireNonNull(incomingCallModel.getMobile()));
                        callReminderDialog.show((Activity) context);
                    }
                });
    }

    /**
     * Requests the answer config only for the woman gender. The dialog is shown only when freeTry
     * is false and context is an Activity, with priority 2 in the dialog queue.
     */
    private void showFreeTryDialog() {
        if (UserManager.getInstance().getGender() == Gender.Woman.getGender()) {
            ApiClient.getInstance().getAnswerConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseObserver<AnswerConfig>() {
                        @Override
                        protected void onSuccess(AnswerConfig answerConfig) {
                            if (answerConfig != null && !answerConfig.getFreeTry()) {
                                if (context instanceof Activity) {
                                    new ConfirmDialog("",
                                            "视频交友季，部分男生可获得平台免费赠送的免费视频福利，免费时长不超过1分钟。\n如果你愿意和这些男生视频交友，平台将为您优先推荐，免费视频1分钟后，如需继续视频，男用户需正常付费。\n" +
                                                    "1、点击「立即开启」即可马上获得视频交友流量推荐 2、可在我的-应用设置-接听设置，随时打开和关闭\n" +
                                                    "3、免费时长女生无收益，后续视频可正常获得收益")
                                            .setNegativeButton("", null)
                                            .setPositiveButton("", new Function0<Unit>() {
                                                @Override
                                                public Unit invoke() {
                                                    // The positive button turns the free trial on
                                                    // through requestFreeTrial.
                                                    requestFreeTrial();
                                                    return null;
                                                }
                                            }).showWithPriority(((Activity) context), 2);
                                }
                            }
                        }
                    });
        }
    }


    /**
     * 免费试用
     */
    private void requestFreeTrial() {
        // Sends 1, 1 to the answer-config endpoint. Any server message, success or failure, is
        // shown as a toast through showMessage.
        ApiClient.getInstance().setCallAnswerConfig(1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    public void showMessage(int status, String message) {
                        super.showMessage(status, message);
                        ToastUtils.show(message);
                    }

                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {

                    }
                });
    }

    // 四项状态均满足时隐藏折扣标签
    public void refreshDiscountTip() {
        // Each of the four task codes must report a status for the badge to hide. If any one is
        // missing, the badge is shown with the discount background.
        if (TaskRewardUtils.hasTaskStatus(Constants.PULISH_MOMENT_TASK_CODE) && TaskRewardUtils.hasTaskStatus(1017) && TaskRewardUtils.hasTaskStatus(1015) && TaskRewardUtils.hasTaskStatus(1016)) {
            getViewBinding().tvBadge.setVisibility(View.GONE);
        } else {
            getViewBinding().tvBadge.setVisibility(View.VISIBLE);
            getViewBinding().tvBadge.setBackgroundResource(R.drawable.comm_chat_discount_tip_bg);
        }
    }


}
