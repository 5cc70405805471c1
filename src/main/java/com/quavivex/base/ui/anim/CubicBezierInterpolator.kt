/*
 * Interpolator that maps an animation's time fraction to progress along a cubic Bézier easing
 * curve.
 */
package com.quavivex.base.ui.anim

import android.view.animation.Interpolator

/**
 * 三次贝塞尔插值器，控制点为 (x1, y1)、(x2, y2)，首尾固定在 (0, 0) 和 (1, 1)
 *
 * 由输入的时间比例 x 反解曲线参数 t，再求 y。求解精度随动画时长 duration（毫秒）变化：时长越长，精度越高。
 */
class CubicBezierInterpolator(
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float,
    duration: Long
) : Interpolator {

    /**
     * Power-form coefficients, x(t) = ((ax·t + bx)·t + cx)·t, and the same for y. For control
     * points (0.25, 0.1) and (0.25, 1.0): cx = 0.75, bx = -0.75, ax = 1.0.
     */
    private val cx = 3.0 * x1
    private val bx = 3.0 * (x2 - x1) - cx
    private val ax = 1.0 - cx - bx
    private val cy = 3.0 * y1
    private val by = 3.0 * (y2 - y1) - cy
    private val ay = 1.0 - cy - by
    private val epsilon = 1.0 / (200.0 * duration.coerceAtLeast(1L))

    private fun sampleX(t: Double) = ((ax * t + bx) * t + cx) * t

    private fun sampleY(t: Double) = ((ay * t + by) * t + cy) * t

    private fun sampleDerivativeX(t: Double) = (3.0 * ax * t + 2.0 * bx) * t + cx

    private fun solveX(x: Double): Double {
        // Newton's method first, falling back to bisection when the slope is too flat.
        var t = x
        // Newton iteration starts from t = x and stops after at most eight steps.
        for (i in 0 until 8) {
            val error = sampleX(t) - x
            if (Math.abs(error) < epsilon) return t
            val d = sampleDerivativeX(t)
            // A slope near zero would make the step huge, so the loop stops and bisection takes
            // over.
            if (Math.abs(d) < 1e-6) break
            t -= error / d
        }
        var lo = 0.0
        var hi = 1.0
        t = x
        // Inputs outside 0..1 are clamped to the ends of the curve before bisection.
        if (t < lo) return lo
        if (t > hi) return hi
        while (lo < hi) {
            val value = sampleX(t)
            if (Math.abs(value - x) < epsilon) return t
            if (x > value) lo = t else hi = t
            // The next guess is the midpoint of the narrowed interval; once the interval is
            // narrower than epsilon, the last midpoint is returned.
            t = (hi - lo) / 2.0 + lo
            if (hi - lo < epsilon) break
        }
        return t
    }

    override fun getInterpolation(input: Float): Float {
        return sampleY(solveX(input.toDouble())).toFloat()
    }
}
