/*
 * Runs the CP page: a two-page ViewPager2 of recommend-list fragments kept in step with a top
 * title switcher, plus a pull-to-refresh layout. A refresh asks the current fragment to reload,
 * and the spinner stops only when a RefreshChatRoomRecommendListEvent arrives. The create-room
 * button checks teenager mode and an open floating room view before a server check. Pausing or
 * hiding stores a timestamp in AutoSplashManager, and showing the page again refreshes it
 * automatically after more than two minutes away. initView has to run first, because it builds the
 * fragment list and restores the saved page position.
 */
package cn.lansarex.cpmodule.viewModels;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.adapters.BaseFragmentStatePagerAdapter;
import cn.lansarex.commlib.manager.AutoSplashManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.ChatRoomBuildModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.utils.CloseTeenagerModelDialogUtil;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.HorizontalSwitchTitleView8;
import cn.lansarex.commlib.widgets.floatview.FloatingView;
import cn.lansarex.cpmodule.R;
import cn.lansarex.cpmodule.databinding.FragmentCpModuleBinding;
import cn.lansarex.cpmodule.event.RefreshChatRoomRecommendListEvent;
import cn.lansarex.cpmodule.views.ChatRecommendListFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CPModuleVM extends BaseViewModel<FragmentCpModuleBinding> {

    /**
     * Read again from the user info on each create-room click, so a setting changed elsewhere is
     * respected.
     */
    private boolean isTeenagerModelOpened;
    /**
     * Viewpager的Fragment
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index into fragments; the refresh listener and the page callback both use it to choose which
     * fragment reloads.
     */
    private int mCurrentPosition;
    /**
     * Stays true from initView until the first pause or hide, so the first onResume or onShown
     * after creation does not run autoRefreshPage.
     */
    private boolean isPageInit;
    private BaseFragmentStatePagerAdapter adapter;
    /**是否可见*/
    private boolean isVisibleToUser = true;

    /**
     * Runs on the main thread because it touches the refresh layout, even though the event is
     * posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRecommendRoomsEventBus(RefreshChatRoomRecommendListEvent event) {
        getViewBinding().refreshLayout.finishRefresh();
    }

    @Override
    protected void initView() {
        super.initView();

        getViewBinding().setCpVM(this);
        // The placeholder view's height is set to the status bar height, so the content below it
        // starts under the status bar.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context));
        getViewBinding().placeView.setLayoutParams(params);

        // Restores the page last stored under chatRoomPosition and falls back to page 0.
        mCurrentPosition = PrefsUtil.get(context, "chatRoomPosition", 0).intValue();
        isPageInit = true;

        // The fragments must exist before the refresh listener below looks them up by
        // mCurrentPosition.
        initFirstFragment();

        getViewBinding().refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // The refresh gesture only delegates to the current page's fragment; the header stays open
        // until the fragment's response posts the event handled above.
        getViewBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (fragments.get(mCurrentPosition) != null) {
                ((ChatRecommendListFragment) fragments.get(mCurrentPosition)).refreshRecommendRooms();
            }
        });
    }

    public void doubleClickToRefresh() {
        // autoRefresh shows the header and fires the refresh listener set in initView, which
        // reloads the current page.
        getViewBinding().refreshLayout.autoRefresh();
    }


    private void initFirstFragment() {
        // Page 0 is built with the argument "0" and page 1 with "-1"; the page index and the
        // fragments index are the same.
        fragments.add(ChatRecommendListFragment.newInstance("0"));
        fragments.add(ChatRecommendListFragment.newInstance("-1"));

        // When the context is not an AppCompatActivity, the list is still filled but no adapter or
        // page callbacks are attached.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            adapter = new BaseFragmentStatePagerAdapter(appCompatActivity);
            adapter.setFragmentList(fragments);

            getViewBinding().vpRoomList.setAdapter(adapter);

            getViewBinding().vpRoomList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // Changing the page by swiping or from the title keeps the index, the
                    // highlighted title and the fragment's data in step.
                    mCurrentPosition = position;
                    getViewBinding().viewTopTitle.selectTitle(position);

                    if (fragments.get(mCurrentPosition) != null) {
                        ((ChatRecommendListFragment) fragments.get(mCurrentPosition)).refreshRecommendRooms();
                    }

                }
            });

            getViewBinding().viewTopTitle.addPageChangeListener(new HorizontalSwitchTitleView8.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Moving the pager to a different page runs the pager callback above, which
                    // selects the title and reloads that page.
                    getViewBinding().vpRoomList.setCurrentItem(position);
                }
            });

            // When the restored position is not the page already shown, this fires onPageSelected
            // and so triggers an initial reload of that page.
            getViewBinding().vpRoomList.setCurrentItem(mCurrentPosition);
        }
    }

    /**
     * 点击搜索按钮
     */
    public void chatRoomSearchViewClick() {
        ARouter.getInstance().build("/chatroommodule/chatroomActivity").navigation();
    }

    public void chatRoomViewClick(View view) {
        // Ignores the click when the base-class canClick check with 500L fails.
        if (!canClick(500L)) {
            return;
        }
        int resId = view.getId();
        if (context != null && context instanceof FragmentActivity) {
            //创建房间
            if (resId == R.id.build_new_room) {
                isTeenagerModelOpened = UserManager.ins().getUserInfo().isTeenagerOpen();
                if (isTeenagerModelOpened) {
                    //未成年人模式是打开的 点击提示弹窗
                    CloseTeenagerModelDialogUtil.getInstance().showCloseTeenagerModelDialog(context);
                } else {
                    //未成年人模式未开启 跳转
                    if (FloatingView.get().getView() != null && FloatingView.get().getView().isShown()) {
                        ToastUtils.showToast(context, "您当前已在房间中");
                        return;
                    }
                    showProgress("加载中...");
                    // The server check runs on a new thread and its results come back on the main
                    // thread, where the progress dialog and navigation are handled.
                    CheeseRepository.getInstance().chatRoomCheck()
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CheeseBaseObserver<ChatRoomBuildModel>() {
                                @Override
                                protected void onSuccess(ChatRoomBuildModel model) {
                                    // A null model skips navigation, but the progress dialog is
                                    // still dismissed.
                                    if (null != model) {
                                        String token = model.getToken();
                                        ARouter.getInstance().build("/chatroommodule/chatroomBuildActivity")
                                                .withString("token", token)
                                                .withString("authType", model.getAuthType())
                                                .navigation();
                                    }
                                    dismissProgress();
                                }

                                @Override
                                public void onSafeFailed(int code, String message) {
                                    super.onSafeFailed(code, message);
                                    dismissProgress();
                                    // Code 11430 opens the real-name authentication page instead
                                    // of showing the message; any other failure shows its message
                                    // only when it is not empty.
                                    if (code == 11430) {
                                        ARouter.getInstance().build("/chatroom/RealNameAuthenticationActivity").navigation();
                                    } else if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.showToast(context, message);
                                    }

                                }
                            });
                }
            }
        }
    }

    public void onResume() {
        // Skipped on the first resume after initView; after a pause or hide, the time-away check
        // decides whether to refresh.
        if (!isPageInit) {
            autoRefreshPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        saveInvisibleToUserTime();
    }

    public void onHidden() {
        saveInvisibleToUserTime();
    }

    public void onShown() {
        if (!isPageInit) {
            autoRefreshPage();
        }
    }

    /**
     * Only the first call after the page was visible stores a time, so a pause followed by a hide
     * keeps the earlier timestamp. Both calls clear isPageInit.
     */
    private void saveInvisibleToUserTime() {
        isPageInit = false;
        if (isVisibleToUser) {
            isVisibleToUser = false;
            AutoSplashManager.ins().setToInvisibleCPTime(SystemClock.elapsedRealtime());
        }
    }

    /**
     * Example: hidden at 1,000,000 ms elapsed and shown at 1,130,000 gives 130,000 > 120,000, so
     * the page refreshes and the stored time resets to 0. Shown at 1,100,000 instead gives
     * 100,000, so there is no refresh, but the page is still marked visible.
     */
    private void autoRefreshPage() {
        if (!isVisibleToUser) {
            long toInvisibleCPTime = AutoSplashManager.ins().getToInvisibleCPTime();
            // A stored time of 0 means it was cleared after a refresh or in onDestroyView, so no
            // refresh happens.
            if (toInvisibleCPTime > 0) {
                long dD = SystemClock.elapsedRealtime() - toInvisibleCPTime;
                if (dD > 120 * 1000) {
                    getViewBinding().refreshLayout.autoRefresh();
                    AutoSplashManager.ins().setToInvisibleCPTime(0);
                }
            }
            isVisibleToUser = true;
        }
    }


    public void onDestroyView(){
        // Clearing the stored time makes a later autoRefreshPage read 0 and skip the time-based
        // refresh.
        AutoSplashManager.ins().setToInvisibleCPTime(0);
    }
}
