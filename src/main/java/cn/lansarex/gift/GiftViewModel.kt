/*
 * Gift module view model with no members beyond BaseViewModel's.
 */
package cn.lansarex.gift

import com.quavivex.base.mvvm.BaseViewModel

internal class GiftViewModel : BaseViewModel()
