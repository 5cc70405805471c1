/*
 * Pairs a name with an integer value; being a data class, it compares by value.
 */
package cn.lansarex.commlib.model

data class LotteryConfigItem(
    val name: String,
    val value: Int
)
