/*
 * Pairs a non-null name with an Int type for one red envelope kind.
 */
package cn.lansarex.commlib.model

import com.quavivex.base.bean.NotProguard

data class RedEnvelopeTypeItemBean(
    val name: String,
    val type: Int
):NotProguard
