/*
 * Dispatcher thread that plays queued effects of type "1" on one DynamicEffectView, one at a time.
 * dispatch queues matching entities, and the worker consumes one and hands it to the view. It then
 * blocks on a fresh latch until wakenLock finds the view idle and releases it.
 */
package cn.lansarex.effectlib.presenter;

import android.text.TextUtils;

import cn.lansarex.effectlib.model.EffectEntity;
import cn.lansarex.effectlib.utils.DispatcherThread;
import cn.lansarex.effectlib.views.DynamicEffectView;

import java.lang.ref.SoftReference;
import java.util.concurrent.CountDownLatch;

public class EffectDynamicThread extends DispatcherThread<EffectEntity> {

    /**
     * A soft reference lets the view be reclaimed under memory pressure, so every use checks for a
     * cleared reference.
     */
    private SoftReference<DynamicEffectView> mViewRef;
    private volatile CountDownLatch mCountDownLatch;

    public EffectDynamicThread(DynamicEffectView view) {
        super("DynamicThread");
        mViewRef = new SoftReference<>(view);
    }

    protected boolean possessViewHolder() {
        return mViewRef != null && mViewRef.get() != null && !mViewRef.get().isPlaying();
    }

    @Override
    public void dispatch(EffectEntity effectEntity) {
        // Any other effect type is dropped without being queued.
        switch (effectEntity.getEffectType()) {
            case "1":
                produce(effectEntity);
                break;
        }
    }

    @Override
    public void waitLock() throws InterruptedException {
        mCountDownLatch = new CountDownLatch(1);
        mCountDownLatch.await();
    }

    @Override
    public void wakenLock() {
        if (mCountDownLatch == null) return;
        // The wait is released only while the view is still reachable and no longer playing.
        if (possessViewHolder()) {
            mCountDownLatch.countDown();
        }
    }

    @Override
    protected void doInBackground() throws InterruptedException {
        EffectEntity effectEntity = consume();
        CountDownLatch latch = new CountDownLatch(1);
        // The latch is published before playback starts, so a wakenLock fired while playEffect
        // runs releases this wait instead of being lost.
        mCountDownLatch = latch;
        stepToEffectView(effectEntity);
        latch.await();
    }

    protected void stepToEffectView(EffectEntity effectEntity) {
        if (TextUtils.equals(effectEntity.getEffectType(), "1")) {
            if (mViewRef != null) {
                DynamicEffectView dynamicView = mViewRef.get();
                if (dynamicView != null) {
                    dynamicView.playEffect(effectEntity);
                }
            }
        }
    }

}
