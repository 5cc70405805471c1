/*
 * Selects which end of an easing curve eases: start, end or both.
 */
package cn.lansarex.effectlib.animation.interpolator;

public class Easing {

	public enum EaseMode {
		IN, OUT, INOUT
	}
}
