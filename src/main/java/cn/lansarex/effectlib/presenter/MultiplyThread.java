/*
 * Queues gift effects for up to two display slots and counts combos of repeated gifts. dispatch
 * records sender and receiver. When combos are enabled, a gift whose key already has a count is
 * folded into that count through the callback instead of being queued. The worker takes a queued
 * effect only while a slot is marked free, claiming the main slot before the placeholder slot,
 * then shows the effect and waits. stepToViewHolder(tag) frees a slot and wakenLock releases the
 * wait.
 */
package cn.lansarex.effectlib.presenter;

import android.text.TextUtils;

import cn.lansarex.effectlib.model.EffectEntity;
import cn.lansarex.effectlib.utils.DispatcherThread;
import cn.lansarex.effectlib.views.EffectMultiView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 处理多动画特效
 */
public class MultiplyThread extends DispatcherThread<EffectEntity> {

    public static final String MAIN_VIEW_TAG = "mainTag";
    public static final String PLACE_VIEW_TAG = "placeTag";

    //特效的连击计数
    private final Map<String, Integer> mLruMultiCounts = Collections.synchronizedMap(new HashMap<>());

    private final boolean mMultiElement;
    private volatile boolean mainViewHolder; //暂定为主屏幕控制
    private volatile boolean placeViewHolder; //暂定为占位Widget

    private volatile CountDownLatch mCountDownLatch;

    private String fromUserId;//特效赠送者用户ID
    private String targetUserId;//特效接受者用户ID

    private MultiplyThreadCallBack callBack;

    public MultiplyThread(boolean multi, MultiplyThreadCallBack callBack) {
        super("MultiplyThread");
        mMultiElement = multi;
        this.callBack = callBack;
    }

    /**
     * Marks a slot free, while an unknown tag changes nothing, and returns this for chaining.
     */
    public MultiplyThread stepToViewHolder(String tag) {
        if (TextUtils.equals(MAIN_VIEW_TAG, tag)) {
            mainViewHolder = true;
        } else if (TextUtils.equals(PLACE_VIEW_TAG, tag)) {
            placeViewHolder = true;
        }
        return this;
    }

    /**
     * Claims one free slot, main first, and clears its flag so it is not handed out twice; returns
     * null when the callback is absent.
     */
    protected EffectMultiView stepToViewHolder() {
        if (mainViewHolder) {
            mainViewHolder = false;
            return callBack != null ? callBack.getTopMultiplyView() : null;
        } else if (placeViewHolder) {
            placeViewHolder = false;
            return callBack != null ? callBack.getBottomMultiplyView() : null;
        }
        return null;
    }

    private boolean possessViewHolder() {
        return mainViewHolder || placeViewHolder;
    }

    /**
     * @param fromUserId   赠送者ID
     * @param targetUserId 接受者ID
     */
    public boolean isSameGive(String fromUserId, String targetUserId) {
        return TextUtils.equals(fromUserId, this.fromUserId) && TextUtils.equals(targetUserId, this.targetUserId);
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(this.fromUserId) || TextUtils.isEmpty(this.targetUserId);
    }

    @Override
    public void dispatch(EffectEntity effectEntity) {
        this.fromUserId = effectEntity.getUserId();
        this.targetUserId = effectEntity.getTargetId();
        if (dispatchRepeatElement(effectEntity)) return;
        produce(effectEntity);
    }

    @Override
    public void waitLock() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        mCountDownLatch = latch;
        // Waiting is skipped when a slot is already free, so the worker can show the next effect
        // at once.
        if (!possessViewHolder()) {
            latch.await();
        }
    }

    @Override
    public void wakenLock() {
        if (mCountDownLatch == null) return;
        mCountDownLatch.countDown();
    }

    @Override
    protected void doInBackground() throws InterruptedException {
        if (!possessViewHolder()) return;
        EffectEntity effectEntity = consume();
        stepToEffectView(stepToViewHolder(), effectEntity);
        waitLock();
    }

    protected void stepToEffectView(EffectMultiView multiView, EffectEntity effectEntity) {
        if (multiView != null) {
            // 判断缓存LruKey
            String lruKey = effectEntity.getLruCacheKey();
            // The last two flags tell whether sender and receiver differ from the pair recorded by
            // dispatch or by the previous show, and whether the queue is now empty.
            multiView.showEffect(
                    effectEntity,
                    lruKey,
                    getSynchronizedCounts(lruKey, effectEntity.getRepeatCount()),
                    !isSameGive(effectEntity.getUserId(), effectEntity.getTargetId()),
                    mQueue != null && mQueue.size() > 0 ? false : true
            );
            // Sender and receiver are kept only while more effects are queued, and clearing them
            // makes isEmpty true.
            fromUserId = mQueue != null && mQueue.size() > 0 ? effectEntity.getUserId() : null;
            targetUserId = mQueue != null && mQueue.size() > 0 ? effectEntity.getTargetId() : null;
        }
    }

    /**
     * Example: a first gift with key k and repeat count 1 finds 0, stores 1 and returns false, so
     * it is queued. A second gift with count 3 finds 1, calls updateMultiplyView(k, 4), stores 4
     * and returns true, so it is not queued.
     */
    protected boolean dispatchRepeatElement(EffectEntity effectEntity) {
        // With combos disabled every gift is queued and no count is stored.
        if (repeatInterceptor())
            return false;
        synchronized (mLruMultiCounts) {
            String repeatCacheKey = effectEntity.getLruCacheKey();
            int increment = effectEntity.getRepeatCount();
            int multiCount = getMultiCounts(repeatCacheKey, 0);
            boolean repeat = multiCount != 0;
            if (repeat && callBack != null) {
                callBack.updateMultiplyView(repeatCacheKey, multiCount + increment);
            }
            putMultiCounts(repeatCacheKey,
                    multiCount + increment);
            return repeat;
        }
    }

    private boolean repeatInterceptor() {
        return !mMultiElement;
    }

    /**
     * Falls back to the given default, the entity's own repeat count at its call site, when combos
     * are disabled or the key has no stored count.
     */
    private Integer getSynchronizedCounts(String cacheKey, Integer defaultValue) {
        if (repeatInterceptor())
            return defaultValue;
        synchronized (mLruMultiCounts) {
            return getMultiCounts(cacheKey, defaultValue);
        }
    }

    /**
     * Resets the key's count to 0 and returns the previous value, null if none, so the next gift
     * with that key is queued again rather than merged; returns 0 when combos are disabled.
     */
    public Integer putSynchronizedCounts(String cacheKey) {
        if (repeatInterceptor())
            return 0;
        synchronized (mLruMultiCounts) {
            return putMultiCounts(cacheKey, 0);
        }
    }

    private Integer getMultiCounts(String cacheKey, Integer defaultValue) {
        return mLruMultiCounts.get(cacheKey) != null ?
                mLruMultiCounts.get(cacheKey) : defaultValue;
    }

    private Integer putMultiCounts(String cacheKey, Integer count) {
        return mLruMultiCounts.put(cacheKey, count);
    }

    public interface MultiplyThreadCallBack {

        EffectMultiView getTopMultiplyView();

        EffectMultiView getBottomMultiplyView();

        /**
         * 分发多赠礼效果
         */
        void updateMultiplyView(String giftId, int repeatCount);
    }

}
