/*
 * Hosts the home screen, whose five-position bottom bar and fragments are reached through HomeVM's
 * view binding. onCreate fills injected extras, loads emojis, clears the chat session and fetches
 * unread counts in the lifecycle scope, then picks a tab from the launch intent. Later intents and
 * the JsBridge showTab callback pick tabs through the same changeTab. initData starts background
 * work: the environment display, a web view loading the H5 index, downloads, a matching work item
 * and the install-data fetch. Back presses need a second press within three seconds before every
 * tracked activity closes.
 */
package cn.lansarex.cheese.home.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.baseproject.ui.webview.CheeseWebView;
import cn.lansarex.baseproject.util.CheckMasqueradeIsOpenUtil;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.home.viewModels.HomeVM;
import cn.lansarex.commlib.service.MatchingUserService2;
import cn.lansarex.commlib.environment.Environment;
import cn.lansarex.commlib.event.ShowMatchingFateViewEvent;
import cn.lansarex.commlib.event.ShowMatchingGuideViewEvent;
import cn.lansarex.commlib.manager.CheeseDownloadManager;
import cn.lansarex.commlib.manager.GuideJoinRoomTrackManager;
import cn.lansarex.commlib.manager.OpenInstallManager;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.user.AppH5Information;
import cn.lansarex.commlib.utils.ActivityUtil;
import cn.lansarex.commlib.utils.JsBridge;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.commlib.widgets.matchingFate.MatchingFateViewManager;
import cn.lansarex.commlib.widgets.matchingGuideRoom.MatchingGuideRoomViewManager;
import cn.lansarex.chat.im.emoji.FaceManager;
import cn.lansarex.gates.chat.IChatService;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

@CreateViewModel(HomeVM.class)
public class HomeActivity extends BaseActivity<HomeVM> implements JsBridge.TabPage {

    // filled in by HomeActivity$$ARouter$$Autowired
    String tabName;
    /**
     * Kept so onPause can cancel the exit prompt while it is still on screen.
     */
    private Toast toast;
    /**
     * True means the next back press only arms the exit and shows the prompt. False means a press
     * now closes everything, until the 3000 ms reset runs.
     */
    private boolean showBack = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs HomeActivity$$ARouter$$Autowired, which sets tabName from the intent extras.
        ARouter.getInstance().inject(this);
        FaceManager.getInstance().loadEmojis(this);
        // The chat list and the new-message notices start with the home page.
        IChatService chatService = ARouter.getInstance().navigation(IChatService.class);
        // When no chat service is registered, both the session clear and the unread fetch are
        // skipped.
        if (chatService != null) {
            chatService.clearSession();
            // The suspend call runs in the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> chatService.fetchUnreadCount(continuation));
        }
        // Only the exact extra value "masquerade" triggers the check. TextUtils.equals returns
        // false for a missing extra, so no null check is needed.
        if (TextUtils.equals("masquerade", getIntent().getStringExtra("masquerade"))) {
            CheckMasqueradeIsOpenUtil.checkIsMasqueradeOpen(
                    this,
                    "假面派对",
                    "遇见适合你的舞会");
        }
        StatusBarUtil.transparentStatusBar(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The launch intent picks the first tab. Intents delivered to this instance later arrive
        // through onNewIntent.
        changeTab(getIntent());
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        Environment.Companion.now().show();
        // The web view is built on the application context and never added to a layout; it only
        // loads the H5 index URL.
        initWebView();
        CheeseDownloadManager.newInstance().start();
        // The work item is enqueued with an empty intent, so it carries no extras.
        MatchingUserService2.enqueueWork(this, new Intent());
        OpenInstallManager.getInstance().fetchInstall();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Checked in every onStart, so a pending matching overlay is posted again each time the
        // screen returns to the foreground.
        if (MatchingFateViewManager.ins().getNeedShowMatchingView())
            EventBus.getDefault().post(new ShowMatchingFateViewEvent());
        if (MatchingGuideRoomViewManager.ins().getNeedShowMatchingView())
            EventBus.getDefault().post(new ShowMatchingGuideViewEvent());
    }

    /**
     * The stay on home is timed for the join-room guide.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GuideJoinRoomTrackManager.INSTANCE.timeTrack(GuideJoinRoomTrackManager.INSTANCE.getTYPE_HOME());
    }

    @Override
    protected void onPause() {
        if (toast != null) {
            // Cancelling here keeps the exit prompt from staying over the next screen.
            toast.cancel();
        }
        // Stops the home dwell timing that onResume started.
        GuideJoinRoomTrackManager.INSTANCE.cancelTrack();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, the tab is changed before the masquerade check here.
        changeTab(intent);
        if (TextUtils.equals("masquerade", intent.getStringExtra("masquerade"))) {
            CheckMasqueradeIsOpenUtil.checkIsMasqueradeOpen(
                    this,
                    "假面派对",
                    "遇见适合你的舞会");
        }
    }

    @Override
    public void onBackPressed() {
        // Trace: the first press sets showBack to false, schedules a reset after 3000 ms and shows
        // the prompt. A second press inside those 3 s finishes all tracked activities. After 3 s,
        // a press only shows the prompt again.
        if (showBack) {
            showBack = false;
            new Handler().postDelayed(() -> showBack = true, 3000);
            // The prompt appears only while ActivityUtil tracks at least one activity; the window
            // is still armed either way.
            if (ActivityUtil.instance().getActivities().size() > 0) {
                toast = Toast.makeText(AppContext.getContext(), "再次点击退出芝士语音", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            // Closes every activity ActivityUtil tracks, not only this one.
            ActivityUtil.instance().finishAll();
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP finishes any activities that sit above an existing HomeActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }


    /**
     * Reads "tabName" and "main_message" from the given intent. The intent may come from a launch,
     * from onNewIntent or from showTab.
     */
    private void changeTab(Intent intent) {
        String mTabName = intent.getStringExtra("tabName");
        LogUtils.d("mTabName:" + mTabName);
        if (!TextUtils.isEmpty(mTabName)) {
            // Unknown names leave index at 0, which stays 0 after the mapping, so they select the
            // first position.
            int index = 0;
            // Gives each name its order: home 0, chatroom 1, message 2, mine 3, dynamic 4.
            switch (mTabName) {
                case "home":
                    index = 0;
                    break;
                case "chatroom":
                    index = 1;
                    break;
                case "message":
                    index = 2;
                    break;
                case "mine":
                    index = 3;
                    break;
                case "dynamic":
                    index = 4;
                    break;
                default:
            }
            // map the tab name order onto the bottom bar positions
            switch (index) {
                case 0:
                    index = 0;
                    break;
                case 1:
                    index = 2;
                    break;
                case 2:
                    index = 3;
                    break;
                case 3:
                    index = 4;
                    break;
                case 4:
                    index = 1;
                    break;
                default:
            }
            // If the view model is not yet available, the bar selection is skipped.
            if (getViewModel() != null)
                getViewModel().getViewBinding().bottomBar.setSelected(index);
        }
        // The message sub-tab changes only when tabName is exactly "message" and main_message is
        // non-empty.
        String mainMessage = intent.getStringExtra("main_message");
        if (TextUtils.equals(intent.getStringExtra("tabName"), "message") && !TextUtils.isEmpty(mainMessage))
            getViewModel().getMessageModuleFragment().changeMessageTab(mainMessage);
    }

    /**
     * Links and H5 pages reach the tabs through JsBridge: the tab and message sub-tab are chosen
     * as by the "tabName" and "main_message" extras.
     */
    @Override
    public void showTab(String tabName, String toHomePageName) {
        // Builds an intent in memory, so a JsBridge request follows the same path as a launch
        // intent.
        Intent intent = new Intent();
        intent.putExtra("tabName", tabName);
        intent.putExtra("main_message", toHomePageName);
        changeTab(intent);
    }

    private void initWebView() {
        new CheeseWebView(getApplicationContext()).loadUrl(AppH5Information.webUrlIndex);
    }
}
