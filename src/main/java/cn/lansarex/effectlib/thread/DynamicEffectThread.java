/*
 * A queue thread for dynamic effects. submit enqueues only entities of effect type "1", and
 * processNext blocks on the queue and hands each entity to the listener on this worker thread.
 * waitForWork and wakeUp form a one-shot handshake guarded by wakeLock. dispatchToView plays an
 * entity on the view, which is held through a SoftReference.
 */
package cn.lansarex.effectlib.thread;

import android.text.TextUtils;

import cn.lansarex.effectlib.animation.QueueThread;
import cn.lansarex.effectlib.model.EffectEntity;
import cn.lansarex.effectlib.views.DynamicEffectView;

import java.lang.ref.SoftReference;
import java.util.concurrent.CountDownLatch;

/**
 * 描述：动画显示队列
 */
public class DynamicEffectThread extends QueueThread<EffectEntity> {
	private SoftReference<DynamicEffectView> viewRef;
	private EffectListener listener;
	private CountDownLatch latch;
	private final Object wakeLock = new Object();
	/**
	 * Remembers a wakeUp that arrived while no latch was waiting, so the next waitForWork returns
	 * at once instead of blocking.
	 */
	private boolean wakePending;

	public interface EffectListener{
		void onEffect(EffectEntity entity);
	}

	public DynamicEffectThread(DynamicEffectView view,EffectListener listener) {
		super("DynamicThread");
		this.viewRef = new SoftReference<>(view);
		this.listener = listener;
	}

	@Override
	public void waitForWork() throws InterruptedException {
		CountDownLatch current;
		synchronized (wakeLock) {
			if (wakePending) {
				wakePending = false;
				return;
			}
			latch = new CountDownLatch(1);
			current = latch;
		}
		current.await();
	}

	@Override
	public void wakeUp() {
		// Wakes nothing while the view is gone or still playing, since isViewAlive is true only
		// when the view exists and is not playing.
		if(!isViewAlive())return;
		synchronized (wakeLock) {
			if(null != latch && latch.getCount() > 0)latch.countDown();
			else wakePending = true;
		}
	}

	protected boolean isViewAlive(){
		return viewRef != null && viewRef.get() != null && !viewRef.get().isPlaying();
	}

	@Override
	protected void processNext() throws InterruptedException {
		EffectEntity nextEffect = take();
		if (nextEffect == null) return;
		// onEffect runs on this worker thread, not the caller's.
		if(null != listener)listener.onEffect(nextEffect);
	}

	/**
	 *
	 * @param entity 效果信息
	 */
	public void submit(EffectEntity entity){
		String effectType = entity.getEffectType();
		// Entities of any type other than "1" are silently dropped.
		switch (effectType){
			case "1":
				enqueue(entity);
				break;
		}
	}

	public void dispatchToView(EffectEntity entity){
		if(TextUtils.equals(entity.getEffectType(), "1")){
			if(null != viewRef){
				DynamicEffectView view = viewRef.get();
				if(null != view)view.playEffect(entity);
			}
		}
	}

	@Override
	public void quit() {
		listener = null;
		// listener is cleared first, so an entity taken during shutdown is not delivered.
		super.quit();
	}
}
