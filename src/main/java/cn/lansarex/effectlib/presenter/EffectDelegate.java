/*
 * Callbacks through which an effect player reports parsing, playback steps and closing.
 */
package cn.lansarex.effectlib.presenter;

/**
 * 特效回调生命周期
 */
public interface EffectDelegate<T> {

    void parse(T t);

    void close(boolean clear);

    void onStart();

    void onPause();

    void onStep(T object);

    void onRepeat();

    void onFinished();
}
