/*
 * Null-safe emptiness checks for arrays and collections; both null and empty input give false.
 */
package com.quavivex.base.core.utils

/**
 * 非 null 且至少有一个元素
 */
fun <T> Array<T>?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()

fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()
