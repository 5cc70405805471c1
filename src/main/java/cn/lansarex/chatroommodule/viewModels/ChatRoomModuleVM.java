/*
 * Acts as the view model for a home screen that lists chat rooms. It sets up the status-bar
 * spacer, the banner carousel, the two-column navigation grid, a pager holding the
 * recommended-rooms fragment, and pull-to-refresh. getFirstPageAd fills the banner and navigation
 * adapters and keeps the navigation list that jumpByAdEventBus searches later. Banner, navigation
 * and ad-event clicks all go through turnToPage. Links with the cheese scheme open in-app screens,
 * and all other links open the web view. Pause and hide record a timestamp in AutoSplashManager,
 * and the next resume or show refreshes the page if it stayed hidden for more than two minutes.
 */
package cn.lansarex.chatroommodule.viewModels;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.lansarex.baseproject.base.viewModels.BaseChatRoomCallback;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.util.CheckMasqueradeIsOpenUtil;
import cn.lansarex.baseproject.util.TurnToPageUtil;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.databinding.FragmentChatroomModuleBinding;
import cn.lansarex.chatroommodule.event.RefreshGuessLikeRoomsEvent;
import cn.lansarex.chatroommodule.viewModels.adapters.BannerAvertAdapter;
import cn.lansarex.chatroommodule.viewModels.adapters.NavigationAdapter;
import cn.lansarex.chatroommodule.views.GuessLikeListFragment;
import cn.lansarex.chatroommodule.widget.HomeRecommendOnlineView;
import cn.lansarex.commlib.Libconfig.ApiPublicConfig;
import cn.lansarex.commlib.adapters.BaseFragmentPagerAdapter;
import cn.lansarex.commlib.event.AddLiveRoomEvent;
import cn.lansarex.commlib.event.JumpByAdEvent;
import cn.lansarex.commlib.manager.AutoSplashManager;
import cn.lansarex.commlib.manager.ChatRoomManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ActivityModel;
import cn.lansarex.commlib.model.chatRoom.BannerAdvert;
import cn.lansarex.commlib.model.chatRoom.BannerModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomBuildModel;
import cn.lansarex.commlib.model.chatRoom.HomeOnlineRecommendModel;
import cn.lansarex.commlib.model.chatRoom.Navigation;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.ui.EnterRoomManager;
import cn.lansarex.commlib.utils.CloseTeenagerModelDialogUtil;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.YSFUtils;
import cn.lansarex.commlib.widgets.bannerview.BannerLayoutManager;
import cn.lansarex.commlib.widgets.bannerview.BannerPageSnapHelper;
import cn.lansarex.commlib.widgets.bannerview.BannerSetting;
import cn.lansarex.commlib.widgets.floatview.FloatingView;
import cn.lansarex.commlib.widgets.SpaceItemDecoration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomModuleVM<V extends FragmentChatroomModuleBinding> extends BaseViewModel<V> implements ChatRoomManager.ChatRoomMangerListener {
    /**
     * Starts true. saveInvisibleToUserTime clears it and autoRefreshPage sets it back, so each
     * hidden period records a single timestamp.
     */
    private boolean isVisibleToUser = true;

    /**
     * Must run before the page is used: it binds this model, creates the adapters and the
     * fragment, and starts the first ad and activity requests.
     */
    public void initViews() {
        super.initView();
        isPageInit = true;
        ((FragmentChatroomModuleBinding)getViewBinding()).setChatRoomModuleVM(this);
        // Gives the spacer view exactly the status-bar height, so the content below starts under
        // the system bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context));
        ((FragmentChatroomModuleBinding)getViewBinding()).placeView.setLayoutParams(params);
        initBannerView();
        initFirstFragment();
        ((FragmentChatroomModuleBinding)getViewBinding()).refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        ((FragmentChatroomModuleBinding)getViewBinding()).refreshLayout.setOnRefreshListener(refreshLayout -> {
            ((FragmentChatroomModuleBinding)getViewBinding()).homeOnlineRecommendList.getHomeOnlineRecommend();
            // The fragment reference is null after onDestroyView. When the fragment's load ends it
            // posts RefreshGuessLikeRoomsEvent, and refreshGuessLikeEventBus uses that to stop the
            // refresh animation.
            if (null != mGuessLikeFragment) {
                mGuessLikeFragment.refreshRecommendRooms();
            }
            // Pulling to refresh also reloads the banner and navigation data.
            getFirstPageAd();
        });
        // Both the success and the failure path of getFirstPageAd hide this progress.
        showProgress("加载中...");
        ((FragmentChatroomModuleBinding)getViewBinding()).homeOnlineRecommendList.setOnClickListener(new HomeRecommendOnlineView.OnAvatarClickListener() {
            @Override
            public void onItemClick(HomeOnlineRecommendModel model) {
                if (null == model) {
                    return;
                }
                // A recommendation without room info opens that user's personal page. Otherwise
                // EnterRoomManager gets the room id and passes any password it collects on to
                // moduleListener.joinChatRoom.
                if (null == model.roomInfo) {
                    ARouter.getInstance().build("/minemodule/personal/PersonalActivity").withString("currentPersonId", model.id).navigation();
                } else {
                    new EnterRoomManager(context).enterRoom(model.roomInfo.roomId, password -> moduleListener.joinChatRoom(model.roomInfo.roomId, password));
                }
            }
        });
        // Calls this class's own getActivity request for the activity icon, not a Fragment or
        // Activity lookup.
        getActivity();
    }

    /**
     * True from initViews until the first pause or hide. While it is true, onResume and onShown
     * skip the timed auto-refresh.
     */
    private boolean isPageInit;
    /**
     * 猜你喜欢列表加载结束后结束下拉刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGuessLikeEventBus(RefreshGuessLikeRoomsEvent event) {
        ((FragmentChatroomModuleBinding)getViewBinding()).refreshLayout.finishRefresh();
    }
    /**
     * 进入直播房间
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void addLiveRoomEventEventBus(AddLiveRoomEvent event) {
        // Because the subscription is sticky, EventBus also delivers an event that was posted
        // before this subscriber registered, so a pending room entry still happens.
        new EnterRoomManager(context).enterRoom(event.roomId, password -> moduleListener.joinChatRoom(event.roomId, password));
    }

    /**
     * 根据广告位跳转页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpByAdEventBus(JumpByAdEvent event) {
        // navigations stays null until getFirstPageAd succeeds, so ad jumps that arrive earlier
        // are dropped.
        if (null == navigations) {
            return;
        }
        for (Navigation navigation : navigations) {
            // Only the first navigation whose link equals the event link exactly is used, and its
            // title and content are passed to turnToPage.
            if (TextUtils.equals(navigation.getLinkUrl(), event.linkUrl)) {
                turnToPage(navigation.getLinkUrl(), navigation.getTitle(), navigation.getContent());
                break;
            }
        }
    }



    BaseFragmentPagerAdapter adapter;
    List<Fragment> fragments = new ArrayList<>();

    /**
     * The pager gets an adapter only when the context is an AppCompatActivity. mGuessLikeFragment
     * is still created and kept either way, so a pull-to-refresh can reach it.
     */
    private void initFirstFragment() {
        mGuessLikeFragment = GuessLikeListFragment.newInstance();
        fragments.add(mGuessLikeFragment);
        if (context instanceof AppCompatActivity) {
            FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
            adapter = new BaseFragmentPagerAdapter(fragmentManager,fragments);
            ((FragmentChatroomModuleBinding)getViewBinding()).firstPageContent.setAdapter(adapter);
        }
    }

    private List<Navigation> navigations;
    private void initNavigationView() {
        // Two columns. The spacing values of 4dp and 5dp are converted to pixels for the current
        // density.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        ((FragmentChatroomModuleBinding)getViewBinding()).firstNavigationList.setLayoutManager(gridLayoutManager);
        ((FragmentChatroomModuleBinding)getViewBinding()).firstNavigationList.addItemDecoration(new SpaceItemDecoration(2, DensityUtils.dip2px(context, 4f), DensityUtils.dip2px(context, 5f)));
        // Keeps an existing adapter, so data that was already set is not lost when the view is set
        // up again.
        if (null == mNavigationAdapter) {
            mNavigationAdapter = new NavigationAdapter();
        }
        ((FragmentChatroomModuleBinding)getViewBinding()).firstNavigationList.setAdapter(mNavigationAdapter);
        mNavigationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Items come from the navigations list that getFirstPageAd loads.
                Navigation navigation = ((NavigationAdapter)adapter).getItem(position);
                turnToPage(navigation.getLinkUrl(), navigation.getTitle(), navigation.getContent());
            }
        });
    }
    private NavigationAdapter mNavigationAdapter;
    private BannerAvertAdapter mBannerAvertAdapter;
    /**
     * The banner and navigation adapters are created before getFirstPageAd runs, so the success
     * handler can fill them. If onDestroyView has nulled them, that handler hides the views
     * instead.
     */
    private void initBannerView() {
        if (null == mBannerAvertAdapter) {
            mBannerAvertAdapter = new BannerAvertAdapter();
        }
        BannerSetting bannerSetting = new BannerSetting();
        //是否可以触摸滑动页面
        bannerSetting.setCanSlideByTouch(true);
        //是否可以自动滑动
        bannerSetting.setCanAutoSlide(true);
        //设置滑动间隔时间
        bannerSetting.setAutoSlideSpeed(3000);
        //是否轮播
        bannerSetting.setLoop(true);
        //两次滑动间隔时间
        bannerSetting.setSlideTimeGap(1000);
        ((FragmentChatroomModuleBinding)getViewBinding()).bannerView.setLayoutManager(new BannerLayoutManager());
        ((FragmentChatroomModuleBinding)getViewBinding()).bannerView.setSnapHelper(new BannerPageSnapHelper());
        ((FragmentChatroomModuleBinding)getViewBinding()).bannerView.setUp(bannerSetting, mBannerAvertAdapter);
        mBannerAvertAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                BannerAdvert bannerAdvert = ((BannerAvertAdapter)adapter).getItem(position);
                turnToPage(bannerAdvert.getLinkUrl(), bannerAdvert.getTitle(), bannerAdvert.getContent());
            }
        });
        // Runs before the ad request so that the navigation adapter exists when the response
        // arrives.
        initNavigationView();
        getFirstPageAd();
    }


    /**
     * 点击搜索
     */
    public void chatRoomSearchViewClick(View view) {
        ARouter.getInstance().build("/chatroommodule/chatroomActivity").navigation();
    }
    /**
     * 点击排行榜
     */
    public void rankListClick(View view) {
        TurnToPageUtil.getInstance().turnToRankList(ApiPublicConfig.RANK_LIST_URL,context.getString(R.string.rank_list));
    }


    /**
     * 通用点击事件
     *
     * @param view
     */
    public void chatRoomViewClick(View view) {
        if (!canClick(500)) {
            return;
        }
        int id = view.getId();
        // Needs a FragmentActivity context. Without one, the tap is ignored after passing the
        // canClick check.
        if (null == context || !(context instanceof FragmentActivity)) {
            return;
        }
        // Only the create-room id is handled. Any other view id does nothing.
        if (id == R.id.build_new_room) {
            //创建新房间
            isTeenagerModelOpened = UserManager.ins().getUserInfo().isTeenagerOpen();
            if (isTeenagerModelOpened) {
                CloseTeenagerModelDialogUtil.getInstance().showCloseTeenagerModelDialog(context);
                return;
            }

            // A shown floating view means the user is already in a room, so creating another is
            // refused with a toast.
            if (null != FloatingView.get().getView() && FloatingView.get().getView().isShown()
            ) {
                ToastUtils.showToast(context, "您当前已在房间中");
                return;
            }
            showProgress("加载中...");
            // The server check runs on a new thread and its result is handled on the main thread.
            // On success, the returned token and auth type are forwarded to the room-build screen.
            CheeseRepository.getInstance().chatRoomCheck()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CheeseBaseObserver<ChatRoomBuildModel>() {
                        @Override
                        protected void onSuccess(ChatRoomBuildModel data) {
                            if (null != data) {
                                String token = data.getToken();
                                ARouter.getInstance().build("/chatroommodule/chatroomBuildActivity")
                                        .withString("token", token)
                                        .withString("authType", data.getAuthType())
                                        .navigation();
                            }
                            // Dismissed even when data is null, so the progress never stays on
                            // screen after a reply.
                            dismissProgress();
                        }

                        @Override
                        public void onSafeFailed(int retCode, String retMsg) {
                            dismissProgress();
                            // Failure code 11430 bypasses the base failure handling and goes
                            // straight to the real-name authentication screen.
                            if (retCode == 11430) {
                                //跳转实名认证
                                ARouter.getInstance().build("/chatroom/RealNameAuthenticationActivity").navigation();
                            } else {
                                super.onSafeFailed(retCode, retMsg);
                            }
                        }
                    });
        }
    }


    /**
     * 根据跳转类型通过链接跳转到相应的页面
     *
     * @param url
     */
    private void turnToPage(String url,String title,String content) {
        // Null or empty links do nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any link with the "cheese" scheme takes the in-app branch. Every other link opens in
        // the web view with the given title.
        if ("cheese".equalsIgnoreCase(Uri.parse(url).getScheme())) {
            String host = Uri.parse(url).getHost();
            // Maps a null host to "" because switching on a null String throws
            // NullPointerException.
            switch (null == host ? "" : host) {
                case "voiceMatch":
                    //语音匹配
                    ARouter.getInstance().build("/Voice/VoiceActivity").navigation();
                    MobclickAgent.onEvent(context,"click_voice_scratch");
                    break;
                // The stored "twopartyMatch" flag defaults to false. While it is false the guide
                // screen opens, and once it is true the match screen opens directly.
                case "twopartyMatch":
                    //双人匹配
                    boolean isShow = (boolean) PrefsUtil.get(context, "twopartyMatch", Boolean.valueOf(false));
                    ARouter.getInstance().build(isShow ? "/chatroommodule/TwoPartyActivity" : "/chatroommodule/TwoPartyGuideActivity").navigation();
                    MobclickAgent.onEvent(context,"click_voice_hole");

                    break;
                default:
                    if (url.contains("userInfo")) {
                        TurnToPageUtil.getInstance().turnToPersonal(url);
                    } else if (url.contains("joinRoom")) {
                        //直接进入房间
                        if (url.contains("=")) {
                            String[] splits = url.split("=");
                            final String roomId = splits.length > 1 ? splits[1] : null;
                            if (TextUtils.isEmpty(roomId)){
                                return;
                            }
                            new EnterRoomManager(context).enterRoom(roomId, password -> moduleListener.joinChatRoom(roomId, password));
                        }
                    } else if (url.contains("chatting")) {
                        //私聊
                        TurnToPageUtil.getInstance().turnToChatting(url);
                    } else if (url.contains("userIdentity")) {
                        //真人认证
                        TurnToPageUtil.getInstance().turnToUserAuth(url);
                    } else if (url.contains("youngsterMode")) {
                        //青少年模式
                        TurnToPageUtil.getInstance().turnToTeenageModel(url);
                    } else if (url.contains("customerService")) {
                        //在线客服
                        YSFUtils.toCustom();
                    } else if (url.contains("moment")) {
                        //动态详情
                        TurnToPageUtil.getInstance().turnToMomentDetail(url);
                    }else if (url.contains("joinSoloRoom")) {
                        //进入单身房配对
                        TurnToPageUtil.getInstance().turnToMatchingPage(url,title,content);
                    }else if (url.contains("joinMultiRoom")) {
                        //进入普通房配对
                        TurnToPageUtil.getInstance().turnToMatchingNormalPage(url,title,content);
                    } else if (url.contains("joinMaskRoom")) {
                        //进入密聊房配对
                        CheckMasqueradeIsOpenUtil.checkIsMasqueradeOpen(context,title,content);
                    } else if (url.contains("cheese://twopartyMatch")) {
                        //文字交友匹配
                        TurnToPageUtil.getInstance().turnToMatchingMasquerade1V1Page(title, content);
                    } else if (url.contains("soulMatch")) {
                        //交友匹配
                        TurnToPageUtil.getInstance().turnToMatchingSoulMatchPage();
                    } else if (url.contains("modifyMemo")) {
                        //修改备注
                        TurnToPageUtil.getInstance().turnToModifyMemo();
                    } else if (url.contains("modifyVoice")) {
                        //修改声音
                        TurnToPageUtil.getInstance().turnToModifyVoice();
                    } else if (url.contains("publishMoment")){
                        //发布动态
                        TurnToPageUtil.getInstance().turnToPublishMoment();
                    }else {
                        // Cheese links that match no known keyword only show a placeholder toast.
                        ToastUtils.showToast(context, "敬请期待");
                    }
                    break;
            }
        } else {
            // Any non-cheese link, with or without a scheme, opens in the web view under the
            // caller's title.
            ARouter.getInstance().build("/baseproject/cheesewebview/CheeseWebViewActivity")
                    .withString("url", url)
                    .withString("webViewTitle", title)
                    .navigation();
        }
    }

    /**
     * Set in initFirstFragment and nulled in onDestroyView.
     */
    private GuessLikeListFragment mGuessLikeFragment;

    /**
     * 双击标题刷新
     */
    public void doubleClickToRefresh() {
        ((FragmentChatroomModuleBinding)getViewBinding()).roomAppBarLayout.setExpanded(true);
        ((FragmentChatroomModuleBinding)getViewBinding()).refreshLayout.autoRefresh();
    }

    /**
     * Auto-refresh is considered only after the page has been paused or hidden once since
     * initViews.
     */
    public void onResume() {
        if (!isPageInit) {
            autoRefreshPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records when the home page stopped being visible, for autoRefreshPage to compare
        // against.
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
     * 保存页面不可见时的时间
     */
    private void saveInvisibleToUserTime() {
        // Clearing this here lets the next onResume or onShown reach autoRefreshPage.
        isPageInit = false;
        // Only the first hide after becoming visible records a time, so onPause followed by
        // onHidden keeps the earlier time.
        if (isVisibleToUser) {
            isVisibleToUser = false;
            AutoSplashManager.ins().setToInvisibleHomeTime(SystemClock.elapsedRealtime());
        }
    }

    /**
     * 2分钟自动刷新房间列表
     */
    private void autoRefreshPage() {
        // Refreshes only when more than 120 * 1000 = 120000 ms have passed since hiding. For
        // example, hiding at 10000 and returning at 140000 gives 130000 and triggers a refresh,
        // while returning at 100000 gives 90000 and does not. A stored time of 0 means no time was
        // recorded.
        if (!isVisibleToUser) {
            long toInvisibleTime = AutoSplashManager.ins().getToInvisibleHomeTime();
            if (toInvisibleTime > 0
                    && (SystemClock.elapsedRealtime() - toInvisibleTime) > 120 * 1000) {
                ((FragmentChatroomModuleBinding)getViewBinding()).roomAppBarLayout.setExpanded(true);
                ((FragmentChatroomModuleBinding)getViewBinding()).refreshLayout.autoRefresh();
                // Clears the stored time so that the same hidden period cannot trigger a second
                // refresh.
                AutoSplashManager.ins().setToInvisibleHomeTime(0);
            }
            // Set back to visible whether or not a refresh ran, so the next pause records a new
            // time.
            isVisibleToUser = true;
        }
    }

    //加入房间的回调
    private BaseChatRoomCallback chatRoomCallback;
    /**
     * Updated only when the create-room button is tapped.
     */
    private boolean isTeenagerModelOpened;

    @Override
    public void completeChatRoomManger() {
        // Hides this model's progress and the callback's join progress, then detaches the
        // listener, so later manager events no longer reach this model.
        dismissProgress();
        if (null!=chatRoomCallback){
            chatRoomCallback.hideJoinProgress();
        }
        ChatRoomManager.newInstance().setChatRoomMangerListener(null);
    }
    @Override
    public void joinChatRoomSuccess() {
        if (null!=chatRoomCallback){
            chatRoomCallback.joinChatRoomSuccess();
        }
    }

    public void onDestroyView() {
        // With the adapters nulled, late ad responses hide the views instead of filling them.
        // Resetting the hidden time keeps a stale timestamp from triggering auto-refresh after the
        // view is recreated.
        mBannerAvertAdapter = null;
        mGuessLikeFragment = null;
        mNavigationAdapter = null;
        AutoSplashManager.ins().setToInvisibleHomeTime(0);
    }

    /**
     * 获取首页广告接口
     */
    private void getFirstPageAd() {
        // Fetched on a new thread and handled on the main thread. Both outcomes dismiss the
        // progress that initViews showed.
        CheeseRepository.getInstance().firstPageAd(4)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<BannerModel>() {
                    @Override
                    protected void onSuccess(BannerModel data) {
                        dismissProgress();
                        if (null==data){
                            return;
                        }
                        List<BannerAdvert> bannerAdverts = data.getBannerAdverts();
                        // An empty or missing banner list, or a nulled adapter, hides the carousel
                        // view.
                        if (null!=bannerAdverts&&bannerAdverts.size() > 0 && null != mBannerAvertAdapter) {
                            //设置banner图数据
                            mBannerAvertAdapter.setNewInstance(bannerAdverts);
                        } else {
                            ((FragmentChatroomModuleBinding)getViewBinding()).bannerView.setVisibility(View.GONE);
                        }
                        // Stored even when it is null or empty. jumpByAdEventBus then finds
                        // nothing to match.
                        navigations = data.getNavigations();
                        if (null!=navigations&&navigations.size() > 0 && null != mNavigationAdapter) {
                            mNavigationAdapter.setNewInstance(navigations);
                        } else {
                            ((FragmentChatroomModuleBinding)getViewBinding()).firstNavigationList.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onSafeFailed(int retCode, String retMsg) {
                        super.onSafeFailed(retCode, retMsg);
                        dismissProgress();
                    }
                });
    }



    /**
     * 首页活动图标
     */
    public void getActivity() {
        CheeseRepository.getInstance().getActivity()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<ActivityModel>() {
                    @Override
                    protected void onSuccess(ActivityModel data) {
                        if (null == data) {
                            return;
                        }
                        ActivityModel red_packet = new ActivityModel(context);
                        // countdown is called on the fetched model before it is bound as the
                        // red-packet data.
                        data.countdown();
                        ((FragmentChatroomModuleBinding)getViewBinding()).setRedPacket(data);
                    }

                    @Override
                    public void onSafeFailed(int retCode, String retMsg) {
                        super.onSafeFailed(retCode, retMsg);
                    }
                });
    }

    /**
     * 首页活动跳转web
     */
    public void onRedPacket(String url){
        // Opens the activity link in the web view with a fixed page title.
        ARouter.getInstance()
                .build("/baseproject/cheesewebview/CheeseWebViewActivity")
                .withString("url", url)
                .withString("webViewTitle", "抢红包得壕礼")
                .navigation();
    }
}
