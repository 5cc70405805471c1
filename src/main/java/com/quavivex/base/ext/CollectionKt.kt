/*
 * List copying and null-handling helpers. Each copy is a new ArrayList or CopyOnWriteArrayList, so
 * later changes to the source list do not show up in it, though the elements themselves are
 * shared.
 */
package com.quavivex.base.ext

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 复制为新的可变列表，之后对原列表的修改不影响副本
 */
fun <T> List<T>.copyList(): MutableList<T> = ArrayList(this)

/**
 * A null receiver gives a new empty list.
 */
fun <T> List<T>?.copyOfList(): MutableList<T> = if (this == null) ArrayList() else ArrayList(this)

fun <T> List<T>.asDataList(): MutableList<T> = ArrayList(this)

fun <T> ensureList(list: List<T>): MutableList<T> = ArrayList(list)

/**
 * 去掉 null 元素
 */
fun <T : Any> List<T?>.toNonNullList(): ArrayList<T> = filterNotNullTo(ArrayList())

/**
 * Returns the same list, not a copy, when it is not null.
 */
fun <T> List<T>?.toSafeList(): List<T> = this ?: emptyList()

fun <T> List<T>.toCopyOnWriteArrayList(): CopyOnWriteArrayList<T> = CopyOnWriteArrayList(this)
