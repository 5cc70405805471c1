/*
 * Exposes a nullable phoneNumber delegated to autoExtra, and holds no other state.
 */
package cn.lansarex.minemodule.viewModels

import androidx.lifecycle.autoExtra
import com.quavivex.base.mvvm.BaseViewModel

class BindPhoneNumberVM:BaseViewModel() {
    val phoneNumber: String? by autoExtra()
}
