package com.quavivex.base.ext

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quavivex.base.data.GsonHolder as GsonProvider

/**
 * JsonElement 扩展函数 - 获取字符串值
 *
 * 仅当字段存在且为基本类型时返回其字符串值
 *
 * @param key 字段key
 * @return 字符串值或 null
 */
fun JsonElement?.getJsonString(key: String): String? {
    if (this is JsonObject) {
        val element = this[key]
        if (element != null && element.isJsonPrimitive) {
            // JsonNull, arrays and objects are not primitives and give null; numbers and booleans
            // come back as their text.
            return element.asString
        }
    }
    return null
}

/**
 * JsonElement 扩展函数 - 获取整数值
 *
 * 仅当字段存在且为基本类型时返回其整数值，无法转换时返回 null
 *
 * @param key 字段key
 * @return 整数值或 null
 */
fun JsonElement?.getJsonInt(key: String): Int? {
    if (this is JsonObject) {
        val element = this[key]
        if (element != null && element.isJsonPrimitive) {
            return try {
                // Numbers are truncated (1.5 gives 1); a non-numeric string or a boolean throws
                // and yields null.
                element.asInt
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                null
            }
        }
    }
    return null
}

/**
 * Any扩展函数：转换为JSON字符串
 * 使用Gson将任意对象转换为JSON格式字符串
 *
 * @return JSON字符串
 */
fun Any.toJsonString(): String {
    return GsonProvider.gson.toJson(this)
}
