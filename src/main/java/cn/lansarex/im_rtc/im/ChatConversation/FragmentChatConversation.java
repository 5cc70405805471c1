/*
 * Runs a one-to-one chat screen on the Tencent IM V2TIM SDK. It pages stored history 20 messages
 * at a time into a header-wrapped list, listens for new messages, read receipts and revocations,
 * and sends messages with offline push data. realList, the first page loaded, is what the dedupe,
 * receipt and revoke paths scan. A main-thread Handler animates a heart wave from a server company
 * value that is refetched after sends and received messages. Photos, gifts and link mic each pass
 * a server check first. initView must run before initData, and the listeners they add are removed
 * in onDestroyView.
 */
package cn.lansarex.im_rtc.im.ChatConversation;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lansarex.commlib.display.Gender;
import cn.lansarex.commlib.event.FollowStateChangeEvent;
import cn.lansarex.commlib.gift.GiftRecipient;
import cn.lansarex.commlib.gift.GiftView;
import cn.lansarex.commlib.manager.ChatRoomManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.model.ChatInfo;
import cn.lansarex.commlib.model.CheckCompleteModel;
import cn.lansarex.commlib.model.CompanyModel;
import cn.lansarex.commlib.model.MatchInfoModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomBuildModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.CheeseCoinModel;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel;
import cn.lansarex.commlib.okhttps.HttpUtil;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.CheckCompleteUtil;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.UploadUtils;
import cn.lansarex.commlib.utils.permissions.PermissionHelper;
import cn.lansarex.commlib.widgets.WaveProgressView;
import cn.lansarex.commlib.widgets.dialog.RealAvatarDialog;
import cn.lansarex.im_rtc.R;
import cn.lansarex.im_rtc.im.ChatConversation.pictureSelector.PictureSelectorActivity;
import cn.lansarex.im_rtc.im.TenCentIMManager;
import cn.lansarex.im_rtc.im.cameraAction.CameraCallBack;
import cn.lansarex.im_rtc.im.cameraAction.ConversationCameraActivity;
import cn.lansarex.commlib.model.chat.ChatMessageInfo2;
import cn.lansarex.im_rtc.im.models.OfflineMessageBean;
import cn.lansarex.im_rtc.im.models.OfflineMessageContainerBean;
import cn.lansarex.im_rtc.im.view.HeaderMsgDetailView;
import cn.lansarex.commlib.utils.AudioPlayer;
import cn.lansarex.commlib.utils.chat.MessageInfoUtil;
import cn.lansarex.im_rtc.utils.PermissionUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.SPUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单聊界面
 */
public class FragmentChatConversation extends Fragment implements CustomAdapt, SwipeRefreshLayout.OnRefreshListener, ChatConversationBottomView.ChatConversationBottomListener, ChatConversationAdapter.ChatConversationItemListener, GiftView.OnGiftViewClickListener {

    /**
     * Read from the arguments in initData. A value of 1 records the chat id once in the persisted
     * isFromYF set.
     */
    private int                           from;
    private GiftView                      giftView;
    ConstraintLayout                      companyLayout;
    SVGAImageView                         heartSVGA;
    View                                  clickCompanyView;
    WaveProgressView                      heartWave;
    TextView                              tvCompany;
    TextView                              tvCompanyValue;
    SVGAImageView                         companyRelationUpSVGA;
    FrameLayout   mainLayout;
    RelativeLayout                        openNoticeLayout;
    ImageView                             ivCloseTips;
    private       Timer                   timer;
    private       TimerTask               timerTask;
    /**
     * Created on each checkUserComplete call and dropped in onDestroy. checkUserComplete returns
     * before creating it once onDestroy has cleared handler.
     */
    private       CheckCompleteUtil       checkCompleteUtil;
    List<String> checkParams;
    /**
     * Chat ids persisted under the preference key isFromYF. They are loaded in initData and handed
     * to the header view together with the match info.
     */
    private HashSet<String> isFromYFSet;
    /**
     * Chat ids that have passed the server chatLimit check, persisted under isChatLimit. An id in
     * this set lets sendMessage skip the check from then on, across restarts.
     */
    private HashSet<String> ischatLimitSet;

    // 进度
    private int progress;
    /**
     * Last company value shown, 0 until the first non-zero fetch. getCompanyValue returns early
     * when a new fetch equals it, and the company click only navigates while it is above 0.
     */
    private float                         lastFateValueNum;
    /**
     * True between onResume and onPause. The IM listener ignores new messages and receipts while
     * it is false.
     */
    private boolean isShow;
    /**
     * Latches true the first time a history load meets an unseen type 133 message, so history
     * loads play the relation-up animation at most once per fragment.
     */
    private boolean isShowCompanyHeartWhenLoad;

    /**
     * Last match info from requestMatchGeneralInfo, kept so updateAvatar can patch the avatar and
     * redraw the header.
     */
    private MatchInfoModel mMatchInfoModel;


    /**
     * Dialog text with characters 3 to 12 coloured, built by initTextStyle during initData.
     */
    SpannableString sp ;

    private static final String TAG = "ChatConversation";


    public  SwipeRefreshLayout swipe;

    public  LuRecyclerView                chat_message_list;
    private ChatConversationAdapter       adapter;
    /**
     * Wraps adapter so the header view can sit above the messages. Wrapper positions are therefore
     * shifted by one for each header.
     */
    private LuRecyclerViewAdapter         mLuRecyclerViewAdapter;

    private ChatConversationBottomView    view_bottom_input;
    private RelativeLayout voice_recording_view;
    private ImageView                     recording_icon;
    private TextView                      recording_tips;
    /**
     * Volume animation taken from recording_icon's drawable when recording starts.
     */
    private AnimationDrawable             mVolumeAnim;

    /**
     * Set through newInstance rather than the arguments bundle, so it is null on a fragment the
     * system re-creates. onConversationHeardItemClick checks for that.
     */
    private ConversationChatListener      listener;

    /**
     * Peer of the conversation. Its id is the C2C user id used for history, sends, receipts and
     * every server call here.
     */
    private ChatInfo chatInfo;

    private View view;

    /**
     * Kept so onDestroyView can remove the exact listener added to the activity's decor view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Registered from initData through loadLastChatMessage and unregistered in onDestroyView, so
     * IM events reach this fragment only while its view exists.
     */
    private ConversationChatMsgListener msgListener;

    /**
     * Created at the end of initData, which onCreateView runs before it touches the header.
     */
    private HeaderMsgDetailView headerMsgDetailView;

    /**
     * Greeting shortcut. It is visible only when there is no message, the hi icon is enabled and
     * the keyboard is hidden.
     */
    private ImageView senRandomMessage;

    private SVGAImageView floatingLinkMic;


    /**
     * Completion prompt built by showDialog, kept so onDestroy can dismiss it if it is still open.
     */
    private Dialog dialog;


    /**
     * Handler codes. MSG_COMPANY_VALUE carries a CompanyModel, and MSG_PROGRESS_STEP carries an
     * optional Integer target.
     */
    private static final int MSG_COMPANY_VALUE             = 100;
    private static final int MSG_PROGRESS_STEP = 200;


    /**
     * First page of messages, handed to adapter.setDataList on the first load and never reassigned
     * after that. It is null until then, and addMessage, sendMessage and updateReadMessage bail
     * out or toast while it is null.
     */
    private List<ChatMessageInfo2>              realList;
    /**
     * Page size passed to getC2CHistoryMessageList in loadChatMessage.
     */
    protected static final int MSG_PAGE_COUNT = 20;

    /**
     * Request code for the picker started from the activity; onActivityResult matches on it.
     */
    private final int                      REQUEST_CODE_PHOTO = 1012;
    /**
     * Decided in initData: false for ids 2010, 2000, 1000 and the servant id. When it is false,
     * onCreateView hides the header instead of running the completeness check and the match-info
     * request.
     */
    private boolean                        isShowDialog       = true;
    private int gender;
    /**
     * Main-thread Handler that drives the heart wave. MSG_COMPANY_VALUE turns a fetched value into
     * a percent, and MSG_PROGRESS_STEP walks progress toward that percent one step per message.
     * Built with the no-argument constructor, it binds to the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COMPANY_VALUE:
                    CompanyModel companyModel = (CompanyModel) msg.obj;
                    if (companyModel != null && !TextUtils.isEmpty(String.valueOf(companyModel.predestinationValue))) {
                        // The cast binds to the float before the arithmetic, so the value is
                        // truncated first and the division is integer. 260.7 becomes 260, and
                        // 260*100/520 = 50. 5 gives 500/520 = 0, 520 gives 100 and 1040 gives 200.
                        int newProgress = (int) Float.valueOf(companyModel.predestinationValue).floatValue() * 100 / 520;

                        // A progress of 0 counts as "not yet shown". The first value jumps
                        // straight onto the wave, and later values go through the MSG_PROGRESS_STEP animation. A
                        // real value that rounds to 0 leaves progress at 0, so the next update
                        // jumps again.
                        if (progress == 0) {
                            // 设置进度
                            progress = newProgress;
                            heartWave.setCurrentProgress(progress);
                            // A first value of 100 or more plays the full-heart animation straight
                            // away instead of walking there.
                            if (progress >= 100){
                                startHeartSvga();
                            }
                        } else {
                            // 设置进度动效
                            Message msg2 = new Message();
                            msg2.what = MSG_PROGRESS_STEP;
                            msg2.obj = newProgress;
                            handler.sendMessage(msg2);
                        }
                    }
                    break;
                case MSG_PROGRESS_STEP:
                    if (msg != null && msg.obj != null) {
                        // targetProgress is only replaced when the message carries a target. The
                        // delayed messages sent below are empty, so they keep walking toward the
                        // last target given.
                        targetProgress = (int) msg.obj;
                    }

                    // Moves one step toward targetProgress every 100 ms until they match. Going
                    // from 50 to 53 takes three messages and about 300 ms.
                    if (progress > targetProgress) {
                        // Falling toward a lower target keeps posting steps until the two meet.
                        progress--;
                        heartWave.setCurrentProgress(progress);
                        sendEmptyMessageDelayed(MSG_PROGRESS_STEP, 100);
                    } else if (progress < targetProgress) {
                        progress++;
                        // On reaching 100 the heart animation starts and no further step is
                        // posted, so a target above 100 ends the walk at 100. From 98 toward 150,
                        // the wave shows 99, then the animation plays.
                        if (progress < 100) {
                            heartWave.setCurrentProgress(progress);
                            sendEmptyMessageDelayed(MSG_PROGRESS_STEP, 100);
                        } else if (progress == 100){
                            startHeartSvga();
                        }
                    } else {
                        // Target reached. No step is posted, which ends the loop until a new
                        // target arrives.
                        progress = targetProgress;
                    }
                    break;
            }
        }
    };
    /**
     * Set by hasMessage. sendMessage sets it true before each send.
     */
    private boolean        isHasMessage       = false;
    /**
     * Whether the greeting icon is meant to show. While true it also blocks the link-mic icon.
     */
    private boolean        isShowHiIcon       = false;
    /**
     * Mirrors the floating link-mic state and is pushed to the bottom view on every change.
     */
    private boolean        isShowLinkMicIcon  = false;
    /**
     * Reported by the bottom view. While true, refreshLinkMicIconStatus hides the link-mic icon.
     */
    private boolean isShowMoreAction     = false;

    /**
     * Pushed in by setUserState. Only the values 1 and 2 allow the link-mic icon.
     */
    private int userState;


    /**
     * Puts chatInfo and from in the arguments, so they survive re-creation, and sets the listener
     * directly on the instance.
     */
    public static FragmentChatConversation newInstance(ChatInfo chatInfo, int from, ConversationChatListener listener) {
        FragmentChatConversation fragment = new FragmentChatConversation();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        fragment.addCallBack(listener);
        return fragment;
    }

    private void addCallBack(ConversationChatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only logs that the fragment is being restored. The chat data itself comes back through
        // the arguments read in initData.
        if (savedInstanceState != null) {
            Log.e("CLP", "FragmentChatConversation-----savedInstanceState");
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters. initView finds the views that initData configures, and initData decides
        // isShowDialog and creates headerMsgDetailView before the branch below reads them.
        view = inflater.inflate(R.layout.im_activity_chat_conversation, container, false);
        initView(view);
        initData();
        initListener();
        if (isShowDialog) {
            checkUserComplete();
            requestMatchGeneralInfo();
        } else {
            headerMsgDetailView.isShow(false);
        }
        return view;
    }

    /**
     * May be called before the view exists. The value is still stored, but the icon is only
     * refreshed once the bottom input is bound.
     */
    public void setUserState(int userState) {
        this.userState = userState;
        Log.d("CCTV-refreshStatus0:",userState+"=="+isShowHiIcon+"="+isShowMoreAction);
        if (view_bottom_input!=null) {
            refreshLinkMicIconStatus(view_bottom_input.isSoftShow);
        }
    }

    private void checkUserComplete() {
        // handler is null only after onDestroy, so a late call does nothing.
        if (handler == null) {
            return;
        }
        checkCompleteUtil = new CheckCompleteUtil();
        checkCompleteUtil.checkComplete(handler, new CheckCompleteUtil.CheckCompleteListener() {
            @Override
            public void notComplete(String router, boolean isToEducation) {

                // Shows the prompt with the route to open and the flag to pass on. complete()
                // leaves the chat as it is.
                showDialog(router, isToEducation);
            }

            @Override
            public void complete() {
                // 允许私聊
            }
        });
    }
    private void initTextStyle(){
        // Runs in initData, before checkUserComplete can reach showDialog, so sp is ready before
        // the dialog uses it. The string must be at least 13 characters long, or setSpan throws.
        if (!isAdded() || getActivity() == null) return;
        sp= new SpannableString(getActivity().getResources().getString(R.string.make_frend));
        sp.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_9726F7)),3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    private void showDialog(final String arouter, boolean isToEducation) {
        // Not cancelable, so only the two buttons close it. The finish button dismisses it and
        // then routes to arouter with isToEducation; the reject text only dismisses it.
        if (getActivity() == null || !isAdded()) return;
        dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_im);
        dialog.setCancelable(false);
        dialog.show();
        Button btnToFinish = dialog.findViewById(R.id.btn_tofinish);
        TextView tvMakeFrend =  dialog.findViewById(R.id.tv_make_friend);
        tvMakeFrend.setText(sp);
        btnToFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
                ARouter.getInstance()
                        .build(arouter)
                        .withBoolean("isToEducation",isToEducation)
                        .navigation();
            }
        });
        dialog.findViewById(R.id.tv_cruel_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

    }

    private void initCheckParams() {
        // Fixed list of three profile fields.
        checkParams = new ArrayList<>();
        checkParams.add("avatar");
        checkParams.add("education");
        checkParams.add("label");
    }

    private void initView(View view) {
        // Binds every view field the rest of the fragment uses, which is why it must run before
        // initData.
        senRandomMessage = view.findViewById(R.id.senRandomMessage);
        floatingLinkMic = view.findViewById(R.id.floating_link_mic);
        chat_message_list = (LuRecyclerView) view.findViewById(R.id.chat_message_list);
        swipe = view.findViewById(R.id.swipe);

        view_bottom_input = view.findViewById(R.id.view_bottom_input);
        view_bottom_input.setChatConversationBottomListener(this);
        voice_recording_view = view.findViewById(R.id.voice_recording_view);
        recording_icon = view.findViewById(R.id.recording_icon);
        recording_tips = view.findViewById(R.id.recording_tips);
        heartSVGA = view.findViewById(R.id.svga_heart);
        clickCompanyView = view.findViewById(R.id.fate_click_view);
        companyRelationUpSVGA =view.findViewById(R.id.svga_company_relation_up);
        mainLayout = view.findViewById(R.id.content);
        openNoticeLayout = view.findViewById(R.id.open_notice_layout);
        ivCloseTips = view.findViewById(R.id.iv_close_tips);

        // Closing the banner only hides it. checkPermissionPush shows it again on the next onStart
        // while notifications stay off.
        ivCloseTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNoticeLayout.setVisibility(View.GONE);
            }
        });

        openNoticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system notification settings. On return, onStart checks again and
                // hides the banner if notifications are now on.
                PermissionHelper.openNotificationSettings(getContext());
            }
        });

        clickCompanyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is allowed only after a company value above 0 has been fetched.
                if (lastFateValueNum>0 && getActivity()!=null) {
                    ARouter.getInstance().build("/base/CompanyDescActivity").navigation();
                }
            }
        });

        // A manager set in the layout is kept and must be a WrapContentLinearLayoutManager, or
        // this cast throws. smoothToPosition and addMessageInfoList also rely on that type.
        WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) chat_message_list.getLayoutManager();
        if (layoutManager == null) {
            chat_message_list.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        }
        companyLayout = view.findViewById(R.id.company_layout);
        heartWave = view.findViewById(R.id.wave_heart);
        tvCompany = view.findViewById(R.id.tv_accompany_value);
        tvCompanyValue = view.findViewById(R.id.tv_accompany_value_num);
        // Installs the keyboard detector last, once the bottom input and icons are bound.
        checkSoftKeyBoardIsShow();
    }

    /**
     * 判断软键盘是否显示出来
     */
    private void checkSoftKeyBoardIsShow() {
        // Treats the keyboard as shown when the window's visible frame is shorter than the display
        // by more than a third. On a 2400 px display, a frame from 0 to 1400 leaves 1000 > 800, so
        // shown. A frame from 80 to 2400 leaves 80, so hidden.
        if (getActivity() == null || !isAdded()) return;
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener = () -> {
            int displayHeight= AppContext.getWindowManager().getDefaultDisplay().getHeight();
            Rect rect = new Rect();
            // The layout callback can fire after the fragment detaches, when getActivity returns
            // null.
            if (getActivity() == null){
                return;
            }
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int h = displayHeight - (rect.bottom - rect.top);
            onKeyShow(h > displayHeight / 3);
        });
    }

    private void onKeyShow(boolean isShow) {
        // Stored on the bottom view so setUserState and hasMessage can pass the current keyboard
        // state to refreshLinkMicIconStatus.
        view_bottom_input.isSoftShow = isShow;

        if (!isHasMessage&&isShowHiIcon&&!isShow) {
            senRandomMessage.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the greeting icon's space in the layout, unlike the GONE used for
            // the link-mic icon.
            senRandomMessage.setVisibility(View.INVISIBLE);
        }

        // Only reflects isShowLinkMicIcon. Starting or stopping the animation happens in
        // setFloatingLinkMicPlay.
        if (isShowLinkMicIcon&&!isShow){
            floatingLinkMic.setVisibility(View.VISIBLE);
        }else {
            floatingLinkMic.setVisibility(View.GONE);
        }

    }

    /**
     * 刷新连麦按钮显示状态
     */
    private void refreshLinkMicIconStatus(boolean show) {
        // The icon plays only when userState is 1 or 2, the greeting icon is off, the keyboard is
        // hidden and the more-action panel is closed. Any other combination stops it.
        Log.d("CCTV-refreshStatus1:",userState+"=="+isShowHiIcon+"="+isShowMoreAction);
        if ((userState==1||userState==2)&&!isShowHiIcon&&!show&&!isShowMoreAction){
            setFloatingLinkMicPlay(true);
        }else {
            setFloatingLinkMicPlay(false);
        }
    }

    /**
     * Sets visibility, animation and the flag together, then tells the bottom view so both stay in
     * step.
     */
    private void setFloatingLinkMicPlay(boolean status) {
        if (status){
            isShowLinkMicIcon = true;
            floatingLinkMic.setVisibility(View.VISIBLE);
            floatingLinkMic.startAnimation();
        }else {
            isShowLinkMicIcon = false;
            floatingLinkMic.setVisibility(View.GONE);
            floatingLinkMic.stopAnimation();
        }
        view_bottom_input.setShowLinkMicIcon(isShowLinkMicIcon);
    }

    /**
     * 判断recyclerview是否滑动到底部
     * true是滑到底部了
     * false是没有滑到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // True when the visible extent plus the scroll offset reaches the scroll range. Range
        // 3000, extent 1000 and offset 2000 give true; offset 1999 gives false. A null view counts
        // as not at the bottom.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    private void initData() {
        // Reads the persisted id sets, then the arguments, then wires the list. From the adapter
        // setup onward chatInfo is dereferenced without a check.
        if (getActivity() == null || !isAdded()) return;
        isFromYFSet = (HashSet<String>) SPUtils.getInstance().getStringSet("isFromYF", new HashSet<String>());
        ischatLimitSet = (HashSet<String>) SPUtils.getInstance().getStringSet("isChatLimit", new HashSet<String>());
        initCheckParams();
        initTextStyle();
        if (getArguments() != null) {
            chatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
            from = getArguments().getInt("from");
        }

        // Adds the id only once, so the preference is written at most once per chat.
        if (from == 1 && chatInfo != null && isFromYFSet!=null && !isFromYFSet.contains(chatInfo.getId())) {
            isFromYFSet.add(chatInfo.getId());
            SPUtils.getInstance().put("isFromYF", isFromYFSet);
        }

        // 系统消息隐藏输入框
        if (chatInfo != null && TextUtils.equals("1000", chatInfo.getId())){
            view_bottom_input.setVisibility(View.GONE);
        }

        // 如果是系统消息或者客服，不需要资料完成检测
        if (chatInfo != null && ("2010".equals(chatInfo.getId()) || "2000".equals(chatInfo.getId()) || "1000".equals(chatInfo.getId()) || UserManager.ins().getServantId().equals(chatInfo.getId()))) {
            // onCreateView reads this right after initData returns.
            isShowDialog = false;
        } else {
            isShowDialog = true;
        }

        chat_message_list.setNestedScrollingEnabled(true);
        //下拉刷新进度条的颜色设置
        swipe.setProgressViewOffset(false, 0, AutoSizeUtils.dp2px(getActivity(), 48));
        swipe.setColorSchemeResources(R.color.mobile_logincolor, R.color.mobile_logincolor, R.color.mobile_logincolor, R.color.mobile_logincolor);
        swipe.setOnRefreshListener(this);

        chat_message_list.setHasFixedSize(true);
        adapter = new ChatConversationAdapter(getContext());
        if (TextUtils.equals(chatInfo.getId(), "1000")) {
            adapter.isSystemMessage(true);
        }
        adapter.setChatConversationListener(this);
        // Message rows go through the wrapper so headerMsgDetailView can be added as a header at
        // the end of this method.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);
        chat_message_list.setAdapter(mLuRecyclerViewAdapter);
        // Older history is loaded by pulling down (onRefresh), not by scrolling to the end.
        chat_message_list.setLoadMoreEnabled(false);

        chat_message_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view_bottom_input != null) {
                    view_bottom_input.hideAllView();
                }
            }
        });

        // Returns false so touches still reach the list for scrolling after the bottom panels
        // close.
        chat_message_list.setOnTouchListener((v, event) -> {
            if (view_bottom_input != null) {
                view_bottom_input.hideAllView();
            }
            return false;
        });

            senRandomMessage.setOnClickListener(view -> {
                // Sends a greeting through the bottom view, passing the user's own gender, the
                // gender field and 1.
                view_bottom_input.senRandomMessage(UserManager.ins().getUserInfo().getGender(), gender,1);
            });

            floatingLinkMic.setOnClickListener(view -> {
                linkMicMethod();
            });

        swipe.setOnClickListener((View.OnClickListener) view -> {
            if (view_bottom_input != null) {
                view_bottom_input.hideAllView();
            }
        });

        // 获取本地消息
        loadChatMessage(null, true, false);
        // Registers the IM listener after the history request is issued. The listener drops
        // messages until realList exists.
        loadLastChatMessage();

        // 获取CP值
        if (chatInfo!=null&&!TextUtils.equals("1000", chatInfo.getId())&&!TextUtils.equals("2000", chatInfo.getId())&&!UserManager.ins().getServantId().equals(chatInfo.getId())) {
            getCompanyValue();
        }

        headerMsgDetailView = new HeaderMsgDetailView(getContext());
        // The header gets a different hint when the peer is the servant id.
        headerMsgDetailView.setHintMessage(UserManager.ins().getServantId().equals(chatInfo.getId()));
        mLuRecyclerViewAdapter.addHeaderView(headerMsgDetailView);
    }

    private void requestMatchGeneralInfo() {
        // Skips ids that are null or empty. Any other id must be a decimal number, because
        // Long.parseLong runs before the request is built and throws on anything else.
        if (chatInfo==null||TextUtils.isEmpty(chatInfo.getId())){
            return;
        }
        if (chatInfo.getId() == null) {
            chatInfo.setId("0");
        }
        CheeseRepository.getInstance().getGeneralMatchInfo(Long.parseLong(chatInfo.getId()), 3)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<MatchInfoModel>() {
                    @Override
                    protected void onSuccess(MatchInfoModel matchInfoModel) {
                        LogUtils.d("请求匹配信息接口成功：");
                        if (matchInfoModel != null) {
                            // The reply can arrive after the fragment detaches. In that case it is
                            // dropped and the header is left untouched.
                            if (getActivity() != null && isAdded()) {
                                mMatchInfoModel = matchInfoModel;
                                if (headerMsgDetailView == null) return;
                                headerMsgDetailView.setMatchInfo(matchInfoModel, chatInfo, isFromYFSet,isAdded());
                            }
                        }
                    }

                    @Override
                    protected void onFailed(int code, String desc) {
                        LogUtils.d("显示失败");
                        // Any failure hides the header; the base class then handles the error.
                        if (headerMsgDetailView!= null) headerMsgDetailView.isShow(false);
                        super.onFailed(code, desc);
                    }
                });
    }

    /**
     * 监听新消息
     */
    private void loadLastChatMessage() {
        // One listener per initData call; onDestroyView removes it.
        msgListener = new ConversationChatMsgListener();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    private void loadChatMessage(ChatMessageInfo2 msg, boolean front, boolean isBack) {
        // msg null asks for the newest page; otherwise the page older than msg's IM message is
        // fetched. front decides whether to scroll to the bottom, and isBack whether the new rows
        // are appended.
        if (chatInfo == null) {
            return;
        }
        V2TIMMessage message = null;
        if (msg != null) {
            message = msg.getTimMessage();
        }
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), MSG_PAGE_COUNT, message, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // Stops the pull-down spinner on failure; the list keeps what it already had.
                swipe.setRefreshing(false);
                LogUtils.e(TAG, "loadChatMessages getC2CHistoryMessageList failed, code = " + code + ", desc = " + desc);

            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                swipe.setRefreshing(false);
                if (v2TIMMessages == null) {
                    return;
                }
                // Each successful load marks the whole C2C conversation read.
                hasReadMessage();
                // 反转消息列表顺序
                List<V2TIMMessage> reversedMessages = new ArrayList<>(v2TIMMessages);
                // The SDK pages backward from the anchor, newest first. Reversing the page gives
                // the top-to-bottom order the list shows.
                Collections.reverse(reversedMessages);
                List<ChatMessageInfo2> messageInfos = new ArrayList<>();
                for (V2TIMMessage v2TIMMessage : reversedMessages) {
                    ChatMessageInfo2 messageInfo = MessageInfoUtil.convertToMessageInfo(v2TIMMessage);
                    // Messages the converter can't map come back null and are skipped.
                    if (messageInfo != null) messageInfos.add(messageInfo);
                }
                loadMessageList(messageInfos, front, isBack);

            }
        });
    }


    /**
     * 下拉获取本地消息
     */
    @Override
    public void onRefresh() {
        // Pulling down anchors the next page on realList's first element. With no loaded messages
        // there is nothing older to ask for, so the spinner is just stopped.
        swipe.setRefreshing(true);
        if (null != realList && realList.size() > 0) {
            loadChatMessage(adapter.getItemCount() > 0 ? realList.get(0) : null, false, false);
        } else {
            swipe.setRefreshing(false);
        }
    }

    /*标记会话为已读*/
    private void hasReadMessage() {
        // Results are ignored; a failure leaves unread counts as they were.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), new V2TIMCallback() {
            public void onSuccess() {
            }

            public void onError(int code, String desc) {
            }
        });

    }

    /*对方已读回调*/
    public void updateReadMessage(V2TIMMessageReceipt v2TIMMessageReceipt) {
        // Applies a peer receipt. Messages newer than its timestamp are cleared, and older
        // unselected ones are marked selected with status 7. A receipt at 1000 over messages at
        // 900 and 1100 selects 900 with status 7 and clears 1100. Unselected items with status 275
        // are only redrawn, and each one triggers a refresh.
        if (realList == null) {
            return;
        }
        for (int i = 0; i < realList.size(); i++) {
            ChatMessageInfo2 info = realList.get(i);
            if (info.getTimestamp() > v2TIMMessageReceipt.getTimestamp()) {
                info.setSelected(false);
            } else if (!info.isSelected()) {
                if (info.getSendStatus() == 275){
                    // 撤回消息 已读就不用在对方是否已读了
                    adapter.notifyItemChanged(i);
                    refreshMessage();
                }else {
                    info.setSelected(true);
                    info.setSendStatus(7);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }
        // Ends by jumping to the last row so the new read state is in view.
        if (adapter.getItemCount() > 0) {
            smoothToPosition(adapter.getItemCount() - 1);
        }

    }

    public void sendMessage(ChatMessageInfo2 msg, boolean retry) {
        // Needs the peer, its source and the first page loaded. The source's ordinal is what the
        // limit check sends.
        if (chatInfo == null || chatInfo.source == null || realList == null) {
            ToastUtils.showToast("数据异常，请稍后再试！");
            return;
        }
        // The server limit is checked only for a chat that has no loaded messages, is not yet in
        // the passed set and is not the servant's. The && binds before the ||s.
        if (ischatLimitSet != null && ischatLimitSet.contains(chatInfo.getId()) || UserManager.ins().getServantId().equals(chatInfo.getId())|| realList.size() > 0) {
            sendMessage(msg, retry, null);
        }else {
            CheeseRepository.getInstance().chatLimit(chatInfo.getId(), chatInfo.source.ordinal()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CheeseBaseObserver<String>() {
                @Override
                protected void onSuccess(String result) {
                    // A null body drops the message without any notice.
                    if (result == null) {
                        return;
                    }
                    if (ischatLimitSet == null) {
                        ischatLimitSet = (HashSet<String>) SPUtils.getInstance().getStringSet("isChatLimit", new HashSet<String>());
                    }

                    // Only the text true, in any case, passes; Boolean.parseBoolean gives false
                    // for anything else, which shows the limit message. A pass is persisted before
                    // the message is sent.
                    if (!ischatLimitSet.contains(chatInfo.getId()) && Boolean.parseBoolean(result)) {
                        ischatLimitSet.add(chatInfo.getId());
                        SPUtils.getInstance().put("isChatLimit", ischatLimitSet);
                        sendMessage(msg, retry, null);
                    } else {
                        ToastUtils.showToast(getString(R.string.chat_limit));
                    }
                }

                @Override
                public void onSafeFailed(int code, String message) {
                    // The failure text is shown only while the device is online.
                    if (HttpUtil.getInstance().isNetworkConnected(getContext())){
                        ToastUtils.showToast(message);
                    }
                }
            });
        }
    }

    /*发送消息*/
    private void sendMessage(ChatMessageInfo2 msg, boolean retry, Object lastExtra) {
        // Status 1 marks a send in flight, so a second send or retry tap for the same message is
        // ignored.
        if (msg == null||msg.getSendStatus()==1) {
            return;
        }
        // Hides the greeting icon and re-evaluates the link-mic icon.
        hasMessage(true);
        msg.setRead(true);

        // Marks the message as handled, so addMessageInfoList won't play the relation animation
        // for it if it reaches that path.
        msg.setDeleted(true);

        String title = chatInfo.getId();
        // Offline push payload: the extra as content, the text as sender, plus the user's own
        // nickname and face URL. Gson serialises it into the push ext bytes.
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean bean = new OfflineMessageBean();
        bean.content = msg.getExtra().toString();
        bean.sender = msg.getText();
        bean.nickname = TenCentIMManager.getInstance().getUserNickName();
        bean.faceUrl = TenCentIMManager.getInstance().getUserFaceUrl();
        containerBean.entity = bean;
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setExt(new Gson().toJson(containerBean).getBytes());
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("cheese");

        // Sends to the peer id with no group, priority 0 and offline users allowed, along with the
        // push info. The returned id is stored on the message further down.
        String id = V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), title, null, 0, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.v(TAG, "sendMessage fail:" + code + "=" + desc);
                if (adapter != null) {
                    // Status 3 marks a failed send; the row stays so it can be resent.
                    msg.setSendStatus(3);
                    adapter.updateMessageInfo(msg);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LogUtils.v(TAG, "sendMessage onSuccess:" + v2TIMMessage.getMsgID());
                if (adapter != null) {
                    // Status 2 and the server timestamp replace the local values. The list then
                    // jumps to realList's last index, and the company value is refetched.
                    msg.setSendStatus(2);
                    msg.setTimestamp(v2TIMMessage.getTimestamp());
                    adapter.updateMessageInfo(msg);
                    adapter.notifyDataSetChanged();
                    if (realList != null && realList.size() > 0) {
                        smoothToPosition(realList.size() - 1);
                    }
                }
                getCompanyValue();
            }
        });
        LogUtils.i(TAG, "sendMessage msgID:" + id);

        // Only types below 0x100 (256) get a local row at once, marked status 1 until the callback
        // sets 2 or 3. A retry updates the existing row instead of adding a new one.
        msg.setMsgId(id);
        if (msg.getMessageType() < 0x100) {
            msg.setSendStatus(1);
            if (retry) {
                if (adapter != null) {
                    adapter.resendMessageInfo(msg);
                }
            } else {
                if (adapter != null) {
                    adapter.addMessageInfo(msg);
                }
            }
        }
        // Jumps to the end as soon as the send is queued, before the server replies.
        if (adapter.getItemCount() > 0) {
            smoothToPosition(adapter.getItemCount() - 1);
        }
    }

    protected void addMessage(V2TIMMessage timMessage) {
        // Live messages are dropped until the first history page has set realList.
        if (realList == null) {
            return;
        }
        ChatMessageInfo2 messageInfo = MessageInfoUtil.convertToMessageInfo(timMessage);
        List<ChatMessageInfo2> messageInfos = messageInfo == null ? null : new ArrayList<>(Collections.singletonList(messageInfo));
        if (messageInfos != null && messageInfos.size() != 0) {
            String id = timMessage.getUserID();
            // Ignores chats of type 2 and messages from anyone but this peer, so another
            // conversation's traffic never lands here.
            if (chatInfo.getType() == 2 || !chatInfo.getId().equals(timMessage.getUserID())) {
                return;
            }
            addMessageInfoList(messageInfos);
            // Marks this peer's conversation read, since the message is now on screen.
            V2TIMManager.getMessageManager().markC2CMessageAsRead(id, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
        // Scrolls to the end even when the message was ignored.
        if (adapter.getItemCount() > 0) {
            smoothToPosition(adapter.getItemCount() - 1);
        }
    }

    public void loadMessageList(List<ChatMessageInfo2> msgs, boolean front, boolean isBack) {
        // Filters and tags a page, then either starts realList or hands the rows to the adapter.
        // Duplicates of realList entries are dropped. Everything else is kept, including rows
        // checkExist can't compare because realList is still null.
        if (msgs == null) {
            return;
        }
        List<ChatMessageInfo2> uimsgs = new ArrayList<>();
        int unreadCount = 0;
        for (int i = 0; i < msgs.size(); i++) {
            // The preference key msgId + isHasRead records that a type 133 message was seen, so
            // its animation plays only once, even across restarts.
            boolean isHasRead = SPUtils.getInstance().getBoolean(msgs.get(i).getMsgId() + "isHasRead", false);
            if (!isShowCompanyHeartWhenLoad && !isHasRead && msgs.get(i).getMessageType() == 133) {
                isShowCompanyHeartWhenLoad = true;
                startCompanyRelationUpSvga();
            }
            if (msgs.get(i).isSelected()) {
                // Messages already marked selected by a read receipt are shown with status 7.
                msgs.get(i).setSendStatus(7);
            }
            if (!isHasRead && msgs.get(i).getMessageType() == 133) {
                SPUtils.getInstance().put(msgs.get(i).getMsgId() + "isHasRead", true);
            }
            if (!checkExist(msgs.get(i))) {
                // Type 128 rows are retyped from the msgEvent field of their custom data.
                if (msgs.get(i).getMessageType() == 128) {
                    V2TIMMessage v2TIMMessage = msgs.get(i).getTimMessage();
                    // Backslashes are stripped before parsing, so data such as
                    // {\"msgEvent\":\"giftProfit\"} becomes {"msgEvent":"giftProfit"} and ends up
                    // as type 131. A parse failure leaves msgEvent null, and the row stays type
                    // 128.
                    String customElem = new String(v2TIMMessage.getCustomElem().getData()).replace("\\", "");
                    customElem = customElem.trim();
                    String msgEvent = null;
                    try {
                        JSONObject jsonObject = new JSONObject(customElem);
                        msgEvent = jsonObject.getString("msgEvent");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if ("sendCardiacGift".equals(msgEvent)) {
                        msgs.get(i).setMessageType(129);
                    } else if ("giftRewardIm".equals(msgEvent)) {
                        msgs.get(i).setMessageType(130);
                    } else if ("giftProfit".equals(msgEvent)) {
                        msgs.get(i).setMessageType(131);
                    } else if ("charmUpgrade".equals(msgEvent)) {
                        msgs.get(i).setMessageType(132);
                    } else if ("richesUpgrade".equals(msgEvent)) {
                        msgs.get(i).setMessageType(144);
                    } else if ("roomOwnerGiftProfit".equals(msgEvent)) {
                        msgs.get(i).setMessageType(136);
                    } else if ("predestinationGradeIm".equals(msgEvent)) {
                        msgs.get(i).setMessageType(133);
                    } else if ("inviteCreateRoom".equals(msgEvent)) {
                        msgs.get(i).setMessageType(146);
                    } else if ("beInviteCreateRoom".equals(msgEvent)) {
                        msgs.get(i).setMessageType(147);
                    } else if ("cupidPushMessageIm".equals(msgEvent) || "cupidSignForMessageIm".equals(msgEvent) || "cupidOverdueMessageIm".equals(msgEvent)) {
                        msgs.get(i).setMessageType(145);
                    }
                }
                uimsgs.add(msgs.get(i));
            }
        }
        // The first page becomes realList itself; later pages leave realList unchanged.
        if (realList == null) {
            realList = uimsgs;
            adapter.setDataList(uimsgs);
            if (front) {
                for (int i = 0; i < realList.size(); i++) {
                    boolean isRead = realList.get(i).getTimMessage().isRead();
                    if (front && unreadCount == 0 && !isRead) {
                        unreadCount = i;
                    }
                }
            }
        } else {
            // isBack=true (refreshMessageList) goes through addDataList; isBack=false (pull-down)
            // goes through loadDataList.
            if (isBack) {
                adapter.addDataList(uimsgs);
            } else {
                adapter.loadDataList(uimsgs);
            }
        }
        // Only the first load and refreshMessageList scroll to the bottom; a pull-down keeps the
        // current position.
        if (adapter.getItemCount() > 0 && front) {
            smoothToPosition(adapter.getItemCount() - 1);
        }
    }

    /*消息监听获取*/
    public void addMessageInfoList(List<ChatMessageInfo2> msgs) {
        // Adds live messages. Ones already in realList only get their send status copied; new ones
        // are flagged handled and appended, and then the list scrolls to the end.
        if (msgs == null || msgs.size() == 0) {
            return;
        }
        List<ChatMessageInfo2> uimsgs = new ArrayList<>();
        for (ChatMessageInfo2 timMessage : msgs) {
            if (checkExist(timMessage)) {
                updateTIMMessageStatus(timMessage);
                continue;
            }
            // A new type 133 message not yet marked handled plays the relation-up animation.
            if (!timMessage.isDeleted() && timMessage.getMessageType() == 133){
                startCompanyRelationUpSvga();
            }
            timMessage.setDeleted(true);
            uimsgs.add(timMessage);
        }
        adapter.addDataList(uimsgs);
        // Offsets the last row by the bottom input's height so it sits above the input bar.
        if (adapter.getItemCount() > 0) {
            ((WrapContentLinearLayoutManager) chat_message_list.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount() - 1,
                    view_bottom_input.getHeight());
        }
    }

    private boolean checkExist(ChatMessageInfo2 info) {
        // Nothing counts as a duplicate while realList is null or empty, or when the message is
        // null.
        if (realList == null || realList.size() == 0 || info == null) {
            return false;
        }
        String id = info.getMsgId();
        // Scans from the newest end. A match needs the same id, sequence and extra text, so a
        // message with the same id but a different extra counts as new.
        for (int i = realList.size() - 1; i >= 0; i--) {
            if (realList.get(i).getMsgId().equals(id) && realList.get(i).getSequence() == info.getSequence() && TextUtils.equals(realList.get(i).getExtra().toString(), info.getExtra().toString())) {
                return true;
            }
        }
        return false;
    }

    public boolean updateTIMMessageStatus(ChatMessageInfo2 msg) {
        // Copies the send status to the first realList entry with the same id and a different
        // status, and returns true when it did. The adapter is not notified.
        if (realList == null) {
            return false;
        }
        for (int i = 0; i < realList.size(); i++) {
            if (realList.get(i).getMsgId().equals(msg.getMsgId()) && realList.get(i).getSendStatus() != msg.getSendStatus()) {
                realList.get(i).setSendStatus(msg.getSendStatus());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onInputAreaClick() {
        // Redraws, then waits 200 ms so the layout can settle before scrolling. The target counts
        // header views: 10 messages and 1 header give 9 + 1 = 10, the last row of the wrapper.
        adapter.notifyDataSetChanged();
        if (adapter.getDataList() != null && chat_message_list != null) {
            chat_message_list.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLuRecyclerViewAdapter == null) {
                        return;
                    }
                    int itemCount = adapter.getDataList().size() - 1 + mLuRecyclerViewAdapter.getHeaderViews().size();
                    chat_message_list.scrollToPosition(itemCount);
                }
            }, 200);
        }
    }

    @Override
    public void inputViewSendMessage(ChatMessageInfo2 message) {
        // Goes through the public sendMessage, so the chat-limit check applies.
        sendMessage(message, false);
    }

    @Override
    public void stopAbnormally(int status) {
        // Status 4 shows the too-short text and any other status shows the failure text. The
        // overlay is hidden at the end either way.
        mVolumeAnim.stop();
        recording_icon.setImageResource(R.mipmap.im_ic_volume_dialog_length_short);
        recording_tips.setTextColor(Color.WHITE);
        if (status == 4) {
            recording_tips.setText("说话时间太短");
        } else {
            recording_tips.setText("录音失败");
        }
        voice_recording_view.setVisibility(View.GONE);
    }

    @Override
    public void cancelRecording() {
        // Switches the overlay to its cancel icon and text while the recording is still running.
        recording_icon.setImageResource(R.mipmap.im_ic_volume_dialog_cancel);
        recording_tips.setText("松开手指，取消发送");
    }

    @Override
    public void stopRecording() {
        // The null checks let this run even if recording never started.
        if (mVolumeAnim != null) {
            mVolumeAnim.stop();
        }
        if (voice_recording_view != null) {
            voice_recording_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRecording() {
        // Stops any playing voice message before recording starts.
        AudioPlayer.getInstance().stop();
        voice_recording_view.setVisibility(View.VISIBLE);
        recording_icon.setImageResource(R.drawable.im_recording_volume);
        // The drawable set just above is an animation list, and its frames are started here.
        mVolumeAnim = (AnimationDrawable) recording_icon.getDrawable();
        mVolumeAnim.start();
        recording_tips.setTextColor(Color.WHITE);
        recording_tips.setText("手指上滑，取消发送");
    }

    @Override
    public void onConversationHeardItemClick(String parseUserId) {
        // Item clicks in chat 1000 aren't forwarded, and nothing happens when there is no
        // listener.
        if (chatInfo != null && !TextUtils.equals("1000", chatInfo.getId())) {
            if (listener != null) {
                listener.onConversationHeardItemClick(parseUserId);
            }
        }
    }

    @Override
    public void reSendMessage(ChatMessageInfo2 msg) {
        // retry=true makes the send update the existing row instead of adding one.
        sendMessage(msg, true);
    }

    @Override
    public void hasMessage(boolean has) {
        // Shows the greeting icon only when it is off and there are no messages; otherwise it
        // hides it. A second call with false while the icon is showing hides it again. The
        // link-mic icon is then re-evaluated, since it depends on the greeting icon.
        Log.d("CCTV-refreshStatus_msg:",""+has);
        isHasMessage = has;
        if (!isShowHiIcon&&!isHasMessage){
            isShowHiIcon = true;
            senRandomMessage.setVisibility(View.VISIBLE);
        }else {
            isShowHiIcon = false;
            senRandomMessage.setVisibility(View.INVISIBLE);
        }
        refreshLinkMicIconStatus(view_bottom_input.isSoftShow);
    }

    @Override
    public void refreshMessage() {
        // Used after deletes, revokes and recalled receipts. It performs a pull-down load of the
        // page before realList's first element.
        onRefresh();
    }

    /*复制*/
    @Override
    public void copyText(ChatMessageInfo2 selectedItem) {
        // Only type 0 messages are copied: their text element, or the extra if there is none.
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null || selectedItem==null){
            return;
        }
        if (selectedItem.getMessageType()== 0){
            V2TIMTextElem textElem = selectedItem.getTimMessage().getTextElem();
            String copyStr = textElem==null?selectedItem.getExtra():textElem.getText();
            ClipData textCd = ClipData.newPlainText("message", copyStr);
            cmb.setPrimaryClip(textCd);
        }
    }

    /*删除*/
    @Override
    public void deleteText(ChatMessageInfo2 selectMessage, int selectPosition) {
        // selectPosition is an index into the adapter's data list, not a wrapper position. The row
        // is removed only after the SDK deletes the message, and only while the index is in range.
        List<V2TIMMessage> selectMsgs = new ArrayList<>();
        selectMsgs.add(selectMessage.getTimMessage());
        V2TIMManager.getMessageManager().deleteMessages(selectMsgs, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (adapter.getDataList() != null && selectPosition < adapter.getDataList().size()) {
                    adapter.getDataList().remove(selectPosition);
                    refreshMessage();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /*撤回*/
    @Override
    public void recallText(ChatMessageInfo2 selectMessage, int position) {
        // On success, every realList entry with the same id gets type and status 275 and is
        // redrawn. REVOKE_TIME_OUT and other errors show different messages.
        V2TIMManager.getMessageManager().revokeMessage(selectMessage.getTimMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                for (int i = 0; i < realList.size(); i++) {
                    ChatMessageInfo2 info = realList.get(i);
                    if (info.getMsgId().equals(selectMessage.getMsgId())) {
                        info.setMessageType(275);
                        info.setSendStatus(275);
                        adapter.setDataList(realList);
                        adapter.notifyItemChanged(i);
                    }
                }
                refreshMessage();
            }

            @Override
            public void onError(int code, final String desc) {
                if (code == ChatConversationAdapter.REVOKE_TIME_OUT) {
                    if (getActivity() != null) {
                        ToastUtils.showToast(getActivity().getString(R.string.more_two_minute));
                    }
                } else {
                    if (getActivity() != null){
                        ToastUtils.showToast(getActivity().getString(R.string.recall_error));
                    }
                }
            }
        });
    }

    /*送礼物*/
    @Override
    public void sendGift() {
        // A gift starts with a balance fetch; the panel opens when the balance returns.
        getCheeseCoin();
    }

    /*关注*/
    String targetUserId = "";

    @Override
    public void follow() {
        // Follows the peer. targetUserId keeps its last value if chatInfo is null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.ins().getId());
        if (chatInfo != null) {
            targetUserId = chatInfo.getId();
        }
        map.put("toUserId", targetUserId);
        CheeseRepository.getInstance().userRelationStartFollow(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        // Posted sticky so subscribers that register later still receive the new
                        // follow state.
                        EventBus.getDefault().postSticky(new FollowStateChangeEvent(true));
                        if (getContext() != null) {
                            ToastUtils.showToast(getContext(), "关注成功");
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                    }
                });
    }

    /*发送照片*/
    private int relation = 0;

    /**
     * Picking a photo needs relation 2 from a fresh profile fetch, or the peer to be the servant.
     * The activity starts the picker, so the result reaches the activity's onActivityResult with
     * code 1012, and this fragment sees it only if the activity passes it on.
     */
    @Override
    public void startSendPhoto() {
        if (TextUtils.isEmpty(chatInfo.getId())) return;
        CheeseRepository.getInstance().userInfo(chatInfo.getId(), false)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<PersonalInfoModel>() {
                    @Override
                    protected void onSuccess(PersonalInfoModel personalInfoModel) {
                        if (personalInfoModel == null) {
                            return;
                        }
                        // relation is overwritten from the server on each call, so setRelation
                        // only matters until the next fetch.
                        relation = personalInfoModel.relation;
                        if (relation != 2 && !UserManager.ins().getServantId().equals(chatInfo.getId())) {
                            ToastUtils.showToast("互相关注后才可以发送图片或拍摄哦");
                            return;
                        }
                        if (relation != 2 && !UserManager.ins().getServantId().equals(chatInfo.getId())) {
                            ToastUtils.showToast("互相关注后才可以发送图片或拍摄哦");
                        } else {
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), PictureSelectorActivity.class);
                                getActivity().startActivityForResult(intent, REQUEST_CODE_PHOTO);
                            }
                        }
                    }
                });
    }

    @Override
    public void startCapture() {
        // Same gate as startSendPhoto, followed by the camera permission. The callback is static
        // on ConversationCameraActivity and is set before the activity starts, so the last caller
        // wins.
        if (TextUtils.isEmpty(chatInfo.getId())) return;
        CheeseRepository.getInstance().userInfo(chatInfo.getId(), false)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<PersonalInfoModel>() {
                    @Override
                    protected void onSuccess(PersonalInfoModel personalInfoModel) {
                        if (personalInfoModel == null) {
                            return;
                        }
                        relation = personalInfoModel.relation;
                        if (relation != 2 && !UserManager.ins().getServantId().equals(chatInfo.getId())) {
                            ToastUtils.showToast("互相关注后才可以发送图片或拍摄哦");
                            return;
                        } else {
                            PermissionUtils.checkPermission(getContext(), new PermissionUtils.PermissionListener() {
                                @Override
                                public void isAcceptPermission(boolean isPermission) {
                                    if (isPermission) {
                                        Intent intent = new Intent(getContext(), ConversationCameraActivity.class);
                                        intent.putExtra("camera_type", 257);
                                        ConversationCameraActivity.mCallBack = new CameraCallBack() {
                                            @Override
                                            public void onSuccess(Object filePath) {
                                                // Wraps the captured file as an image message, sends
                                                // it through the normal path, then closes the more
                                                // panel.
                                                ChatMessageInfo2 message = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(filePath.toString())), true);
                                                inputViewSendMessage(message);
                                                view_bottom_input.hideMoreActionView();
                                            }

                                            @Override
                                            public void onError(String module, int errId, String errMsg) {
                                                ToastUtils.showToast(getContext(), "获取照片失败");
                                            }
                                        };
                                        if (getContext() != null) {
                                            getContext().startActivity(intent);
                                        }
                                    } else {
                                        ToastUtils.showToast(getContext(), "相机权限被拒绝，请去权限界面打开");
                                    }
                                }
                            }, Manifest.permission.CAMERA);
                        }
                    }
                });

    }

    /*连麦*/
    @Override
    public void startLinkMic() {
        // Same path as tapping the floating link-mic icon.
        linkMicMethod();
    }

    /*是否显示更多菜单*/
    @Override
    public void isShowMoreAction(boolean isShow) {
        // Only stored; refreshLinkMicIconStatus reads it on its next call.
        isShowMoreAction = isShow;
    }

    /*招呼控制*/
    @Override
    public void isShowHiIcon(boolean isShow) {
        Log.d("CCTV-refreshStatus_hi",""+isShow);
        // A request to show the greeting is ignored once there are messages.
        if (isShow&&!isHasMessage){
            isShowHiIcon = true;
            senRandomMessage.setVisibility(View.VISIBLE);
        }else {
            isShowHiIcon = false;
            senRandomMessage.setVisibility(View.INVISIBLE);
        }
    }

    /*连麦控制*/
    @Override
    public void isShowLinkMicIcon(boolean isShow) {
        // Same rule as refreshLinkMicIconStatus, without the keyboard and more-panel checks.
        if (isShow&&(userState==1||userState==2)&&!isShowHiIcon){
            setFloatingLinkMicPlay(true);
        }else {
            setFloatingLinkMicPlay(false);
        }
    }

    @Override
    public void messageToBottom() {
        if (adapter.getItemCount() > 0) {
            smoothToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results: an image is built from the returned URI, and a video from the URI, its
        // video_time (0 if absent) and its cover path. The more panel closes for any result code.
        // Code 188 uploads the first chosen picture as the new avatar.
        if (requestCode == REQUEST_CODE_PHOTO) {
            if (resultCode == PictureSelectorActivity.RESULT_IMAGE) {//图片
                ChatMessageInfo2 message = MessageInfoUtil.buildImageMessage(data.getData(), true);
                inputViewSendMessage(message);
            } else if (resultCode == PictureSelectorActivity.RESULT_VIDEO) {//视频
                ChatMessageInfo2 message = MessageInfoUtil.buildVideoMessage(data.getData(), data.getIntExtra("video_time", 0), data.getStringExtra("camera_image_path"));
                inputViewSendMessage(message);
            }
            view_bottom_input.hideMoreActionView();
        } else if (requestCode == 188) {
            if (PictureSelector.obtainMultipleResult(data) != null && PictureSelector.obtainMultipleResult(data).size() != 0) {
                UploadUtils.uploadPicture(PictureSelector.obtainMultipleResult(data).get(0), 1, (url) -> {
                    updateAvatar(url);
                }, (code, msg) -> {
                    updateAvatarFailed(code, msg);
                });
            }
        }
    }

    private void updateAvatar(String url) {
        // After the server accepts the URL, UserManager's update callback redraws the list. If
        // match info has been loaded, it also replaces the source user's avatar and redraws the
        // header.
        CheeseRepository.getInstance().updateAvator(url).subscribe(new CheeseBaseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel emptyModel) {
                UserManager.ins().update(userInfoModel -> {
                    adapter.notifyDataSetChanged();
                    // mMatchInfoModel is set by requestMatchGeneralInfo, and may not be set yet.
                    if (mMatchInfoModel == null) return;
                    mMatchInfoModel.getSourceUser().setAvatar(url);
                    if (headerMsgDetailView == null) return;
                    headerMsgDetailView.setMatchInfo(mMatchInfoModel, chatInfo, isFromYFSet, isAdded());
                });
            }
        });
    }

    private void updateAvatarFailed(int code, String info) {
        // Code and info are not shown; the toast is a fixed retry message.
        ToastUtils.showToast(getResources().getString(R.string.hint_oss_failed_pl_try_again));
    }

    /*送礼按钮*/
    @Override
    public void clickGiftBtn() {
        getCheeseCoin();
    }

    /*获取余额信息*/
    public void getCheeseCoin() {
        // Fetches the balance and opens the gift panel with it. A null body opens nothing.
        CheeseRepository.getInstance().getCheeseCoins()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<CheeseCoinModel>() {
                    @Override
                    protected void onSuccess(CheeseCoinModel cheeseCoinModel) {
                        if (cheeseCoinModel == null) {
                            return;
                        }
                        getCheeseCoinSuccess(cheeseCoinModel.availableBalance);
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                    }
                });
    }

    /*显示礼物*/
    public void getCheeseCoinSuccess(String cheeseCoinModel) {
        if (getContext() == null) return;
        // Each call builds a new panel for scene 3 and adds it to mainLayout. Hiding or sending
        // removes the panel that giftView currently refers to.
        giftView = new GiftView(getContext(), 3);
        giftView.setGiftViewInfo(cheeseCoinModel,chatInfo.getId());
        giftView.setVisibility(View.VISIBLE);
        mainLayout.addView(giftView);
        giftView.setOnGiftClickListener(this);
        giftView.setGiftHideListener(new GiftView.GiftHideListener() {
            @Override
            public void hideGiftView() {
                if(mainLayout != null) {
                    mainLayout.removeView(giftView);
                }
            }
        });
    }

    @Override
    public void OnGiftViewSendBtnClick(GiftIconDetailModel giftModel, List<GiftRecipient> userIds) {
        // The userIds from the panel are not read; sendIMGift always targets the peer.
        sendIMGift(giftModel);
        if(mainLayout != null) {
            mainLayout.removeView(giftView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isShow gates the IM listener.
        isShow = true;
    }
    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
        // Stops any playing voice message when the user leaves the screen.
        AudioPlayer.getInstance().stop();
    }


    /**
     * Callback for clicks on a conversation item's user, given the parsed user id.
     */
    public interface ConversationChatListener {
        void onConversationHeardItemClick(String parseUserId);
    }


    public void  setRelation(int relation){
        // Only seeds relation. startSendPhoto and startCapture overwrite it from the server before
        // checking it.
        this.relation = relation;
    }

    /*刷新消息*/
    public void  refreshMessageList(){
        // Reloads the newest page. Rows already in realList are dropped, the rest are appended,
        // and the list scrolls to the end.
        loadChatMessage(null,true,true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters both listeners added while building the view, so a rebuilt view won't stack
        // duplicate listeners.
        if (getActivity() != null && globalLayoutListener != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping pending messages stops the MSG_PROGRESS_STEP loop, which would otherwise keep re-posting
            // itself. Setting handler to null is what checkUserComplete and getCompanyValue test
            // before they use it.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Dismisses the completion prompt so it doesn't outlive the fragment.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (timer != null) {
            timer = null;
        }

        if (timerTask != null) {
            timerTask = null;
        }

        if (checkCompleteUtil != null) {
            checkCompleteUtil = null;
        }
    }

    /*获取CP值*/
    private void  getCompanyValue(){
        // Fetches the company value for the user's own id and the peer. A changed value updates
        // the labels and posts MSG_COMPANY_VALUE for the wave; an unchanged one only shows the
        // layout. A failure hides the layout but keeps its space.
        String userId = UserManager.ins().getId();
        if (chatInfo != null) {
            targetUserId = chatInfo.getId();
        }
        CheeseRepository.getInstance().getCompanyValueNew(userId, targetUserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<CompanyModel>() {
                    @Override
                    protected void onSuccess(CompanyModel obj) {
                        if (obj == null || TextUtils.isEmpty(String.valueOf(obj.predestinationValue))) return;
                        companyLayout.setVisibility(View.VISIBLE);
                        heartWave.setWaveColor("#FF7CBB", "#FF3C9B");
                        // A repeat of the last value stops here, before the labels or wave change.
                        // So does a first value of 0, which equals the initial lastFateValueNum.
                        if (lastFateValueNum == Float.parseFloat(String.valueOf(obj.predestinationValue))) return;
                        lastFateValueNum = Float.parseFloat(String.valueOf(obj.predestinationValue));
                        double fateValue = Double.parseDouble(String.valueOf(obj.predestinationValue));
                        if (fateValue == 0) {
                            tvCompany.setVisibility(View.GONE);
                            tvCompanyValue.setVisibility(View.GONE);
                        } else {
                            tvCompany.setVisibility(View.VISIBLE);
                            tvCompanyValue.setVisibility(View.VISIBLE);
                        }
                        // Values above 9999 are shown in ten-thousands with two decimals and a w,
                        // so 12345 becomes 1.23w. Smaller values are truncated to an integer, so
                        // 523.7 shows 523.
                        if (fateValue > 9999) {
                            DecimalFormat df = new DecimalFormat("0.00");
                            String str = df.format(fateValue / 10000);
                            tvCompanyValue.setText(str + "w");
                        } else {
                            tvCompanyValue.setText("" + (int) Float.parseFloat(String.valueOf(obj.predestinationValue)));
                        }
                        // Handed to the Handler so the wave update runs through MSG_COMPANY_VALUE.
                        // It is skipped after onDestroy clears handler.
                        Message msg = new Message();
                        msg.obj = obj;
                        msg.what = MSG_COMPANY_VALUE;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        companyLayout.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * Step target for MSG_PROGRESS_STEP, replaced only by messages that carry a target.
     */
    private int targetProgress;

    /*CP进度满时播放动画*/
    private void startHeartSvga() {
        // Plays heart_wave.svga from assets once it is decoded, and clears it after it stops.
        // Decode errors are ignored.
        if (getActivity() == null || !isAdded()) return;
        SVGAParser parser = new SVGAParser(getActivity());
        parser.decodeFromAssets("heart_wave.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                heartSVGA.setImageDrawable(drawable);
                heartSVGA.startAnimation();
                heartSVGA.setClearsAfterStop(true);
            }

            @Override
            public void onError() {

            }
        });
    }


    private void smoothToPosition(int position) {
        // Needs items and a WrapContentLinearLayoutManager; otherwise nothing happens.
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }

        if (chat_message_list.getLayoutManager() == null || !(chat_message_list.getLayoutManager() instanceof WrapContentLinearLayoutManager)) {
            return;
        }
        // Runs 100 ms later so rows just added are laid out, then jumps without animation so the
        // item's top sits at the list's top. The screen location read here only feeds the log.
        chat_message_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                int height = AppContext.getWindowManager().getDefaultDisplay().getHeight();
                WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) chat_message_list.getLayoutManager();
                View childAt = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                int[] out = new int[2];
                if (childAt != null) {
                    int holeBootom = childAt.getHeight();
                    childAt.getLocationOnScreen(out);

                }
                LogUtils.e("duanjun:" + out[0]+"-"+out[1]);
                ((WrapContentLinearLayoutManager) (chat_message_list.getLayoutManager())).scrollToPositionWithOffset(position, 0);
            }
        },100);


    }

    @Override
    public float getSizeInDp() {
        // AutoSize scales this screen as if it were 375 dp wide.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    private void initListener() {
    }

    /**
     * An inner class, so it holds a reference to the fragment. Its callbacks act only through the
     * fragment's fields and methods.
     */
    private class ConversationChatMsgListener extends V2TIMAdvancedMsgListener {
        public ConversationChatMsgListener() {
        }

        @Override
        public void onRecvNewMessage(V2TIMMessage timMessage) {
            // While the fragment is paused, new messages aren't added here and the company value
            // isn't refetched.
            super.onRecvNewMessage(timMessage);
            int elemType = timMessage.getElemType();
            timMessage.getCustomElem();
            Log.d("ddd",elemType+"");
                if (isShow) {
                    addMessage(timMessage);
                    getCompanyValue();
                }

        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            // Receipts that arrive while the fragment is paused are not applied.
            if (!isShow) {
                return;
            }

            // Keeps the newest receipt from this chat's peer, if any.
            V2TIMMessageReceipt receipt = null;
            for (V2TIMMessageReceipt r : receiptList) {
                if (TextUtils.equals(r.getUserID(), chatInfo.getId()) && (receipt == null || receipt.getTimestamp() < r.getTimestamp())) {
                    receipt = r;
                }
            }
            if (receipt != null) {
                updateReadMessage(receipt);
            }
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            super.onRecvMessageRevoked(msgID);
            // With nothing loaded, only the refresh runs, and it just stops the spinner.
            if (realList == null){
                refreshMessage();
                return;
            }
            // Matching rows get type and status 275, as a local recall does. The page before
            // realList's first element is then loaded.
            for (int i = 0; i < realList.size(); i++) {
                ChatMessageInfo2 info = realList.get(i);
                if (info.getMsgId().equals(msgID)) {
                    info.setMessageType(275);
                    info.setSendStatus(275);
                    adapter.setDataList(realList);
                    adapter.notifyItemChanged(i);
                }
            }
            refreshMessage();
        }
    }

    /**
     * 发送礼物
     */
    private void sendIMGift(GiftIconDetailModel giftModel) {
        // Sends one of the gift to the peer for scene 3. batchNo is the current time in
        // milliseconds, and the request also carries sortNo 0 and finalFlag true.
        if (giftModel == null) {
            return;
        }
        HashMap<String, Object> giftParam = new HashMap<>();
        giftParam.put("scene", 3);
        giftParam.put("batchNo", System.currentTimeMillis() + "");
        giftParam.put("sortNo", 0);
        giftParam.put("finalFlag", true);
        giftParam.put("giftId", giftModel.getId());
        giftParam.put("giftCount", 1);
        List<String> userIds = new ArrayList<>();
        userIds.add(chatInfo.getId());
        giftParam.put("userIds", userIds);
        if (!TextUtils.isEmpty(giftModel.getId()) && chatInfo != null && chatInfo.getId() != null) {
            CheeseRepository.getInstance().sendIMGift(giftParam).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CheeseBaseObserver<EmptyModel>() {
                @Override
                protected void onSuccess(EmptyModel emptyModel) {
                    ToastUtils.showToast(getContext(), "赠送成功");

                }

                @Override
                public void onSafeFailed(int code, String message) {
                    super.onSafeFailed(code, message);

                    // Codes 15003 and 19107 get their own messages, the second naming the gift.
                    // Any other code shows the server text, after the base class has handled it.
                    if (code == 15003) {
                        ToastUtils.showToast(getContext(), "芝士不足，请先充值");
                    } else if (code == 19107) {
                        if (giftModel != null) {
                            ToastUtils.showToast(getContext(), "您的" + giftModel.getName() + "还没有长成，请耐心等待哦~");
                        }
                    } else {
                        ToastUtils.showToast(getContext(), message);
                    }
                }
            });
        }
    }

    /*刷新CP值动画*/
    private void startCompanyRelationUpSvga() {
        // Plays company_heart.svga once and clears it after it stops. Decode errors are ignored.
        if (getActivity() == null || !isAdded()) return;
        SVGAParser parser = new SVGAParser(getActivity());
        parser.decodeFromAssets("company_heart.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                companyRelationUpSVGA.setLoops(1);
                companyRelationUpSVGA.setImageDrawable(drawable);
                companyRelationUpSVGA.startAnimation();
                companyRelationUpSVGA.setClearsAfterStop(true);
            }

            @Override
            public void onError() {

            }
        });
    }

    public void checkPermissionPush() {
        if (getContext() != null) {
            // The banner shows only while notifications are off. It is called from onStart, so it
            // updates on return from settings.
            openNoticeLayout.setVisibility(PermissionHelper.isNotificationEnabled(getContext()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        checkPermissionPush();
    }

    private void linkMicMethod() {
        // Refused while a chat room model is held.
        if (ChatRoomManager.newInstance().getChatRoomModel() != null){
            ToastUtils.showToast("请先关闭当前房间");
            return;
        }

        CheeseRepository.getInstance()
                .chatRoomCheck()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<ChatRoomBuildModel>() {
                    @Override
                    protected void onSuccess(ChatRoomBuildModel chatRoomBuildModel) {
                        // BUILD_ROOM creates a room in mode 2 with the given token; any other type
                        // joins with the token in mode 2. Either way an invite follows.
                        if (TextUtils.equals(chatRoomBuildModel.getAuthType(), "BUILD_ROOM")) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("buildRoomToken", chatRoomBuildModel.getToken());
                            map.put("roomModeId", "2");
                            chatRoomCreate(map);
                        } else {
                            realChangeRoom(chatRoomBuildModel.getToken(), Integer.parseInt("2"));
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // Code 11430 routes to real-name authentication; other failures go to the
                        // base class's onSafeFailed.
                        if (code==11430){
                            ARouter.getInstance().build("/chatroom/RealNameAuthenticationActivity").navigation();
                        }else {
                            super.onSafeFailed(code, message);
                        }
                    }
                });
    }

    private void chatRoomCreate(Map<String, Object> map) {
        CheeseRepository.getInstance().chatRoomCreateV2(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CheeseBaseObserver<ChatRoomBuildModel>() {
            @Override
            protected void onSuccess(ChatRoomBuildModel chatRoomBuildModel) {
                // The invite uses the token returned by the create call.
                createInvite(chatRoomBuildModel.getToken(),"2");
            }

            @Override
            public void onSafeFailed(int code, String desc) {
                if (code==11430){
                    ARouter.getInstance().build("/chatroom/RealNameAuthenticationActivity").navigation();
                }else {
                    super.onSafeFailed(code, desc);
                }
            }
        });
    }

    /**
     * 真实切换房间
     */
    public void realChangeRoom(String joinRoomToken, int roomModelId) {
        Map<String, Object> map = new HashMap<>();
        // A null or empty token is sent as an empty string, but createInvite still receives the
        // original token.
        map.put("joinRoomToken", TextUtils.isEmpty(joinRoomToken)?"":joinRoomToken);
        map.put("roomModeId", roomModelId);
        CheeseRepository.getInstance().joinChatRoom(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CheeseBaseObserver<ChatRoomModel>() {
            @Override
            protected void onSuccess(ChatRoomModel chatRoomModel) {
                createInvite(joinRoomToken,String.valueOf(roomModelId));
            }

            @Override
            public void onSafeFailed(int code, String desc) {
                super.onSafeFailed(code, desc);
            }
        });
    }

     public void createInvite(String joinRoomToken,String mRoomModelId) {
        // Asks the server whether an invite may be sent, and only then sends it. A refusal shows
        // the server's text.
        CheeseRepository.getInstance().checkCreateInvite().subscribe(new CheeseBaseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel emptyModel) {
               sendRoomInvite(joinRoomToken,mRoomModelId);
            }

            @Override
            public void onSafeFailed(int code, String desc) {
                ToastUtils.showToast(desc);
            }
        });
    }

    public void sendRoomInvite(String joinRoomToken,String mRoomModelId) {
        // Invites the peer, then waits 3 seconds on the main thread before joining the room with
        // the token, the mode and empty password fields.
        CheeseRepository.getInstance().sendRoomInvite(chatInfo.getId()).subscribe(new CheeseBaseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel emptyModel) {
                ToastUtils.showToastLong("邀请成功,建房中...");
                Observable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                    ChatRoomManager.newInstance().joinRoomWithPassword(joinRoomToken,mRoomModelId,"","",true);
                }).isDisposed();
            }

            @Override
            public void onSafeFailed(int code, String desc) {
                ToastUtils.showToast(desc);
            }
        });
    }

    public void onAvatar(){
        // Skipped for system and servant ids. Otherwise it asks the server and, when realAvatar is
        // false, shows the real-avatar dialog with the user's own gender.
        if (isSystemId()){
            return;
        }
        CheeseRepository.getInstance().checkAvatar().subscribe(new CheeseBaseObserver<CheckCompleteModel>() {
            @Override
            protected void onSuccess(CheckCompleteModel checkCompleteModel) {
                if (!checkCompleteModel.realAvatar){
                    new RealAvatarDialog(FragmentChatConversation.this, Gender.Companion.fromGender(UserManager.ins().getUserInfo().getGender())).show();
                }
            }
        });
    }

    private boolean isSystemId(){
        // True for ids 2000 to 2999, for 1000 and for the servant id: 2010 gives true and 3000
        // gives false. The id must parse as an int, or Integer.parseInt throws.
        if (Integer.parseInt(chatInfo.getId()) >= 2000&&Integer.parseInt(chatInfo.getId()) < 3000 ||TextUtils.equals("1000", chatInfo.getId())||TextUtils.equals(chatInfo.getId(),UserManager.ins().getServantId())) {
            return true;
        }
        return false;
    }

}
