/*
 * Holds the easing direction that ElasticInterpolator uses to pick its curve.
 */
package cn.lansarex.effectlib.utils.interpolator;

public class EasingType {

    public enum Type {
        IN, OUT, INOUT
    }
}
