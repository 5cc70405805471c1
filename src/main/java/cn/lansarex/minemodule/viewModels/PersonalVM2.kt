/*
 * View model declaring five private properties delegated to autoExtra, each with a nullable type
 * such as String? or Boolean?.
 */
package cn.lansarex.minemodule.viewModels

import androidx.lifecycle.autoExtra
import com.quavivex.base.mvvm.BaseViewModel

class PersonalVM2 : BaseViewModel() {

    private val currentPersonId by autoExtra<String?>()
    private val isExpanded by autoExtra<Boolean?>()
    private val displayBottomButton by autoExtra<Boolean?>()
    private val shareButton by autoExtra<String?>()
    private val moduleId by autoExtra<String?>()
}
