/*
 * Gives a BaseViewModel subclass properties stored in its extras Bundle, under the property's name
 * or a given key. Reads return whatever is stored, cast without a check. Writes go through
 * putExtra, which picks the Bundle method by the value's runtime type.
 */
package androidx.lifecycle

import android.os.Bundle
import android.os.Parcelable
import com.quavivex.base.mvvm.BaseViewModel
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 页面参数委托：按属性名（或给定的 key）读写 BaseViewModel.extras
 *
 * 例如 `val url by autoExtra<String>()` 读取 extras 中的 "url"，没有时为 null。
 */
fun <T> BaseViewModel.autoExtra(key: String? = null): ReadWriteProperty<BaseViewModel, T?> =
    object : ReadWriteProperty<BaseViewModel, T?> {
        override fun getValue(thisRef: BaseViewModel, property: KProperty<*>): T? {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            return thisRef.extras.get(key ?: property.name) as T?
        }

        override fun setValue(thisRef: BaseViewModel, property: KProperty<*>, value: T?) {
            // A null value removes the key, so the next read returns null.
            thisRef.extras.putExtra(key ?: property.name, value)
        }
    }

@Suppress("UNCHECKED_CAST")
private fun Bundle.putExtra(key: String, value: Any?) {
    // Order matters: Bundle is checked before Parcelable, and the boxed types before Serializable,
    // because each later branch also matches them.
    when (value) {
        null -> remove(key)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("Unsupported extra type: ${value.javaClass.name}")
    }
}
