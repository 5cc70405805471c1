/*
 * Empty marker provider for the IM core that declares nothing beyond IProvider.
 */
package cn.lansarex.gates.im

import com.alibaba.android.arouter.facade.template.IProvider

interface IIMCoreService : IProvider
