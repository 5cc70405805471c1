/*
 * Chainable helpers that edit a view's layout params in place for ConstraintLayout, plain
 * MarginLayoutParams and RelativeLayout parents. Every public editing helper returns the same
 * params object it changed, so several calls can run on one instance. The view applies the result
 * once the params are set back on it or a layout pass is requested. Helpers that move a constraint
 * first set the competing constraint on that side to UNSET, so only the new link remains.
 */
package com.quavivex.base.ext

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout

// ---------------------------------------------------------------- ConstraintLayout

/**
 * 视图在 ConstraintLayout 中的布局参数，父布局不是 ConstraintLayout 时为 null
 */
fun View.getConstraintParams(): ConstraintLayout.LayoutParams? = layoutParams as? ConstraintLayout.LayoutParams

/**
 * Same result as getConstraintParams: null when the view has no params yet or its parent is not a
 * ConstraintLayout, so callers must handle null.
 */
fun View.layoutParamsOf(): ConstraintLayout.LayoutParams? = getConstraintParams()

/**
 * 先设外侧对边的边距，再设本侧边距，例如 setEndMargin(0, 10dp) 为 start 0、end 10dp
 */
fun ConstraintLayout.LayoutParams.setEndMargin(startMargin: Int, endMargin: Int): ConstraintLayout.LayoutParams {
    // The first argument always goes to the side opposite the name: setEndMargin(0, 24) gives
    // marginStart 0 and marginEnd 24.
    marginStart = startMargin
    marginEnd = endMargin
    return this
}

/**
 * Mirrored order: setStartMargin(8, 16) gives marginEnd 8 and marginStart 16. The RelativeLayout
 * overload further down reads its first argument as an anchor id instead.
 */
fun ConstraintLayout.LayoutParams.setStartMargin(endMargin: Int, startMargin: Int): ConstraintLayout.LayoutParams {
    marginEnd = endMargin
    marginStart = startMargin
    return this
}

/**
 * Height is untouched. In ConstraintLayout a width of 0 means match-constraint, so withSize(0)
 * stretches the view between its horizontal constraints.
 */
fun ConstraintLayout.LayoutParams.withSize(width: Int): ConstraintLayout.LayoutParams {
    this.width = width
    return this
}

/**
 * start 约束到 anchorId 的 end
 */
fun ConstraintLayout.LayoutParams.constrainStartTo(anchorId: Int, margin: Int): ConstraintLayout.LayoutParams {
    // Clearing startToStart leaves the anchor's end as the only start link; end constraints are
    // not touched.
    startToStart = ConstraintLayout.LayoutParams.UNSET
    startToEnd = anchorId
    marginStart = margin
    return this
}

/**
 * end 约束到 anchorId 的 start
 */
fun ConstraintLayout.LayoutParams.constrainEndTo(anchorId: Int, margin: Int): ConstraintLayout.LayoutParams {
    // If a start constraint is still set, the view is held between that target and the anchor
    // rather than hanging from the anchor alone.
    endToEnd = ConstraintLayout.LayoutParams.UNSET
    endToStart = anchorId
    marginEnd = margin
    return this
}

/**
 * start 与 anchorId 的 start 对齐
 */
fun constrainStartTo(params: ConstraintLayout.LayoutParams, anchorId: Int): ConstraintLayout.LayoutParams {
    // This argument-taking overload aligns start to start but, unlike the receiver form, leaves
    // marginStart unchanged.
    params.startToEnd = ConstraintLayout.LayoutParams.UNSET
    params.startToStart = anchorId
    return params
}

/**
 * bottom 与 anchorId 的 bottom 对齐
 */
fun constrainBottomTo(params: ConstraintLayout.LayoutParams, anchorId: Int): ConstraintLayout.LayoutParams {
    params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
    params.bottomToBottom = anchorId
    return params
}

/**
 * 水平居中于 anchorId
 */
fun ConstraintLayout.LayoutParams.centerAlignTo(anchorId: Int): ConstraintLayout.LayoutParams {
    // Both cross links are cleared so each side lands on the anchor's matching edge; with equal
    // start and end margins the view is centred horizontally over the anchor.
    startToEnd = ConstraintLayout.LayoutParams.UNSET
    endToStart = ConstraintLayout.LayoutParams.UNSET
    startToStart = anchorId
    endToEnd = anchorId
    return this
}

fun ConstraintLayout.LayoutParams.bottomAlignTo(anchorId: Int): ConstraintLayout.LayoutParams {
    bottomToTop = ConstraintLayout.LayoutParams.UNSET
    bottomToBottom = anchorId
    return this
}

/**
 * ConstraintLayout 参数的链式修改
 */
object LayoutParamsUtils {

    /**
     * No null fallback: the cast throws when the params are null or belong to another parent type,
     * so use it only on ConstraintLayout children.
     */
    fun editParams(view: View): ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams

    /**
     * Of the four horizontal constraints only endToEnd = parent is left, so the view hugs the
     * parent's end edge with marginEnd applied; toParentStart is the mirror.
     */
    fun toParentEnd(params: ConstraintLayout.LayoutParams): ConstraintLayout.LayoutParams {
        params.startToStart = ConstraintLayout.LayoutParams.UNSET
        params.startToEnd = ConstraintLayout.LayoutParams.UNSET
        params.endToStart = ConstraintLayout.LayoutParams.UNSET
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        return params
    }

    fun toParentStart(params: ConstraintLayout.LayoutParams): ConstraintLayout.LayoutParams {
        params.endToStart = ConstraintLayout.LayoutParams.UNSET
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
        params.startToEnd = ConstraintLayout.LayoutParams.UNSET
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        return params
    }

    fun endMargins(params: ConstraintLayout.LayoutParams, startMargin: Int, endMargin: Int): ConstraintLayout.LayoutParams =
        params.setEndMargin(startMargin, endMargin)

    fun startMargins(params: ConstraintLayout.LayoutParams, endMargin: Int, startMargin: Int): ConstraintLayout.LayoutParams =
        params.setStartMargin(endMargin, startMargin)

    /**
     * end 约束到 anchorId 的 start；clearStart 时去掉 start 方向的约束
     */
    fun endToStartOf(params: ConstraintLayout.LayoutParams, anchorId: Int, margin: Int, clearStart: Boolean): ConstraintLayout.LayoutParams {
        // Clearing the start side leaves the view hung from the anchor alone. With clearStart
        // false and an existing startToStart = parent, the view is instead held between the parent
        // start and the anchor.
        if (clearStart) {
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
        }
        return params.constrainEndTo(anchorId, margin)
    }

    fun startToEndOf(params: ConstraintLayout.LayoutParams, anchorId: Int, margin: Int, clearEnd: Boolean): ConstraintLayout.LayoutParams {
        if (clearEnd) {
            params.endToStart = ConstraintLayout.LayoutParams.UNSET
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
        }
        return params.constrainStartTo(anchorId, margin)
    }
}

// ---------------------------------------------------------------- MarginLayoutParams

fun View.marginParams(): ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams

fun ViewGroup.MarginLayoutParams.getEndParams(): ViewGroup.MarginLayoutParams = this

fun ViewGroup.MarginLayoutParams.getStartParams(): ViewGroup.MarginLayoutParams = this

/**
 * Same argument order as the ConstraintLayout setEndMargin, but works on any MarginLayoutParams;
 * updateStartMargin mirrors it.
 */
fun ViewGroup.MarginLayoutParams.updateEndMargin(startMargin: Int, endMargin: Int): ViewGroup.MarginLayoutParams {
    marginStart = startMargin
    marginEnd = endMargin
    return this
}

fun ViewGroup.MarginLayoutParams.updateStartMargin(endMargin: Int, startMargin: Int): ViewGroup.MarginLayoutParams {
    marginEnd = endMargin
    marginStart = startMargin
    return this
}

// ---------------------------------------------------------------- RelativeLayout

fun View.relativeLayoutParams(): RelativeLayout.LayoutParams? = layoutParams as? RelativeLayout.LayoutParams

/**
 * Removes each rule that pins the view horizontally to the parent, in both start/end and
 * left/right form, so the alignment added next is the only one. Rules tied to sibling anchors
 * stay.
 */
private fun RelativeLayout.LayoutParams.clearHorizontalRules() {
    removeRule(RelativeLayout.ALIGN_PARENT_START)
    removeRule(RelativeLayout.ALIGN_PARENT_END)
    removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
    removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
    removeRule(RelativeLayout.CENTER_HORIZONTAL)
}

fun RelativeLayout.LayoutParams.centerHorizontal(): RelativeLayout.LayoutParams {
    clearHorizontalRules()
    addRule(RelativeLayout.CENTER_HORIZONTAL)
    return this
}

/**
 * 靠父布局 start，start/end 边距分别为给定值
 */
fun RelativeLayout.LayoutParams.alignStart(startMargin: Int, endMargin: Int): RelativeLayout.LayoutParams {
    clearHorizontalRules()
    addRule(RelativeLayout.ALIGN_PARENT_START)
    marginStart = startMargin
    marginEnd = endMargin
    return this
}

fun RelativeLayout.LayoutParams.alignEnd(startMargin: Int, endMargin: Int): RelativeLayout.LayoutParams {
    clearHorizontalRules()
    addRule(RelativeLayout.ALIGN_PARENT_END)
    marginStart = startMargin
    marginEnd = endMargin
    return this
}

/**
 * 位于 anchorId 下方，间距 margin；anchorId 为 0 时不加规则
 */
fun RelativeLayout.LayoutParams.alignBelow(anchorId: Int, margin: Int = 0): RelativeLayout.LayoutParams {
    // With anchorId 0 no rule is added and an earlier BELOW rule stays, yet topMargin is still
    // overwritten. The default margin of 0 means alignBelow(id) also resets topMargin.
    if (anchorId != 0) addRule(RelativeLayout.BELOW, anchorId)
    topMargin = margin
    return this
}

fun RelativeLayout.LayoutParams.alignAbove(anchorId: Int, margin: Int): RelativeLayout.LayoutParams {
    if (anchorId != 0) addRule(RelativeLayout.ABOVE, anchorId)
    bottomMargin = margin
    return this
}

/**
 * START_OF follows layout direction, so the view sits left of the anchor only in left-to-right
 * layouts; END_OF in placeRightOf mirrors this.
 */
fun RelativeLayout.LayoutParams.placeLeftOf(anchorId: Int, margin: Int): RelativeLayout.LayoutParams {
    addRule(RelativeLayout.START_OF, anchorId)
    marginEnd = margin
    return this
}

fun RelativeLayout.LayoutParams.placeRightOf(anchorId: Int, margin: Int): RelativeLayout.LayoutParams {
    addRule(RelativeLayout.END_OF, anchorId)
    marginStart = margin
    return this
}

/**
 * 顶部与 anchorId 对齐（anchorId 为 0 时与父布局顶部对齐），再下移 margin
 */
fun RelativeLayout.LayoutParams.setTopMargin(anchorId: Int, margin: Int): RelativeLayout.LayoutParams {
    if (anchorId != 0) addRule(RelativeLayout.ALIGN_TOP, anchorId) else addRule(RelativeLayout.ALIGN_PARENT_TOP)
    topMargin = margin
    return this
}

fun RelativeLayout.LayoutParams.setBottomMargin(anchorId: Int, margin: Int): RelativeLayout.LayoutParams {
    if (anchorId != 0) addRule(RelativeLayout.ALIGN_BOTTOM, anchorId) else addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    bottomMargin = margin
    return this
}

/**
 * Unlike the ConstraintLayout setStartMargin, the first argument is an anchor id: 0 aligns to the
 * parent start, and any other id aligns to that view's start.
 */
fun RelativeLayout.LayoutParams.setStartMargin(anchorId: Int, margin: Int): RelativeLayout.LayoutParams {
    if (anchorId != 0) addRule(RelativeLayout.ALIGN_START, anchorId) else addRule(RelativeLayout.ALIGN_PARENT_START)
    marginStart = margin
    return this
}

/**
 * 靠父布局 end，与 end 相距 offset
 */
fun RelativeLayout.LayoutParams.setStartOffset(offset: Int): RelativeLayout.LayoutParams {
    addRule(RelativeLayout.ALIGN_PARENT_END)
    marginEnd = offset
    return this
}
