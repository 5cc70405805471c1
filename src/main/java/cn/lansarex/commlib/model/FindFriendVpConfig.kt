/*
 * Describes one configurable entry by code, name, weight and a usable flag.
 */
package cn.lansarex.commlib.model

class FindFriendVpConfig(
    val code:String,
    val name:String,
    val weight:Int,// 权重
    val usable:Boolean, // 是否可用 true和false
) {
}
