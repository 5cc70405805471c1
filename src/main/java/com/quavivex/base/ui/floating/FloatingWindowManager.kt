/*
 * Keeps floating items by tag in insertion order and drives them from activity lifecycle
 * callbacks. Each resumed activity gets every item shown or hidden by that item's own rules, and a
 * destroyed activity has every item taken off it. add also attaches at once to ActivityStack's top
 * activity, so an item appears without waiting for the next resume.
 */
package com.quavivex.base.ui.floating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.quavivex.base.activity.ActivityStack

/**
 * 应用内悬浮窗管理：每个 tag 至多一个悬浮窗，显示在当前（最上层）Activity 上，Activity 切换时跟随
 *
 * init 登记 Activity 生命周期回调；某个 Activity 回到前台时，所有悬浮窗按各自的判断挂上或移除。
 */
object FloatingWindowManager {

    @JvmField
    val instance: FloatingWindowManager = this

    private val items = LinkedHashMap<String, FloatingWindowItem>()
    /**
     * Stops the lifecycle callbacks from being registered twice, which would attach each item
     * twice per resume.
     */
    private var initialized = false

    @JvmStatic
    fun init(application: Application) {
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                // Iterates over a copy, so the map can change from inside show or hide hooks.
                items.values.toList().forEach { attach(it, activity) }
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Takes each item off the destroyed activity; the item keeps its view for the next
                // resume.
                items.values.toList().forEach { it.hide(activity) }
            }
        })
    }

    private fun attach(item: FloatingWindowItem, activity: Activity) {
        // A finishing or destroyed activity is left untouched.
        if (activity.isFinishing || activity.isDestroyed) return
        if (item.isShowableOn(activity)) item.show(activity) else item.hide(activity)
    }

    /**
     * 加入悬浮窗并显示在当前 Activity 上；同 tag 的旧悬浮窗先被移除
     */
    @JvmStatic
    fun add(item: FloatingWindowItem) {
        val old = items[item.tag]
        // A different item under the same tag is detached first; re-adding the same item keeps it
        // and only attaches it again.
        if (old != null && old !== item) remove(old)
        items[item.tag] = item
        // With no top activity, the item is only registered and appears at the next resume.
        ActivityStack.getInstance().topActivity?.let { attach(item, it) }
    }

    @JvmStatic
    fun show(item: FloatingWindowItem) = add(item)

    @JvmStatic
    fun addWindow(item: FloatingWindowItem) = add(item)

    /**
     * 把已有的 tag 悬浮窗重新挂到当前 Activity 上
     */
    @JvmStatic
    fun addFloating(tag: String) {
        // Passing the stored item to add runs attachment again against the current top activity.
        items[tag]?.let { add(it) }
    }

    @JvmStatic
    fun getItem(tag: String): FloatingWindowItem? = items[tag]

    @JvmStatic
    fun getWindow(tag: String): FloatingWindowItem? = items[tag]

    @JvmStatic
    fun getFloatingWindow(tag: String): FloatingWindowItem? = items[tag]

    @JvmStatic
    fun findWindow(tag: String): FloatingWindowItem? = items[tag]

    @JvmStatic
    fun find(tag: String): FloatingWindowItem? = items[tag]

    @JvmStatic
    fun findByTag(tag: String): FloatingWindowItem? = items[tag]

    /**
     * 移除悬浮窗：从页面上拿下并通知其释放
     */
    @JvmStatic
    fun remove(item: FloatingWindowItem) {
        // The map entry is removed only if it holds this item, but the item is detached in either
        // case.
        if (items[item.tag] === item) items.remove(item.tag)
        item.detach()
    }

    @JvmStatic
    fun hide(item: FloatingWindowItem) = remove(item)

    @JvmStatic
    fun dismiss(item: FloatingWindowItem) = remove(item)

    @JvmStatic
    fun removeFloatingWindow(item: FloatingWindowItem) = remove(item)

    @JvmStatic
    fun removeByTag(tag: String) {
        items[tag]?.let { remove(it) }
    }

    @JvmStatic
    fun dismiss(tag: String) = removeByTag(tag)

    /**
     * 移除全部悬浮窗
     */
    @JvmStatic
    fun release() {
        // Copied first because remove changes the map during iteration.
        items.values.toList().forEach { remove(it) }
    }
}
