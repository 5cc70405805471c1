/*
 * Exposes id, avatar and name read through autoExtra delegates, plus a userInfo LiveData for the
 * fetched calling user info; age, source and list stay private.
 */
package cn.lansarex.calling.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import cn.lansarex.commlib.model.calling.CallingUserInfoModel
import com.quavivex.base.mvvm.BaseViewModel

class ChatVideoDetailsTextVM : BaseViewModel() {
    val id: String? by autoExtra()
    val avatar: String? by autoExtra()
    private val age: String? by autoExtra()
    val name: String? by autoExtra()
    private val source: Int? by autoExtra()
    private var list: ArrayList<Any>? by autoExtra()

    val userInfo = MutableLiveData<CallingUserInfoModel>()
}
