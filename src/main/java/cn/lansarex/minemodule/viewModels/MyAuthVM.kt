/*
 * Declares an auth view model that adds nothing to BaseViewModel.
 */
package cn.lansarex.minemodule.viewModels

import com.quavivex.base.mvvm.BaseViewModel

class MyAuthVM : BaseViewModel()
