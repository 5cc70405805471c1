/*
 * Animation contract for the wipe layout: updateWipeProgress follows the drag, and settleCard or
 * wipeCard suspend until the motion ends and report removal. resetCard then restores a card; card
 * lists arrive sorted by z, top card last.
 */
package com.quavivex.base.ui.wipe

import android.view.View

public interface CardAnimStyle {

    /**
     * 滑动过程中按偏移比例更新卡片
     */
    public fun updateWipeProgress(offsetRatio: Float, cards: List<View>)

    /**
     * 用传递的ratio更新卡片，返回true表示卡片被抹掉
     *
     * @param offsetRatio 横向偏移与宽度之比
     */
    public suspend fun settleCard(offsetRatio: Float, velocity: Float, cards: List<View>): Boolean

    /**
     * 不经触摸直接抹掉卡片，返回true表示卡片被抹掉
     *
     * @param direction 抹掉的方向
     */
    public suspend fun wipeCard(direction: Int, cards: List<View>): Boolean

    /**
     * 当一个卡片被完全抹掉后，重新复位这个卡片
     */
    public fun resetCard(card: View?)
}
