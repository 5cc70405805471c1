/*
 * Base for Runnables acting on a view held only through a SoftReference, so subclasses check
 * whetherSoftView before using getSoftView.
 */
package cn.lansarex.effectlib.presenter;

import java.lang.ref.SoftReference;

public abstract class EffectViewRunnable<T> implements Runnable {

    protected SoftReference<T> mViewReference;

    protected EffectViewRunnable(T t) {
        mViewReference = new SoftReference<>(t);
    }

    protected boolean whetherSoftView() {
        return mViewReference.get() != null;
    }

    protected T getSoftView() {
        return mViewReference.get();
    }

}
