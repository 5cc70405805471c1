/*
 * Exposes only the type extra, read through autoExtra; the class keeps no other state.
 */
package cn.lansarex.messagemodule.viewModels

import androidx.lifecycle.autoExtra
import com.quavivex.base.mvvm.BaseViewModel

/**
 * 好友、关注、粉丝三页的容器；type 为 "tab" 时用顶部标签栏，否则用滑动标签条
 */
class FriendsModelVM : BaseViewModel() {
    val type by autoExtra<String>()
}
