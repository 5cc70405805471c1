/*
 * Reads and writes fields by reflection after setting isAccessible; getAttr follows a dotted field
 * path, showAttr logs a whole object graph, and the static helpers compare or replace class-level
 * values.
 */
package com.dalsalia.huyusdk.utils

import android.util.Log
import com.dalsalia.huyusdk.base.util.LogUtil
import java.lang.reflect.Field

@JvmOverloads
fun showAttr(obj: Any, prefix: String = obj.javaClass.name, layer: Int = 10) {
    // The limit counts dot segments including the class name: for "a.b.C" and layer 10, a name
    // with eight added fields stops.
    if (prefix.split(".").size > layer) {
        Log.e(TAG, "too much prefix: $prefix")
        return
    }

    // One failing field ends the scan of this object's remaining fields; the error is logged, not
    // rethrown.
    try {
        obj.javaClass.declaredFields.forEach { it ->
            it.isAccessible = true
            val name = "$prefix.${it.name}"
            val value = it.get(obj)
            if (value is Int) {
                Log.i(TAG, "$name[Int]: $value")
            } else if (value is String) {
                Log.i(TAG, "$name[String]: $value")
            } else if (value is Boolean) {
                Log.i(TAG, "$name[Boolean]: $value")
            } else if (value is Long) {
                Log.i(TAG, "$name[Long]: $value")
            } else if (value is Double) {
                Log.i(TAG, "$name[Double]: $value")
            } else if (value is Float) {
                Log.i(TAG, "$name[Float]: $value")
            } else if (value is Char) {
                Log.i(TAG, "$name[Char]: $value")
            } else if (value is Byte) {
                Log.i(TAG, "$name[Byte]: $value")
            } else if (value is List<*>) {
                Log.i(TAG, "$name[List]: $value")
            } else if (value != null) {
                // This segment limit is what ends recursion through objects that refer back to one
                // another.
                showAttr(value, name)
            }
        }
    } catch (e: Throwable) {
        LogUtil.e("showAttr error: ${e.localizedMessage}")
        e.printStackTrace()
    }
}

fun getAttr(obj: Any, field: String): Any? {
    if (field.isEmpty()) return obj //取不出属性，返回最后类对象

    var para = ""
    val prefix = obj.javaClass.name
    // Every copy of the class-name prefix is removed; e.g. "a.b" gives para "a" and realField_2
    // "b", and the final recursion gets an empty path and returns the value.
    val realField = field.replace("${prefix}.", "")
    val pos = realField.indexOf(".")
    para = if (pos >= 0) {
        realField.substring(0, pos)
    } else {
        realField
    }

    val realField_2 = if (realField.length > pos + 1 && pos > 0) {
        realField.substring(pos + 1)
    } else ""

    // A path starting with a dot gives an empty first name and null.
    if (para.isEmpty()) return null

    var value: Any? = null
    val fieldList = obj.javaClass.declaredFields.map { it.name }
    // Only fields declared on the object's own class are searched, not inherited ones; an unknown
    // name or a null value returns null.
    if (fieldList.contains(para)) {
        val it = obj.javaClass.getDeclaredField(para)
        it.isAccessible = true
        it.get(obj)?.let { objField ->
            value = getAttr(objField, realField_2)
        }
    }
    return value
}

/**
 * 以接收者为起点的 getAttr
 */
@JvmName("getAttrOf")
fun Any.getAttr(field: String): Any? = getAttr(this, field)

/**
 * 判断静态属性的值是否等于给定值
 */
fun isStaticField(clazz: String, field: String, value: Any): Boolean {
    val class_target: Class<*> = Class.forName(clazz)
    return isStaticField(class_target, field, value)
}

/**
 * 判断静态属性的值是否等于给定值
 */
fun isStaticField(clazz: Class<*>, field: String, value: Any): Boolean {
    val field_target: Field = clazz.getDeclaredField(field)
    field_target.isAccessible = true
    // Uses equals against the static value read with a null receiver.
    if (value == field_target.get(null)) {
        return true
    }
    return false
}

/**
 * 改变静态属性
 */
fun setStaticField(clazz: String, field: String, value: Any): Field {
    val class_target: Class<*> = Class.forName(clazz)
    return setStaticField(class_target, field, value)
}

/**
 * 改变静态属性
 */
fun setStaticField(clazz: Class<*>, field: String, value: Any): Field {
    val field_target = clazz.getDeclaredField(field)
    field_target.isAccessible = true
    field_target.set(null, value)
    return field_target
}

const val TAG = "Reflect"
