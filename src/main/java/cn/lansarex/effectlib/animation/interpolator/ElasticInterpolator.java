/*
 * An elastic interpolator that overshoots and oscillates with exponentially shrinking or growing
 * swings, chosen by mode. Inputs of 0 and of 1 or more are pinned to 0 and 1. Clamping of
 * amplitude and period happens on local copies, so the fields keep the constructor values.
 */
package cn.lansarex.effectlib.animation.interpolator;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
	private Easing.EaseMode mode;
	private float amplitude;
	private float period;

	public ElasticInterpolator(Easing.EaseMode mode,float amplitude,float period){
		this.mode = mode;
		this.amplitude = amplitude;
		this.period = period;
	}

	@Override
	public float getInterpolation(float input) {
		if (input == 0) {
			return 0;
		}

		if (input >= 1) {
			return 1;
		}

		// A null mode, or one not matched below, falls through to return 0.
		if (mode == Easing.EaseMode.IN) {
			return easeIn(input, amplitude, period);
		}
		else if (mode == Easing.EaseMode.OUT) {
			return easeOut(input, amplitude, period);
		}
		else if (mode == Easing.EaseMode.INOUT) {
			return easeInOut(input, amplitude, period);
		}
		return 0;
	}

	/**
	 * A period of 0 is replaced by a default. An amplitude below 1 becomes 1 with phase p/4;
	 * otherwise the phase is taken from asin(1/a). s is shifted to s-1, so the 2^(10(s-1))
	 * envelope grows towards 1 as s nears 1.
	 */
	private float easeIn(float s, float a, float p) {
		float ss;
		if (p == 0) {
			p = 0.3f;
		}
		if (a == 0 || a < 1) {
			a = 1;
			ss = p / 4;
		} else {
			ss = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
		}
		return (float) -(a * Math.pow(2, 10 * (s -= 1)) * Math.sin((s - ss) * (2 * Math.PI) / p));
	}

	/**
	 * Mirror of easeIn, with the envelope decaying. Example with s=0.5, a=1, p=0.3: ss=0.075, and
	 * 2^-5=0.03125. The sine argument (0.425)*2π/0.3 reduces to 5π/6, whose sine is 0.5, so the
	 * result is 0.03125*0.5+1 = 1.015625.
	 */
	private float easeOut(float s, float a, float p) {
		float ss;
		if (p == 0) {
			p = 0.3f;
		}
		if (a == 0 || a < 1) {
			a = 1;
			ss = p / 4;
		} else {
			ss = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
		}
		return (float) (a * Math.pow(2, -10 * (s)) * Math.sin((s - ss) * (2 * Math.PI) / p) + 1);
	}

	private float easeInOut(float s, float a, float p) {
		float ss;
		if (p == 0) {
			p = 0.45000002f;
		}
		if (a == 0 || a < 1) {
			a = 1;
			ss = p / 4;
		} else {
			ss = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
		}
		// s is doubled. The first half is half of an ease-in curve and the second half is half of
		// an ease-out curve plus 1, so the two halves meet around 0.5.
		if ((s *= 2) < 1) {
			return (float) (-0.5 * (a * Math.pow(2, 10 * (s -= 1)) * Math.sin((s - ss) * (2 * Math.PI) / p)));
		} else {
			return (float) (a * Math.pow(2, -10 * (s -= 1)) * Math.sin((s - ss) * (2 * Math.PI) / p) * 0.5 + 1);
		}
	}
}
