/*
 * Wraps a non-null list of red envelope types in one data field.
 */
package cn.lansarex.commlib.model

import com.quavivex.base.bean.NotProguard

data class RedEnvelopeTypeBean(
    val data: List<RedEnvelopeTypeItemBean>
):NotProguard
