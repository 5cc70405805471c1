/*
 * Maps animation progress to an elastic curve: a sine wave whose swing is scaled by an exponential
 * envelope, so the value overshoots and oscillates before settling. The type chooses whether the
 * oscillation happens at the start (IN), at the end (OUT) or on both sides of the middle (INOUT).
 * Amplitude sets the overshoot and period sets the wavelength in progress units. The ends are
 * pinned, so progress 0 maps exactly to 0 and progress 1 maps exactly to 1.
 */
package cn.lansarex.effectlib.utils.interpolator;

import android.view.animation.Interpolator;

import cn.lansarex.effectlib.utils.interpolator.EasingType.Type;

public class ElasticInterpolator implements Interpolator {


    private Type type;
    private float amplitude, period;


    public ElasticInterpolator(Type type, float amplitude, float period) {
        this.type = type;
        this.amplitude = amplitude;
        this.period = period;
    }

    /**
     *
     * @param input 只能为0到1
     * @return 动画的整体进度
     */
    @Override
    public float getInterpolation(float input) {

        // Exact endpoints skip the formulas; for IN, input 0 would otherwise give about 2^-10
        // times the sine instead of 0. A null type falls through to the final return of 0.
        if ( input == 0 ) {
            return 0;
        } else if ( (input >= 1)) {
           return 1;
        } else if (type == Type.IN) {
            return in(input, amplitude, period);
        } else if (type == Type.OUT) {
            return out(input, amplitude, period);
        } else if (type == Type.INOUT) {
            return inout(input, amplitude, period);
        }

        return 0;
    }

    /**
     * 弹性缓入，幅值 amplitude，周期 period
     */
    private float in(float input, float amplitude, float period) {
        float a = amplitude;
        float p = period;
        float s;

        // A period of 0 would divide by zero in the sine argument, so it falls back to 0.3.
        if ( p == 0){
            p=0.3f;
        }


        // For an amplitude of at least 1, s is the phase shift that makes a·sin reach exactly 1 at
        // the end of the curve. With a = 1 it equals p/(2π)·asin(1) = p/4, the same as the else
        // branch, which also raises any smaller amplitude to 1.
        if ( a != 0 && ! (a < 1) ) {
            s=(float) ((p / (2.0 * Math.PI))* Math.asin(1/a));
        }else {
            a = 1;
            s = p / 4;
        }

        // Input is shifted to input − 1 inside the power, so the envelope rises from 2^-10 at the
        // start to 1 at the end; at input 0.5 it is 2^-5 = 1/32.
        return (float) -( a * Math.pow(2,10.0f * (input-=1.0f)) * Math.sin((input-s)*(2.0*Math.PI)/p));

    }
    /**
     * 弹性缓出，幅值 amplitude，周期 period
     */
    private float out(float input, float amplitude, float period) {
        float a = amplitude;
        float p = period;
        float s;

        if ( p == 0){
            p=0.3f;
        }


        if ( a != 0 && ! (a < 1) ) {
            s=(float) ((p / (2.0 * Math.PI))* Math.asin(1/a));
        }else {
            a = 1;
            s = p / 4;
        }

        // The mirror of in: the envelope 2^(−10·input) decays from 1 to about 1/1024, and adding 1
        // makes the curve settle around 1 instead of 0.
        return (float) (a * Math.pow(2,-10.0f * input) * Math.sin((input - s) * (2.0 * Math.PI) / p ) + 1 );
    }


    /**
     * 弹性缓入缓出，幅值 amplitude，周期 period
     */
    private float inout(float input, float amplitude, float period) {

        float a = amplitude;
        float p = period;
        float s;

        if ( p == 0 ){
            p = 0.45000002f;
        }

        if ( a != 0 && !(a < 1) ) {
            s = (float) ((p / (2.0 * Math.PI)) * Math.asin(1 / a));
        } else {
            a = 1;
            s = p / 4;
        }

        // Input is doubled so the first half (0 to 0.5) runs the in curve and the second half runs
        // the out curve, each scaled by 0.5. The out half adds 1, so it ends at 1. For example,
        // input 0.25 becomes 0.5 here and then −0.5 inside the power.
        if ( (input *= 2.0f) < 1 ) {
            return (float) (-0.5 * (a * Math.pow(2,10.0f * (input-=1)) * Math.sin( (input - s) * (2.0 * Math.PI) / p)));
        }

        return (float) (a * Math.pow(2,-10.0f * (input-=1)) * Math.sin( (input - s) * (2.0 * Math.PI) / p ) * 0.5 + 1);

    }


}
