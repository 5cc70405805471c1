/*
 * Static helpers that build one PropertyValuesHolder per view property (alpha, scale and
 * translation on each axis) and merge any number of them into a single ObjectAnimator. All the
 * given properties then animate together on one target over one duration. Each holder takes its
 * keyframe values in order, for example ofAlpha(0f, 1f) fades from transparent to opaque.
 */
package cn.lansarex.effectlib.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

public class EffectAnimator {
    private static ObjectAnimator ofAnimator(Object target, PropertyValuesHolder... values) {
        return ObjectAnimator.ofPropertyValuesHolder(target, values);
    }

    public static ObjectAnimator ofAnimator(Object target, long duration, PropertyValuesHolder... values) {
        return ObjectAnimator.ofPropertyValuesHolder(target, values).setDuration(duration);
    }

    /**
     * alpha变化
     */
    public static PropertyValuesHolder ofAlpha(float... values) {
        // ObjectAnimator builds the setter name by capitalizing the first letter, so "Alpha" still
        // resolves to setAlpha on the target.
        return PropertyValuesHolder.ofFloat("Alpha", values);
    }

    /**
     * 缩放X
     */
    public static PropertyValuesHolder ofScaleX(float... values) {
        return PropertyValuesHolder.ofFloat("scaleX", values);
    }

    /**
     * 缩放Y
     */
    public static PropertyValuesHolder ofScaleY(float... values) {
        return PropertyValuesHolder.ofFloat("scaleY", values);
    }

    /**
     * 移动X
     */
    public static PropertyValuesHolder ofTranslationX(float... values) {
        return PropertyValuesHolder.ofFloat("translationX", values);
    }

    /**
     * 移动Y
     */
    public static PropertyValuesHolder ofTranslationY(float... values) {
        return PropertyValuesHolder.ofFloat("translationY", values);
    }
}
