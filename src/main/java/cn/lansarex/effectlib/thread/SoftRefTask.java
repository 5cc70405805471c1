/*
 * The base for Runnables that hold their target through a SoftReference. get returns null once the
 * reference is cleared, so check isAlive first.
 */
package cn.lansarex.effectlib.thread;

import java.lang.ref.SoftReference;

/**
 * 描述：软引用任务
 */
public abstract class SoftRefTask<T> implements Runnable{
	protected SoftReference<T> ref;

	protected SoftRefTask(T object){
		ref = new SoftReference<>(object);
	}

	protected boolean isAlive(){
		return ref.get() != null;
	}

	protected T get(){
		return ref.get();
	}
}
