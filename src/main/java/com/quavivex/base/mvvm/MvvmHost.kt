/*
 * Reflection helpers shared by the MVVM base activity and fragment. They walk the host's
 * superclasses to find the binding and view model classes from type arguments, and inflate the
 * binding through its generated static method. They also get the view model from a
 * ViewModelProvider whose factory may return an instance prepared earlier and held in
 * ViewModelCache.
 */
package com.quavivex.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 沿父类向上找到第一个给出具体类型的泛型参数：index 0 为 ViewBinding，1 为 BaseViewModel
 * （中间父类可能只带其中一个参数，如 DecoratePackListFragment<VM>）
 */
internal fun typeArgumentOf(host: Any, index: Int): Class<*> {
    // index only picks the base type to match; the first type argument assignable to that base
    // wins, whatever its position in the declaration.
    val bound = if (index == 0) ViewBinding::class.java else BaseViewModel::class.java
    var clazz: Class<*> = host.javaClass
    while (true) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                // A parameterized argument is reduced to its raw class; type variables give null
                // and are skipped, and the walk goes on to the superclass.
                val raw = if (arg is ParameterizedType) arg.rawType as Class<*> else arg as? Class<*>
                if (raw != null && bound.isAssignableFrom(raw)) return raw
            }
        }
        // Reaching a class with no superclass without a match throws, naming the concrete host
        // class.
        clazz = clazz.superclass ?: throw IllegalStateException("No type argument for ${host.javaClass.name}")
    }
}

/**
 * 调用 ViewBinding 生成类的静态 inflate(LayoutInflater, ViewGroup, boolean)
 */
@Suppress("UNCHECKED_CAST")
internal fun <V : ViewBinding> inflateBinding(host: Any, inflater: LayoutInflater, parent: ViewGroup?): V {
    val bindingClass = typeArgumentOf(host, 0)
    // Invoked with a null receiver because inflate is static on the generated class;
    // attachToParent is always false.
    return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as V
}

/**
 * 取页面的 ViewModel：参数里带 key 且 ViewModelCache 中已有 prepare 好的实例时用它，否则新建并以 key（没有时为空串）prepare。
 * 两种情况都交给 owner 的 ViewModelStore 管理。
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : BaseViewModel> obtainViewModel(host: Any, owner: ViewModelStoreOwner, args: Bundle?): VM {
    val vmClass = typeArgumentOf(host, 1) as Class<VM>
    val key = FragmentArgs.getTag(args)
    // With no key, or with a key that has no cached instance, the factory builds a new instance.
    val cached = key?.let { ViewModelCache.instance.get(vmClass, it) }
    val factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // newInstance needs a public no-argument constructor on the view model class.
            return (cached ?: modelClass.newInstance()) as T
        }
    }
    // The factory is only called when the store has no instance of this class yet, so an instance
    // already in the store wins over a cached one.
    val viewModel = ViewModelProvider(owner, factory)[vmClass]
    if (viewModel.viewModelKey == null) {
        // A new instance with no key is prepared under the empty string, so it is cached under its
        // class name followed by '#'.
        viewModel.prepare(key ?: "")
    }
    return viewModel
}
