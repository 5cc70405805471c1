/*
 * Declares push control: init, start, stop with a Context, and binding an alias.
 */
package cn.lansarex.gates.push

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IPushService : IProvider {
    fun start()
    fun stop(context: Context)
    override fun init(context: Context)
    fun bindAlias(alias: String)
}
