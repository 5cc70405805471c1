package com.quavivex.base.mvvm

import android.os.Bundle

/**
 * 页面参数里 ViewModel key 的存放位置
 */
object FragmentArgs {

    const val KEY_VIEW_MODEL = "base_view_model_key"

    /**
     * 宿主用 tag 从 ViewModelCache 取预先 prepare 的 ViewModel
     */
    @JvmStatic
    fun putTag(bundle: Bundle, tag: String) {
        bundle.putString(KEY_VIEW_MODEL, tag)
    }

    @JvmStatic
    fun getTag(bundle: Bundle?): String? = bundle?.getString(KEY_VIEW_MODEL)
}

fun Bundle.putViewModelKey(key: String) {
    FragmentArgs.putTag(this, key)
}
