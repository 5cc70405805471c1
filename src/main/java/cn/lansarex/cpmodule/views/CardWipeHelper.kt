/*
 * Animates a swipeable card stack from one signed progress value, where negative means left (pass)
 * and positive means right (like). For each value, the top card (last in the list) tilts around a
 * pivot far below it, the card under it grows toward full scale and elevation, and the matching
 * indicator fades in and slides while the other is hidden. updateWipeProgress applies this during
 * a drag. On release, settleCard chooses between springing back and flying off, and wipeCard
 * throws the card from code. Each animation suspends until its ValueAnimator ends: true means the
 * card left, false means it returned.
 */
package cn.lansarex.cpmodule.views

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.doOnEnd
import com.quavivex.base.ext.dpToPxFloat
import com.quavivex.base.ext.dpToPxFloatAlt
import com.quavivex.base.ui.wipe.CardAnimStyle
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.ln
import kotlinx.coroutines.suspendCancellableCoroutine

class CardWipeHelper(private val ivLike: View, private val ivPass: View) : CardAnimStyle {

    /**
     * Resting scale of the card under the top one; updateStack grows it from here to 1 as
     * |progress| goes from 0 to 1.
     */
    private var restScale = 0.95f

    /**
     * Width of ivPass's parent, read on the first left-side update and cached; 0 means it has not
     * been read yet.
     */
    private var parentWidth = 0f
    /**
     * Fling threshold in pixels per second; settleCard treats slower releases as drags and decides
     * those by distance alone.
     */
    private val minFlingVelocity =
        ViewConfiguration.get(AppContextHolder.stringRes.context).scaledMinimumFlingVelocity

    /**
     * Progress 0 takes the left (pass) branch of updateCardTransform, which hides ivLike.
     */
    override fun updateWipeProgress(progress: Float, childViews: List<View>) {
        updateStack(progress, childViews)
        updateCardTransform(progress > 0, progress)
    }

    companion object {
        val maxElevation = 1.dpToPxFloatAlt()
        val minElevation = 0.5f.dpToPxFloat()
    }

    /**
     * The last view is the top card and the one before it is the next card; with one view only the
     * top card moves, and with none nothing changes.
     */
    private fun updateStack(progress: Float, list: List<View>) {
        val listSize = list.size
        if (listSize <= 0) return
        val alMax = list[listSize - 1]
        val alCenter = list.getOrNull(listSize - 2)
        // The top card swings around a pivot far below its center
        alMax.pivotX = alMax.width / 2f
        alMax.pivotY = alMax.height.times(4f)
        // Rotation is asin(progress·w / 4h), so the top edge moves about progress·width along a
        // circle of radius 4·height; e.g. w=300, h=400, progress 0.5 gives asin(150/1600) ≈ 5.4°.
        alMax.rotation =
            Math.toDegrees(asin(progress * alMax.width / (alMax.height.times(4f).toDouble())))
                .toFloat()
        if (alCenter != null) {
            // E.g. progress 0.5 gives 0.95 + 0.05·0.5 = 0.975; from |progress| 1 onward it stays
            // at 1.
            val scaleTop = minOf(1f, restScale + (1 - restScale) * abs(progress))
            alCenter.pivotX = alCenter.width / 2f
            alCenter.pivotY = alCenter.height / 2f
            alCenter.scaleX = scaleTop
            alCenter.scaleY = scaleTop

            // Elevation rises linearly from minElevation to maxElevation and is capped once
            // |progress| reaches 1.
            alCenter.elevation =
                minElevation + (maxElevation - minElevation) * minOf(1F, abs(progress))
        }
    }

    private fun updateCardTransform(wipeRight: Boolean, progress: Float) {
        if (wipeRight) {
            // This works out to ivLike.left / 2, so at full alpha the icon moves left by half its
            // left offset, e.g. left 200 px gives 100 px.
            val wipeActiveWidth = (ivLike.width + ivLike.left) / 2f - ivLike.width / 2f
            // Alpha reaches 1 at progress 0.35, the same distance at which a slow release flies
            // the card off.
            val likeAlpha = maxOf(0F, minOf(1F, progress / 0.35f))
            ivLike.alpha = likeAlpha
            ivLike.translationX = -wipeActiveWidth * likeAlpha
            ivPass.alpha = 0f

        } else {
            if (parentWidth == 0f) {
                val parentLayout = ivPass.parent as ViewGroup
                parentWidth = (parentLayout.width).toFloat()
            }
            val wipeActiveWidth = parentWidth / 2f - ivPass.width / 2f
            val passAlpha = maxOf(0F, minOf(1F, -progress / 0.35f))
            ivPass.alpha = passAlpha
            ivPass.translationX = wipeActiveWidth * passAlpha
            ivLike.alpha = 0f
        }
    }

    /**
     * Returns true if the card animates off-screen and false if it springs back; an empty list
     * returns false without animating.
     */
    override suspend fun settleCard(progress: Float, velocity: Float, views: List<View>): Boolean {
        if (views.size <= 0) return false
        // Slow release: decide by distance; fling: decide by direction and speed
        return if (abs(velocity) < minFlingVelocity) {
            if (abs(progress) < 0.35f) {
                animateWithOvershoot(progress, velocity, views=views)
            } else {
                animateToEdge(progress, velocity, views=views)
            }
        } else {
            // A fling in the same direction as the offset can still spring back if it is tiny.
            // E.g. progress 0.05 at 80 px/s gives 0.05 + 0.08 = 0.13 < 0.15, so it returns, while
            // at 200 px/s the sum is 0.25 and the card flies off.
            if (progress * velocity > 0) {
                if (abs(progress) + abs(velocity) / 1000 < 0.15f) {
                    animateWithOvershoot(progress, velocity, views)
                } else {
                    animateToEdge(progress, velocity, views)
                }
            } else {
                // A fling against the offset always brings the card back.
                animateWithOvershoot(progress, velocity, views)
            }
        }
    }

    /**
     * Only the sign of direction is used; the card animates from 0 to ±1.5 over 400 ms, and true
     * is resumed at the end.
     */
    override suspend fun wipeCard(direction: Int, views: List<View>): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val animator = ValueAnimator.ofFloat(0f, (direction / abs(direction)) * 1.5f)
            animator.addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                updateStack(progress, views)
                updateCardTransform(direction > 0, progress)
            }
            animator.duration = 400
            animator.doOnEnd { continuation.resume(true) }
            animator.start()
        }
    }

    /**
     * A null view still clears both indicators.
     */
    override fun resetCard(view: View?) {
        if (view != null) {
            view.elevation = minElevation
            view.rotation = 0f
            view.pivotX = view.width / 2f
            view.pivotY = view.height / 2f
            view.scaleX = restScale
            view.scaleY = restScale
        }
        ivLike.alpha = 0f
        ivLike.translationX = 0f
        ivPass.alpha = 0f
        ivPass.translationX = 0f
    }

    private suspend fun animateWithOvershoot(
        wipeOffset: Float,
        velocity: Float,
        views: List<View>
    ): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val animator = ValueAnimator.ofFloat(wipeOffset, 0f)
            animator.addUpdateListener { animation ->
                val list = animation.animatedValue as Float
                updateStack(list, views)
                updateCardTransform(wipeOffset > 0, list)
            }
            // Tension grows with the offset. E.g. offset 0.3 flung back at 1000 px/s: ln 1000 ≈
            // 6.91, so 69 ms are cut and tension is 1.5 + 0.3 + 0.69 ≈ 2.49. Duration is 60 + 250
            // − 69 = 241 ms.
            var overShootTension = 1.5f + abs(wipeOffset)
            val speedDuration = (200 * abs(wipeOffset)).toLong()
            var Duration: Long = 0
            // Flung back against the offset: shorter and bouncier return
            if (wipeOffset * velocity < 0) {
                Duration = (10 * ln(abs(velocity.toDouble()))).toLong()
                overShootTension += maxOf(0F, (ln(abs(velocity.toDouble())).toFloat() / 10))
            }
            AppLogger.log("wipeOffset = $wipeOffset    velocity = $velocity   overShoot = $overShootTension    addDuration = $speedDuration  minusDuration = $Duration")
            animator.interpolator = OvershootInterpolator(overShootTension)
            animator.duration = speedDuration + 250 - Duration
            animator.doOnEnd { continuation.resume(false) }
            animator.start()
        }
    }

    private suspend fun animateToEdge(
        wipeOffset: Float,
        velocity: Float,
        views: List<View>
    ): Boolean {
        return suspendCancellableCoroutine { continuation ->
            AppLogger.log("wipeOffset = $wipeOffset    velocity = $velocity")
            // The end value is ±1.5 with the offset's sign; the duration is 400 ms per unit of
            // offset, but at least 200 ms, e.g. offset 0.8 gives 320 ms.
            val animator = ValueAnimator.ofFloat(wipeOffset, (wipeOffset / abs(wipeOffset)) * 1.5f)
            animator.addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                updateStack(progress, views)
                updateCardTransform(wipeOffset > 0, progress)
            }
            animator.duration =
                maxOf(200L, (400 * abs(wipeOffset)).toLong())
            animator.doOnEnd { continuation.resume(true) }
            animator.start()
        }
    }
}
