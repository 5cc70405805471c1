/*
 * Process-wide registry of view models keyed by class name plus a string key. prepare fills it,
 * obtainViewModel reads from it and onCleared empties it. Every access is synchronized on the
 * single shared instance.
 */
package com.quavivex.base.mvvm

/**
 * 预先准备好的 ViewModel，按类和 key 登记，宿主页面创建时取用
 */
class ViewModelCache private constructor() {

    private val viewModels = HashMap<String, BaseViewModel>()

    /**
     * For example, class com.a.MyVm with key x is stored as com.a.MyVm#x. Entries are stored under
     * the instance's runtime class, so a lookup must use that exact class.
     */
    private fun keyOf(clazz: Class<*>, key: String) = clazz.name + "#" + key

    @Synchronized
    fun exists(clazz: Class<out BaseViewModel>, key: String): Boolean = viewModels.containsKey(keyOf(clazz, key))

    @Synchronized
    fun put(viewModel: BaseViewModel, key: String) {
        viewModels[keyOf(viewModel.javaClass, key)] = viewModel
    }

    @Synchronized
    fun <T : BaseViewModel> get(clazz: Class<T>, key: String): T? {
        @Suppress("UNCHECKED_CAST")
        return viewModels[keyOf(clazz, key)] as? T
    }

    /**
     * 只移除登记在 key 下的同一个实例
     */
    @Synchronized
    fun remove(viewModel: BaseViewModel, key: String) {
        val cacheKey = keyOf(viewModel.javaClass, key)
        // The identity check stops the clearing of an older instance from removing a newer one
        // registered under the same key.
        if (viewModels[cacheKey] === viewModel) viewModels.remove(cacheKey)
    }

    companion object {
        @JvmStatic
        val instance = ViewModelCache()
    }
}
