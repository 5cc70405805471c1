/*
 * Response with just a nullable message and result, defaulting to empty and zero.
 */
package com.dalsalia.huyusdk.bean

data class AdMaskRewardResult(
    val msg: String? = "",
    val result: Int? = 0
)
