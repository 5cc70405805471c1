/*
 * Inflates the dialog content by reflection from the ViewBinding class given as the type argument.
 * It then passes that binding to three setup hooks, in order, when the dialog attaches. createView
 * must run before onAttach, because onAttach does nothing while binding is null.
 */
package com.quavivex.base.ui.dialog.binding

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.viewbinding.ViewBinding
import com.quavivex.base.ui.dialog.BaseViewDialog
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class ViewBindingDialog<V : ViewBinding>(@StyleRes themeRes: Int, gravity: Int) : BaseViewDialog(themeRes, gravity) {

    /**
     * The JvmName keeps the property getter from clashing on the JVM with the explicit getBinding
     * function.
     */
    @get:JvmName("bindingValue")
    protected var binding: V? = null
        private set
    protected fun getBinding(): V? = binding

    override fun createView(context: Context, viewGroup: ViewGroup): View {

        // walk up the class hierarchy until a parameterized superclass supplies the binding type
        var clazz: Class<*> = this::class.java
        var actualTypeArguments: Array<out Type>? = (clazz.genericSuperclass as? ParameterizedType)?.actualTypeArguments
        // The loop stops at the first generic superclass; e.g. class X :
        // CenterBindingDialog<XBinding> yields XBinding on the first check.
        while (actualTypeArguments == null) {
            clazz = clazz.superclass
            actualTypeArguments = (clazz.genericSuperclass as? ParameterizedType)?.actualTypeArguments
        }
        // If the first type argument is not a concrete class, no inflation happens and the throw
        // below fires.
        val type = actualTypeArguments.getOrNull(0) as? Class<*>
        if (type != null) {
            // This calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with
            // attachToParent false, so the caller decides where the root goes.
            binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, LayoutInflater.from(context), viewGroup, false) as V
        }
        return binding?.root ?: throw IllegalArgumentException("创建view失败")
    }

    override fun onAttach(activity: Activity) {
        binding?.run { onBindingReady(activity, this) }
    }

    /**
     * 默认依次交给 initView、onBindView、bindContent，子类覆写其中一个即可
     */
    open fun onBindingReady(activity: Activity, binding: V) {
        initView(activity, binding)
        onBindView(activity, binding)
        bindContent(activity, binding)
    }

    protected open fun initView(activity: Activity, binding: V) {}

    protected open fun onBindView(activity: Activity, binding: V) {}

    protected open fun bindContent(activity: Activity, binding: V) {}
}
