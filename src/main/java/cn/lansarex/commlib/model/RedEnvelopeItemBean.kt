/*
 * One red envelope option; selected is its only var, so only it can change after construction.
 */
package cn.lansarex.commlib.model

import com.quavivex.base.bean.NotProguard

data class RedEnvelopeItemBean(
    val amount: String?,
    val currencyUrl: String,
    val description: String?,
    val iconUrl: String,
    val id: Int?,
    val name: String,
    var selected:Boolean
):NotProguard
