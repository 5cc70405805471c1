/*
 * Creates an AvatarRingPackViewModel on construction and calls prepare with an empty string.
 */
package cn.lansarex.decorate.backpack

import cn.lansarex.decorate.backpack.avatar.AvatarRingPackViewModel

import com.quavivex.base.mvvm.BaseViewModel

class DecoratePackViewModel : BaseViewModel() {

    init {
        AvatarRingPackViewModel().prepare("")
    }
}
