/*
 * A queue thread for repeat-count effects. submit either folds a repeated entity into a per-key
 * count held in countMap or enqueues it. The worker renders queued entities only after markTag has
 * set the main or place flag, and then blocks in waitForWork until wakeUp. userId and targetId
 * track the sender/target pair of the latest submitted or still-pending entity, so renderEffect
 * can tell the view whether the pair changed and whether the queue drained.
 */
package cn.lansarex.effectlib.thread;

import android.text.TextUtils;

import cn.lansarex.effectlib.animation.QueueThread;
import cn.lansarex.effectlib.model.EffectEntity;
import cn.lansarex.effectlib.views.EffectMultiView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 描述：重复数量队列
 */
public class RepeatEffectThread extends QueueThread<EffectEntity> {
	private String userId,targetId;
	/**
	 * Set by markTag and cleared by resolveView. They are volatile because they are written by the
	 * caller and read on the worker.
	 */
	private volatile boolean mainTagSet,placeTagSet;
	private final Object pairLock = new Object();
	private final Map<String, Integer> countMap = Collections.synchronizedMap(new HashMap<>());// 管理倍数
	private volatile CountDownLatch latch;
	private RepeatListener listener;
	private final boolean enabled;// 重复特效是否有效

	public RepeatEffectThread(boolean enable,RepeatListener listener) {
		super("MultiplyThread");
		this.enabled = enable;
		this.listener = listener;
	}

	public interface RepeatListener {
		void onCountChanged(String key,int count);
		EffectMultiView getMainView();
		EffectMultiView getPlaceView();
	}

	// 标记要播放的特效队列（主页面或场景）
	public RepeatEffectThread markTag(String type){
		if (TextUtils.equals("mainTag", type)){
			mainTagSet = true;
		}else if(TextUtils.equals("placeTag", type)){
			placeTagSet = true;
		}
		// Strings other than "mainTag" and "placeTag" change nothing. The method returns this, so
		// markTag(...).wakeUp() can be chained.
		return this;
	}

	protected EffectMultiView resolveView(){
		// The main flag wins. If both flags are set, the place flag stays set for the next round.
		if(mainTagSet){
			mainTagSet = false;
			return null != listener ? listener.getMainView() : null;
		}else if(placeTagSet){
			placeTagSet = false;
			return null != listener ? listener.getPlaceView() : null;
		}
		return null;
	}

	private boolean hasPendingTag(){
		return mainTagSet || placeTagSet;
	}

	public boolean matchesKey(String userId,String targetId){
		return TextUtils.equals(userId, this.userId) && TextUtils.equals(targetId,this.targetId);
	}

	public boolean isKeyEmpty(){
		return TextUtils.isEmpty(userId) || TextUtils.isEmpty(targetId);
	}

	@Override
	public void waitForWork() throws InterruptedException {
		// A fresh latch is created on every call, so wakeUp releases only the latest one. A wakeUp
		// made before this assignment hits the old, already-released latch and is lost, unless a
		// tag is pending, in which case the wait is skipped.
		CountDownLatch current = new CountDownLatch(1);
		latch = current;
		if(!hasPendingTag()){
			current.await();
		}
	}

	@Override
	public void wakeUp() {
		if(null != latch)latch.countDown();
	}

	@Override
	protected void processNext() throws InterruptedException {
		// With no tag pending, the call returns at once without touching the queue.
		if(hasPendingTag()){
			EffectEntity nextEffect = take();
			renderEffect(resolveView(),nextEffect);
			waitForWork();
		}
	}

	/**
	 *
	 * @param entity 特效信息实体
	 */
	public void submit(EffectEntity entity){
		synchronized (pairLock) {
			this.userId = entity.getUserId();
			this.targetId = entity.getTargetId();
			// The first entity for a key is enqueued. Later ones only bump the count, so they are
			// not rendered again.
			if(!handleRepeat(entity)){
				enqueue(entity);
			}
		}
	}

	protected void renderEffect(EffectMultiView view,EffectEntity entity){
		if(null != view){
			String key = entity.getLruCacheKey();
			// Uses the accumulated count for the key, or the entity's own repeat count when
			// counting is disabled or the key is absent.
			int count = getCountOrDefault(key,entity.getRepeatCount());
			boolean different;
			boolean drained;
			synchronized (pairLock) {
				different = !matchesKey(entity.getUserId(),entity.getTargetId());
				// drained is checked after take removed this entity. When the queue is empty the
				// pair is cleared, so the next submission counts as different; otherwise the pair
				// is set to this entity's.
				drained = null == queue || queue.size() <= 0;
				userId = drained ? null : entity.getUserId();
				targetId = drained ? null : entity.getTargetId();
			}
			view.showEffect(entity, key, count, different, drained);
		}
	}

	/**
	 * 是否为重复特效，更新重复特效倍数
	 * @param entity 特效实体
	 * @return 是否为重复特效
	 */
	protected boolean handleRepeat(EffectEntity entity){
		if(isDisabled())return false;
		synchronized (countMap) {
			String key = entity.getLruCacheKey();
			int repeatCount = entity.getRepeatCount();
			// Example: first submit for key k with repeat 2 reads 0, so it is not a repeat, k
			// becomes 2, and the entity is enqueued. A second submit with repeat 3 reads 2, calls
			// onCountChanged(k, 5), stores 5, and returns true. When disabled, every entity is
			// enqueued.
			int totalCount = readCount(key,0);
			boolean isRepeat = totalCount != 0;
			if(isRepeat && null != listener) listener.onCountChanged(key,totalCount + repeatCount);
			putCount(key,totalCount + repeatCount);
			return isRepeat;
		}
	}

	private boolean isDisabled(){
		return !enabled;
	}

	private Integer getCountOrDefault(String key,Integer defValue){
		if(isDisabled())return defValue;
		synchronized (countMap){
			return readCount(key, defValue);
		}
	}

	// 将该 key 的计数重置为 0，返回之前的计数
	public Integer getCount(String lruKey){
		if(isDisabled())return 0;
		synchronized (countMap){
			// Map.put returns the previous value, so this yields null when the key was never
			// counted.
			return putCount(lruKey, 0);
		}
	}

	private Integer readCount(String key,Integer defValue){
		return countMap.get(key) != null
				? countMap.get(key) : defValue;
	}

	private Integer putCount(String key, Integer value){
		return countMap.put(key,value);
	}


}
