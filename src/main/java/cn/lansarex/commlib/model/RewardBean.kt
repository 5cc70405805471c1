/*
 * Immutable reward entry; icon, asset name and count are all nullable strings, count included.
 */
package cn.lansarex.commlib.model

data class RewardBean(
    val iconImage: String?,
    val assetsName: String?,
    val count: String?,
)
