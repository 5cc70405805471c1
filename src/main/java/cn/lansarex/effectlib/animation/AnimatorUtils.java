/*
 * Helpers that build ObjectAnimators from PropertyValuesHolders. For example, createAnimator(view,
 * 300, alphaHolder(0f, 1f), scaleXHolder(0.5f, 1f)) fades and stretches the view together over 300
 * ms, with each holder's property resolved to a setter on the target.
 */
package cn.lansarex.effectlib.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

public class AnimatorUtils {

	/** holder 只针对View设计的属性、方法命名生效的 */
	public static ObjectAnimator createAnimator(
			Object target,long duration,
			PropertyValuesHolder... holders){
		return ObjectAnimator.ofPropertyValuesHolder(target,holders)
				.setDuration(duration);
	}

	public static PropertyValuesHolder alphaHolder(float... values){
		return PropertyValuesHolder.ofFloat("Alpha",values);
	}

	public static PropertyValuesHolder scaleXHolder(float... values){
		return PropertyValuesHolder.ofFloat("scaleX",values);
	}

	public static PropertyValuesHolder scaleYHolder(float... values){
		return PropertyValuesHolder.ofFloat("scaleY",values);
	}

}
