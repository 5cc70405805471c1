/*
 * Groups two lists of named integer items, for range and amounts.
 */
package cn.lansarex.commlib.model

data class LotteryConfig(
    val range: List<LotteryConfigItem>,
    val amounts: List<LotteryConfigItem>
)
