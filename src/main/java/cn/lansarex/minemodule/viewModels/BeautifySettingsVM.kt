/*
 * Declares BeautifySettingsVM, a BaseViewModel subclass adding no state or behaviour.
 */
package cn.lansarex.minemodule.viewModels

import com.quavivex.base.mvvm.BaseViewModel

class BeautifySettingsVM : BaseViewModel()
