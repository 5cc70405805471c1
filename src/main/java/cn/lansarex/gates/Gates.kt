package cn.lansarex.gates

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Looks up a module service by its interface through ARouter; null when no provider is registered.
 */
object Gates {
    inline fun <reified T> get(): T? = ARouter.getInstance().navigation(T::class.java)

    inline fun <reified T> getService(): T? = get<T>()
}
