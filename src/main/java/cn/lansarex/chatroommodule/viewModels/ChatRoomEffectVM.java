/*
 * Turns chat-room gift messages and room-entry events into on-screen effects using three worker
 * threads created in initView. Gift banners go to one of two repeat queues, each tied to an
 * EffectMultiView. Full-screen SVGA, lucky-box and join-room effects are submitted to a single
 * dispatcher that drives the DynamicEffectView. Callbacks from the views wake the matching thread
 * so it can move to its next item. release quits all three threads, and the next showGift call
 * sees the released flag and rebuilds them through initView.
 */
package cn.lansarex.chatroommodule.viewModels;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.chatroommodule.databinding.FragmentChatRoomEffectBinding;
import cn.lansarex.commlib.manager.GiftManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.model.chatRoom.IMMessageChatRoomGiveGift;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.effectlib.dialog.JoinRoomAnimDialog;
import cn.lansarex.effectlib.dialog.LuckyBoxDialog;
import cn.lansarex.effectlib.dialog.LuckyBoxSurpriseDialog;
import cn.lansarex.effectlib.model.EffectEntity;
import cn.lansarex.effectlib.thread.DynamicEffectThread;
import cn.lansarex.effectlib.thread.RepeatEffectThread;
import cn.lansarex.effectlib.views.DynamicEffectView;
import cn.lansarex.effectlib.views.EffectMultiView;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomEffectVM extends BaseViewModel<FragmentChatRoomEffectBinding>
        implements DynamicEffectThread.EffectListener, RepeatEffectThread.RepeatListener,
        DynamicEffectView.EffectFinishListener, EffectMultiView.EffectActionListener {

    /**
     * Serialises full-screen effects. It calls onEffect for each entity, and wakeUp from
     * onEffectFinished or from a join-room dismiss lets it continue.
     */
    private DynamicEffectThread dispatcher;
    /**
     * Banner queue tagged "mainTag", paired with topMultiEffectView. enqueueEffect prefers it
     * whenever its key is empty or matches.
     */
    private RepeatEffectThread mainQueue;
    /**
     * Banner queue tagged "placeTag", paired with bottomMultiEffectView. It receives the banners
     * the main queue does not accept.
     */
    private RepeatEffectThread placeQueue;
    /**
     * Container for lucky-box surprise dialogs, inflated from its stub the first time a finished
     * effect carries a gift list.
     */
    private FrameLayout surpriseLayer;
    /**
     * Container for lucky-box and join-room dialogs, inflated from its stub in onEffect the first
     * time an entity carries one of them.
     */
    private FrameLayout dialogLayer;
    private Boolean hideEffects = false;
    /**
     * Set by release and cleared by initView, so showGift knows whether the threads must be
     * rebuilt before use.
     */
    private boolean released;

    /**
     * The tags passed to bindTarget must match those given to markTag, because onDismissed and
     * onCancelled route by these strings.
     */
    @Override
    public void initView() {
        super.initView();
        getViewBinding().setViewModel(this);

        getViewBinding().dynamicEffectView.setListener(this);
        getViewBinding().topMultiEffectView.bindTarget("mainTag", false, this);
        getViewBinding().bottomMultiEffectView.bindTarget("placeTag", false, this);

        // Each queue is started right after creation, so submit calls from enqueueEffect can be
        // made as soon as initView returns.
        mainQueue = new RepeatEffectThread(false, this).markTag("mainTag");
        mainQueue.start();

        placeQueue = new RepeatEffectThread(false, this).markTag("placeTag");
        placeQueue.start();

        // The dispatcher is bound to the same DynamicEffectView that reports back through
        // onEffectFinished.
        dispatcher = new DynamicEffectThread(getViewBinding().dynamicEffectView, this);
        dispatcher.start();

        // Cleared last, after all three threads are running again.
        released = false;
    }

    /**
     * isAll hides the whole effect container but does not stop dispatching, so queues and the
     * dispatcher still receive entities while hidden.
     */
    public void showGift(IMMessageChatRoomGiveGift bean, boolean isAll) {
        hideEffects = isAll;
        if (isAll){
            getViewBinding().effectContainer.setVisibility(View.GONE);
        }else {
            getViewBinding().effectContainer.setVisibility(View.VISIBLE);
        }
        // Rebuilds views and threads after release, before any entity is submitted to a thread
        // that has quit.
        if (released) {
            initView();
        }

        // A null message or recipient list ends here, after the visibility change has already been
        // applied.
        if (bean == null) return;
        if (bean.getToUsers() == null) return;
        List<IMMessageChatRoomGiveGift.SvgGiftBean> set = bean.getSet();
        //有组合
        if (set != null) {
            // Combination (set) gifts are sent once with repeats 1; dispatchGift then adds sortNo
            // for the SVGA entries.
            dispatchGift(bean, 0, 1);
        } else {
            if (bean.isFromTencentIM()) {
                // Tencent IM messages with count above 1 are expanded into one call per unit, each
                // with a rising repeat number. Example: sortNo 2 and count 3 gives calls with
                // repeats 3, 4 and 5. A count of 1 gives a single call with repeats 3.
                if (bean.getGift().getCount() == 1) {
                    dispatchGift(bean, 0, 1 + bean.getSortNo());

                } else
                    for (int i = 1; i <= bean.getGift().getCount(); i++) {
                        LogUtils.debug("zhangsan-----"+bean.getSortNo() + "  " + i);
                        dispatchGift(bean, 0, i + bean.getSortNo());
                    }
            } else {
                // Other sources get a single call carrying the total. With sortNo 2 and count 3
                // this is repeats 5, with no intermediate steps.
                dispatchGift(bean, 0, bean.getGift().getCount() + bean.getSortNo());
            }

        }

    }

    /**
     * The dialog travels inside an entity of type "1" through the dispatcher, so a room-entry
     * animation waits its turn behind gift effects. Its dismiss listener, set in onEffect, wakes
     * the dispatcher.
     */
    public void showJoinRoomAnim(String effectGiftId, String effectGiftImg,
                                 ChatRoomUserInfoModel.UserBackpackPoList topCarPrizeWrapper,
                                 ChatRoomUserInfoModel.UserBackpackPoList droneAreaPrizeWrapper) {
        EffectEntity giftEffect = new EffectEntity();
        JoinRoomAnimDialog dialog = new JoinRoomAnimDialog(effectGiftId, effectGiftImg,
                topCarPrizeWrapper, droneAreaPrizeWrapper);
        giftEffect.setJoinRoomAnimDialog(dialog);
        giftEffect.setEffectType("1");
        dispatcher.submit(giftEffect);
    }

    /**
     * repeats becomes the banner's repeat count. The SVGA entries use sortNo + repeats instead.
     */
    public void dispatchGift(IMMessageChatRoomGiveGift bean, int multiClick, int repeats) {
        // A single recipient gets the per-user banner and, for SVGA gifts, lucky-box entries.
        // Several recipients fall through to the group branch below.
        if (bean.getToUsers().size() == 1) {
            // Gifts whose source is "package" get no banner here, but can still produce SVGA
            // entries below.
            if (!"package".equals(bean.getGift().getSource())) {
                EffectEntity giftEffect = buildGiftEffect(bean, bean.getToUsers().get(0), repeats);
                enqueueEffect(giftEffect);
            }
            //判断是 svga 动画的话，赠送多个
            if (GiftManager.getInstance().isSvga(bean.getGift().getId())) {
                // set holds the items given out and get holds the items received. Either can be
                // null, and both lists are handled independently when present.
                List<IMMessageChatRoomGiveGift.SvgGiftBean> set = bean.getSet();
                List<IMMessageChatRoomGiveGift.SvgGiftBean> get = bean.getGet();
                List<IMMessageChatRoomGiveGift.GiveGiftUser> toUsers = bean.getToUsers();

                //判断 赠送
                if (set != null) {
                    // One SvgGiftBean is appended per item before that item's entities are built.
                    // When the last item is reached the list therefore holds every item, and only
                    // that last entity gets the list attached.
                    List<EffectEntity.SvgGiftBean> setList = new ArrayList<>();
                    for (int i = 0; i < set.size(); i++) {
                        EffectEntity.SvgGiftBean svgGiftBean = new EffectEntity.SvgGiftBean();
                        svgGiftBean.setId(set.get(i).getId());
                        svgGiftBean.setName(set.get(i).getName());
                        svgGiftBean.setPrice(set.get(i).getPrice());
                        svgGiftBean.setCount(set.get(i).getCount());
                        svgGiftBean.setIconUrl(set.get(i).getIconUrl());
                        svgGiftBean.setSvgUrl(set.get(i).getSvgUrl());
                        setList.add(svgGiftBean);
                        for (int j = 0; j < toUsers.size(); j++) {
                            // The base is built for the first recipient, and the target fields are
                            // then overwritten with recipient j, so each recipient gets its own
                            // entity per item.
                            EffectEntity giftEffect = buildGiftEffect(bean, bean.getToUsers().get(0), bean.getSortNo() + repeats);
                            giftEffect.setEffectType("1");

                            giftEffect.setEffectId(set.get(i).getId() + "");
                            giftEffect.setEffectName(set.get(i).getName());
                            giftEffect.setTargetId(toUsers.get(j).getUserId());
                            giftEffect.setTargetImg(toUsers.get(j).getAvatar());
                            giftEffect.setTargetName(toUsers.get(j).getNickName());
                            //第一个时 展示title盲盒标题
                            if (i == 0) {
                                // Only the first item's entities carry the send dialog (type 0).
                                // onEffect shows that dialog, and the effect plays only after the
                                // dialog reports onSend.
                                giftEffect.setEffectImg(GiftManager.getInstance().getIconUrl(bean.getGift().getId()));
                                giftEffect.setEffectName(bean.getGift().getName());
                                giftEffect.setLuckBoxTitle(bean.getGift().getSendBlindBoxTopUrl());
                                giftEffect.setLuckyBoxName(bean.getGift().getName());
                                giftEffect.setLuckyBoxType(0);
                                giftEffect.setLuckBoxNum("1");
                                giftEffect.setLuckyBoxSvg(bean.getGift().getOpenSvgUrl());
                                LuckyBoxDialog dialog = new LuckyBoxDialog(giftEffect);
                                giftEffect.setLuckyBoxSendDialog(dialog);
                            }
                            //最后一个时 保存set列表 与 哪个userID显示弹幕
                            if (i == (set.size() - 1)) {
                                // Only entities of the last item carry the gift list.
                                // onEffectFinished uses that list to open the surprise dialog once
                                // the last animation ends. With a one-item set, the first and last
                                // cases apply to the same entity.
                                giftEffect.setGetGiftList(setList);
                                giftEffect.setShowLuckyBoxSurpriseUserId(toUsers.get(j).getUserId());
                                // The reward background depends on whether this recipient is the
                                // current user. Here the comparison is against the recipient,
                                // while the get branch compares against the sender.
                                giftEffect.setGiftBubbleUrl(bean.getGift().getBubbleUrl());
                                //判断是自己的话展示 get 三连展示背景照，否则展示 set 三连展示背景
                                giftEffect.setLuckyBoxRewardBg(toUsers.get(j).getUserId().equals(UserManager.getInstance().getUserId()) ?
                                        bean.getGift().getGetBlindBoxUrl() : bean.getGift().getSendBlindBoxUrl()
                                );
                            }

                            dispatcher.submit(giftEffect);
                        }
                    }
                }
                //判断 活动
                if (get != null) {
                    // Mirrors the set branch for received items, using the get dialog (type 1) and
                    // the get title image.
                    List<EffectEntity.SvgGiftBean> getList = new ArrayList<>();
                    for (int i = 0; i < get.size(); i++) {
                        EffectEntity.SvgGiftBean svgGiftBean = new EffectEntity.SvgGiftBean();
                        svgGiftBean.setId(get.get(i).getId());
                        svgGiftBean.setName(get.get(i).getName());
                        svgGiftBean.setPrice(get.get(i).getPrice());
                        svgGiftBean.setCount(get.get(i).getCount());
                        svgGiftBean.setIconUrl(get.get(i).getIconUrl());
                        svgGiftBean.setSvgUrl(get.get(i).getSvgUrl());
                        getList.add(svgGiftBean);
                        for (int j = 0; j < toUsers.size(); j++) {
                            EffectEntity giftEffect = buildGiftEffect(bean, bean.getToUsers().get(0), bean.getSortNo() + repeats);
                            giftEffect.setEffectType("1");
                            giftEffect.setEffectId(get.get(i).getId() + "");
                            giftEffect.setEffectName(get.get(i).getName());
                            giftEffect.setTargetId(toUsers.get(j).getUserId());
                            giftEffect.setTargetImg(toUsers.get(j).getAvatar());
                            giftEffect.setTargetName(toUsers.get(j).getNickName());

                            //第一个时 展示title盲盒标题
                            if (i == 0) {
                                giftEffect.setEffectImg(GiftManager.getInstance().getIconUrl(bean.getGift().getId()));
                                giftEffect.setEffectName(bean.getGift().getName());
                                giftEffect.setLuckBoxTitle(bean.getGift().getGetBlindBoxTopUrl());
                                giftEffect.setLuckyBoxName(bean.getGift().getName());
                                giftEffect.setLuckyBoxType(1);
                                giftEffect.setLuckBoxNum("1");
                                giftEffect.setLuckyBoxSvg(bean.getGift().getOpenSvgUrl());
                                LuckyBoxDialog dialog = new LuckyBoxDialog(giftEffect);
                                giftEffect.setLuckBoxGetDialog(dialog);
                            }
                            //最后一个时 保存set列表 与 哪个userID显示弹幕
                            if (i == (get.size() - 1)) {
                                giftEffect.setGetGiftList(getList);
                                // The surprise is tied to the sender rather than to each
                                // recipient, and the reward background likewise depends on whether
                                // the sender is the current user.
                                giftEffect.setShowLuckyBoxSurpriseUserId(bean.getFromUser().getUserId());
                                giftEffect.setGiftBubbleUrl(bean.getGift().getBubbleUrl());
                                giftEffect.setLuckyBoxRewardBg(bean.getFromUser().getUserId().equals(UserManager.getInstance().getUserId()) ?
                                        bean.getGift().getGetBlindBoxUrl() : bean.getGift().getSendBlindBoxUrl());
                            }

                            dispatcher.submit(giftEffect);
                        }
                    }
                }

                // An SVGA gift with neither list plays once as a plain full-screen effect.
                if (set == null && get == null) {
                    EffectEntity giftEffect = buildGiftEffect(bean, bean.getToUsers().get(0), bean.getSortNo() + repeats);
                    giftEffect.setEffectType("1");
                    dispatcher.submit(giftEffect);
                }
            }
        } else {//群送
            // The group banner shows the recipient count as its target. It is enqueued regardless
            // of the gift source, unlike the single-recipient banner.
            EffectEntity giftEffect = buildGroupEffect(bean, bean.getToUsers().size(), repeats);
            enqueueEffect(giftEffect);
            if (GiftManager.getInstance().isSvga(bean.getGift().getId())) {
                // One identical full-screen entry is submitted per recipient, so 4 recipients play
                // the SVGA 4 times.
                for (int j = 1; j <= bean.getToUsers().size(); j++) {
                    EffectEntity giftEffectitem = buildGroupEffect(bean, bean.getToUsers().size(),
                            bean.getSortNo() + repeats);
                    giftEffectitem.setEffectType("1");
                    dispatcher.submit(giftEffectitem);
                }

            }


        }
    }

    /**
     * Runs for each entity the dispatcher hands over. Dialog and view work is posted to the UI
     * thread, while waitForWork runs on the calling thread. When the context is not an Activity or
     * has been destroyed, it returns without posting or waiting.
     */
    @Override
    public void onEffect(EffectEntity effectEntity) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LuckyBoxDialog luckyBoxDialog = effectEntity.getLuckyBoxSendDialog();
                    LuckyBoxDialog luckBoxGetDialog = effectEntity.getLuckBoxGetDialog();
                    JoinRoomAnimDialog joinRoomAnimDialog = effectEntity.getJoinRoomAnimDialog();
                    // The dialog layer is created only when this entity actually needs one, and it
                    // is reused for every later dialog.
                    if ((luckyBoxDialog != null || luckBoxGetDialog != null || joinRoomAnimDialog != null)
                            && dialogLayer == null) {
                        dialogLayer = getViewBinding().openLuckyBoxStub.inflate(new Function0<FrameLayout>() {
                            @Override
                            public FrameLayout invoke() {
                                return create();
                            }

                            private FrameLayout create() {
                                return new FrameLayout((Activity) context);
                            }
                        });
                    }
                    // The send dialog defers playback: dispatchToView is called only from onSend,
                    // using the entity captured here rather than the callback argument.
                    if (luckyBoxDialog != null) {
                        luckyBoxDialog.setOnSendListener(new LuckyBoxDialog.OnSendListener() {
                            @Override
                            public void onSend(EffectEntity entity) {
                                dispatcher.dispatchToView(effectEntity);
                            }
                        });
                        luckyBoxDialog.showInContainer((Activity) context, dialogLayer);
                    }
                    if (luckBoxGetDialog != null) {
                        luckBoxGetDialog.setOnSendListener(new LuckyBoxDialog.OnSendListener() {
                            @Override
                            public void onSend(EffectEntity entity) {
                                dispatcher.dispatchToView(effectEntity);
                            }
                        });
                        luckBoxGetDialog.showInContainer((Activity) context, dialogLayer);
                    }
                    // A join-room animation never goes to the effect view. Its dismissal is what
                    // wakes the dispatcher.
                    if (joinRoomAnimDialog != null) {
                        joinRoomAnimDialog.setDismissListener(new JoinRoomAnimDialog.DismissListener() {
                            @Override
                            public void onDismiss() {
                                dispatcher.wakeUp();
                            }
                        });
                        joinRoomAnimDialog.showInContainer((Activity) context, dialogLayer);
                    }
                    // An entity with no dialog (a plain SVGA gift) is sent to the view at once;
                    // the view's finish releases the dispatcher.
                    if (luckyBoxDialog == null && luckBoxGetDialog == null && joinRoomAnimDialog == null) {
                        dispatcher.dispatchToView(effectEntity);
                    }
                }
            });
            // Interruption is only printed, and the method then returns normally to the
            // dispatcher.
            try {
                dispatcher.waitForWork();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onShown(String tag, String userID, String targetID) {

    }

    /**
     * Each banner view's dismissal releases only the queue with the same tag, so the two queues
     * advance independently.
     */
    @Override
    public void onDismissed(String tag) {
        if (TextUtils.equals(tag, "mainTag")) {
            mainQueue.wakeUp();
        } else if (TextUtils.equals(tag, "placeTag")) {
            placeQueue.wakeUp();
        }
    }

    /**
     * These two getters give the repeat queues the views they drive, top for main and bottom for
     * place.
     */
    @Override
    public EffectMultiView getMainView() {
        return getViewBinding().topMultiEffectView;
    }

    @Override
    public EffectMultiView getPlaceView() {
        return getViewBinding().bottomMultiEffectView;
    }

    /**
     * The count goes to both views along with its tag, and each view applies it to whichever entry
     * matches the tag.
     */
    @Override
    public void onCountChanged(String tag, int count) {
        getViewBinding().topMultiEffectView.updateMaxCount(tag, count);
        getViewBinding().bottomMultiEffectView.updateMaxCount(tag, count);
    }

    /**
     * Called by the effect view when an animation ends. It may open the surprise dialog, and it
     * wakes the dispatcher even for a null entity or a destroyed Activity, so the next effect is
     * not held back.
     */
    @Override
    public void onEffectFinished(EffectEntity effectEntity) {
        if (effectEntity != null) {
            // Only entities built for the last set or get item carry a gift list, so the surprise
            // appears once per lucky-box sequence.
            if (effectEntity.getGetGiftList() != null) {
                if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                    if (surpriseLayer == null) {
                        surpriseLayer = getViewBinding().luckyBoxSurpriseStub.inflate(new Function0<FrameLayout>() {
                            @Override
                            public FrameLayout invoke() {
                                return create();
                            }

                            private FrameLayout create() {
                                return new FrameLayout((Activity) context);
                            }
                        });
                    }
                    LuckyBoxSurpriseDialog luckyBoxSurpriseDialog = new LuckyBoxSurpriseDialog(effectEntity);
                    luckyBoxSurpriseDialog.showInContainer((Activity) context, surpriseLayer);
                }
            }
        }
        // This wake pairs with the waitForWork in onEffect for every effect that reached the view.
        dispatcher.wakeUp();
    }

    /**
     * The queue is chosen by comparing reason, not tag, against the two tag names. markTag then
     * re-applies that name to the chosen queue.
     */
    @Override
    public void onCancelled(String tag, String reason) {
        if (TextUtils.equals(reason, "mainTag")) {
            mainQueue.getCount(tag);
            mainQueue.markTag(reason);
        } else if (TextUtils.equals(reason, "placeTag")) {
            placeQueue.getCount(tag);
            placeQueue.markTag(reason);
        }
    }

    /**
     * Safe to call before initView, since each thread is null-checked. The views are still read
     * from the binding, so the binding must already exist.
     */
    public void release() {
        released = true;
        if (mainQueue != null) mainQueue.quit();
        if (placeQueue != null) placeQueue.quit();
        if (dispatcher != null) dispatcher.quit();
        // Banners are cleared at once and the dynamic view is stopped, so nothing keeps animating
        // after the threads quit.
        getViewBinding().topMultiEffectView.hideInstantly();
        getViewBinding().bottomMultiEffectView.hideInstantly();
        getViewBinding().dynamicEffectView.setEffectStopped(true);
    }

    /**
     * Teardown runs after the base class has handled its own destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    // Effects from the same sender/target pair, or any effect while the main queue is idle, go to the main queue
    private void enqueueEffect(EffectEntity entity) {
        // Null entities are dropped, and anything not taken by the main queue goes to the place
        // queue.
        if (entity == null) return;
        if (mainQueue.isKeyEmpty() || mainQueue.matchesKey(entity.getUserId(), entity.getTargetId()))
            mainQueue.submit(entity);
        else placeQueue.submit(entity);
    }

    /**
     * giftCount is stored as the repeat count string, so 5 becomes "5". The target avatar is not
     * set here; dispatchGift sets it for SVGA entries.
     */
    private EffectEntity buildGiftEffect(IMMessageChatRoomGiveGift bean, IMMessageChatRoomGiveGift.GiveGiftUser toUser, int giftCount) {
        EffectEntity entity = new EffectEntity();
        entity.setUserId(bean.getFromUser().getUserId());
        entity.setUserImg(bean.getFromUser().getAvatar());
        entity.setUserName(bean.getFromUser().getNickName());
        entity.setUserLevel(bean.getFromUser().getVipLevel());
        entity.setTargetId(toUser.getUserId());
        entity.setTargetName(toUser.getNickName());
        entity.setEffectId(bean.getGift().getId());
        entity.setBackImg(bean.getGift().getIconPackageUrl());
        entity.setEffectImg(GiftManager.getInstance().getIconUrl(bean.getGift().getId()));
        entity.setEffectName(bean.getGift().getName());
        entity.setRepeatCount(giftCount + "");
        return entity;
    }

    /**
     * Like buildGiftEffect but with no target id. The recipient count appears in the target name
     * instead.
     */
    private EffectEntity buildGroupEffect(IMMessageChatRoomGiveGift bean, int number, int giftCount) {
        EffectEntity entity = new EffectEntity();
        entity.setUserId(bean.getFromUser().getUserId());
        entity.setUserImg(bean.getFromUser().getAvatar());
        entity.setUserName(bean.getFromUser().getNickName());
        entity.setUserLevel(bean.getFromUser().getVipLevel());
        // With 5 recipients the target name reads "5人".
        entity.setTargetName(number + "人");
        entity.setEffectId(bean.getGift().getId());
        entity.setBackImg(bean.getGift().getIconPackageUrl());
        entity.setEffectImg(GiftManager.getInstance().getIconUrl(bean.getGift().getId()));
        entity.setEffectName(bean.getGift().getName());
        entity.setRepeatCount(giftCount + "");
        return entity;
    }

}
