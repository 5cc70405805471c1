/*
 * Shows a dialog as a full-size FrameLayout overlay inside a view container of an Activity, not in
 * a separate window. showInActivity or showInContainer builds dialogLayout around the view from
 * the subclass's createView and adds it to a container. It then drives its own LifecycleRegistry
 * through CREATED, then STARTED once await hands back the content view, then RESUMED after
 * animateShow finishes. The dismiss methods remove the layout and call onDismissed, which stops
 * and destroys the lifecycle and releases per-show state. Priority showing keeps a LinkedList
 * queue as a tag on the container, and onDismissed shows the next entry once the container holds
 * no other dialog.
 */
package com.quavivex.base.ui.dialog

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.util.keyIterator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.quavivex.base.R
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.listener.ViewClickCallback
import com.quavivex.base.ext.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.util.LinkedList

/**
 * 统一的PopupDialog基础类
 * 功能特点：
 * 1. 基于ViewGroup实现，可显示在Activity、Fragment或View容器中
 * 2. 支持View/Layout和ViewBinding两种构建方式
 */
abstract class BaseViewDialog(private val width: Int, private val gravity: Int) : LifecycleOwner {
    /**
     * Value returned by createView. It is non-null together with dialogLayout once the views are
     * built, and later show calls reuse it.
     */
    protected var contentView: View? = null
        private set
    /**
     * Full-size backdrop that wraps contentView. The show methods attach and animate it only when
     * its parent is null.
     */
    protected var dialogLayout: FrameLayout? = null
        private set

    /** 弹窗的容器ViewGroup，可以是Activity的内容视图或Fragment的视图 */
    var containerView: ViewGroup? = null
        private set
    /**
     * Maps a view id to its click action. dispatchClick looks up the clicked view's id, each show
     * call rebinds every key through bindClickListenersById, and onDismissed clears it.
     */
    private var viewActions: SparseArray<(BaseViewDialog, View) -> Unit>? = null
    /**
     * Read only by enqueueDialog for ordering; a higher value is placed nearer the head of the
     * queue.
     */
    private var priority: Int = 0

    /** 标识弹窗是否正在关闭动画中 */
    private var dismissing = false

    /** 协程作用域 */
    private var coroutineScope: CoroutineScope? = null

    /** 弹窗关闭时的回调 */
    private var dismissListener: ((Boolean) -> Unit)? = null

    /** 是否可以被关闭（通过BACK键、Dialog.dismiss()或点击外部区域） */
    protected var isCancelable: Boolean = true

    /** 是否允许点击外部区域关闭窗口 */
    private var setDismissOnOutsideTouch: Boolean = true

    /**
     * Starts at INITIALIZED and moves to CREATED on attach, then STARTED, RESUMED, STOPPED and
     * finally DESTROYED in onDismissed.
     */
    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        currentState = Lifecycle.State.INITIALIZED
    }

    /**
     * One listener instance is shared by all bound views, so every bound click goes through the
     * overridable dispatchClick.
     */
    private val clickListener: ViewClickCallback by lazy {
        object : ViewClickCallback {
            override fun onViewClick(v: View) {
                this@BaseViewDialog.dispatchClick(v)
            }
        }
    }

    /**
     * Created on first access, then cancelled and cleared in onDismissed, so each show after a
     * dismissal gets a fresh MainScope.
     */
    protected val scope: CoroutineScope get() = coroutineScope ?: MainScope().also { coroutineScope = it }

    fun setCancelable(cancelable: Boolean): BaseViewDialog {
        this.isCancelable = cancelable
        return this
    }

    /**
     * Only read when the views are first built, so changing it after the first show leaves the
     * backdrop listener as it was.
     */
    fun setDismissOnOutsideTouch(dismiss: Boolean) {
        this.setDismissOnOutsideTouch = dismiss
    }

    fun bindClickListeners(vararg views: View?) {
        views.forEach { view ->
            view?.setOnClickListener(clickListener)
        }
    }

    /**
     * Searches inside contentView, so nothing is bound before the views are built.
     */
    fun bindClickListenersById(@IdRes vararg ids: Int) {
        ids.forEach { id ->
            contentView?.findViewById<View?>(id)?.setOnClickListener(clickListener)
        }
    }

    /**
     * 获取背景变暗的颜色，默认为半透明的灰色
     */
    open fun getBackgroundColor(): Int{
        return ContextCompat.getColor(AppContextHolder.context, R.color.base_window_bg)
    }

    /**
     * The JvmName keeps this getter from clashing with the open getBackgroundColor function, which
     * has the same JVM signature.
     */
    @get:JvmName("backgroundColorValue")
    protected val backgroundColor: Int get() = getBackgroundColor()

    // 抽象方法，子类必须实现以创建具体视图
    abstract fun createView(context: Context, root: ViewGroup): View

    // 抽象方法，处理弹窗附加到活动时的逻辑
    abstract fun onAttach(activity: Activity)

    // 抽象方法，处理弹窗显示动画
    abstract fun animateShow(dialogLayout: View, contentView: View, contentViewHeight: Int, afterAnimate: () -> Unit)

    // 抽象方法，处理弹窗隐藏动画
    abstract fun animateHide(dialogLayout: View, contentView: View, afterAnimate: () -> Unit)

    /**
     * Clicks on views with no entry, or when viewActions is null, do nothing.
     */
    open fun dispatchClick(view: View?) {
        if (viewActions != null && view != null) {
            viewActions?.get(view.id)?.invoke(this, view)
        }
    }

    /**
     * 弹窗显示动画完成后调用
     */
    protected open fun onResume() {
       lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    /**
     * 弹窗关闭后调用
     * 清理资源并显示队列中的下一个Dialog
     */
    @CallSuper
    protected open fun onDismissed(cancel: Boolean) {
        // The listener fires once and is then dropped, so a later dismissal only reports again if
        // a new listener is set.
        dismissListener?.apply { invoke(cancel) }
        dismissListener = null
        viewActions?.clear()
        coroutineScope?.cancel()
        coroutineScope = null
        dismissing = false
        // ON_DESTROY follows the ON_STOP that both dismiss paths send.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        containerView?.apply {
            // Without an Activity context, no queued dialog is shown.
            val activity = context as? Activity ?: return
            // The next queued dialog appears only when no BaseViewDialog is left in the content
            // container.
            if (!activity.hasDialogInContainer(containerView)) activity.showNextInQueue()
        }
    }

    /**
     * 设置弹窗关闭的监听器
     * @param listener 监听器回调
     * @return 当前弹窗实例
     */
    fun setOnDismissListener(listener: (cancel: Boolean) -> Unit): BaseViewDialog {
        this.dismissListener = listener
        return this
    }

    /**
     * 在Fragment中显示弹窗
     * @param fragment 目标Fragment
     */
    fun showInFragment(fragment: Fragment) {
        // Nothing is shown when the fragment has no activity.
        fragment.activity?.apply {
            showInActivity(this)
        }
    }

    fun show(fragment: Fragment) = showInFragment(fragment)

    fun show(activity: Activity) = showInActivity(activity)

    /**
     * 显示在指定容器中，context 不是 Activity 时不显示
     */
    fun show(context: Context, container: ViewGroup) {
        (context as? Activity)?.let { showInContainer(it, container) }
    }

    /**
     * 在Activity中显示弹窗
     */
    open fun showInActivity(activity: Activity) {
        // 检查Activity是否已经销毁或正在销毁
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        // Hides the soft keyboard of the activity window before the dialog appears.
        val imm = AppContextHolder.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        // Neither field is ever reset to null here, so createView and onAttach run only on an
        // instance's first show.
        if (dialogLayout == null || contentView == null) {
            dialogLayout = FrameLayout(activity)
            contentView = createView(activity, dialogLayout!!)

            // 根据gravity确定弹窗在容器中的位置
            val frameParam = contentView!!.layoutParams as FrameLayout.LayoutParams
            // The cast requires createView to return a view whose layoutParams are
            // FrameLayout.LayoutParams, for example inflated with root = dialogLayout and
            // attachToRoot = false. Otherwise it throws.
            frameParam.gravity = gravity
            dialogLayout!!.addView(contentView)
            // Consumes clicks on the content so they do not fall through to the backdrop and
            // dismiss it.
            contentView!!.setOnClickListener(::ignoreClick)
            if (setDismissOnOutsideTouch) {
                // Tapping the backdrop goes through dismiss(), which honors isCancelable.
                dialogLayout!!.setOnClickListener(::cancelDialog)
            }
            // Runs after the content is inside dialogLayout but before dialogLayout joins any
            // container.
            onAttach(activity)
        }

        // 获取或创建容器
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Keeps a container from an earlier show, otherwise reuses the shared container found by
        // id.
        if (containerView == null) {
            containerView = rootView.findViewById(R.id.view_dialog_container)
        }
        // 如果容器为空，创建一个新的容器
        if (containerView == null) {
            // The -1, -1 sizes are MATCH_PARENT, so the container covers the whole content area.
            containerView = FrameLayout(activity).apply {
                id = R.id.view_dialog_container
                rootView.addView(this, -1, -1)
            }
        }

        // 所有普通的Dialog显示在最上层
        if (dialogLayout!!.parent == null) {
            // The instance tag lets hasDialogInContainer and dismissTopDialog find this dialog
            // from its view. The lifecycle-owner tag lets views inside resolve this dialog as
            // their owner.
            dialogLayout!!.setTag(R.id.view_dialog_instance, this@BaseViewDialog)
            dialogLayout!!.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, this@BaseViewDialog)

            // 容器不是最后的一个，那么加到最前面
            if (rootView.indexOfChild(containerView) != rootView.childCount - 1) rootView.bringChildToFront(containerView)

            // 容器一定在最前面，所有的Dialog都一定在某个容器中
            containerView!!.addView(dialogLayout, -1, -1)
            // 动画展示
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            // The content view is passed to this callback, and its height becomes
            // contentViewHeight for animateShow.
            contentView.await {
                // ON_START comes only after the view is handed back. RESUMED follows when
                // animateShow calls its afterAnimate block.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                animateShow(dialogLayout!!, it, it.height) { onResume() }
            }
        }
        // Runs on every show call, even when the layout was already attached.
        viewActions?.keyIterator()?.forEach { key -> bindClickListenersById(key) }
    }

    /**
     * Unlike showInActivity, this path skips the activity-state check, the keyboard hiding and
     * bringing the container to front. The given container replaces containerView, which is also
     * where showNextInQueue reads the queue.
     */
    fun showInContainer(activity: Activity, container: ViewGroup) {
        if (dialogLayout == null || contentView == null) {
            dialogLayout = FrameLayout(activity)
            contentView = createView(activity, dialogLayout!!)

            val frameParam = contentView!!.layoutParams as FrameLayout.LayoutParams
            frameParam.gravity = gravity
            dialogLayout!!.addView(contentView)
            // Consumes clicks on the content so the backdrop handler does not receive them.
            contentView!!.setOnClickListener(::ignoreTouch)
            if (setDismissOnOutsideTouch) {
                dialogLayout!!.setOnClickListener(::container_dismiss)
            }
            onAttach(activity)
        }
        containerView = container
        if (dialogLayout!!.parent == null) {
            dialogLayout!!.setTag(R.id.view_dialog_instance, this@BaseViewDialog)
            dialogLayout!!.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, this@BaseViewDialog)
            containerView!!.addView(dialogLayout, -1, -1)
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            contentView.await {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                animateShow(dialogLayout!!, it, it.height) { onResume() }
            }
        }
        viewActions?.keyIterator()?.forEach { key -> bindClickListenersById(key) }
    }

    private fun cancelDialog(v: View) {
        dismiss()
    }

    private fun container_dismiss(v: View) {
        dismiss()
    }

    /**
     * 执行关闭动画并移除视图
     * @param cancel 是否是取消操作
     */
    protected open fun dismissWithAnimation(cancel: Boolean = false) {
        // If the views were never built, only ON_STOP is sent; onDismissed and the dismiss
        // listener are not run.
        if (contentView == null || dialogLayout == null) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            return
        }
        // 防止重复关闭
        if (dismissing) return
        // dismissing is reset in onDismissed, so each show runs a hide path at most once.
        dismissing = true
        // Removal and onDismissed wait for animateHide to call afterAnimate, while the ON_STOP
        // below is sent as soon as animateHide returns.
        animateHide(dialogLayout!!, contentView!!) {
            containerView?.removeView(dialogLayout)
            onDismissed(cancel)
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * 直接关闭弹窗，不使用动画
     * @param cancel 是否是取消操作
     */
    protected fun dismissWithoutAnimation(cancel: Boolean = false) {
        if (contentView == null || dialogLayout == null) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            return
        }

        // 防止重复关闭
        if (dismissing) return
        dismissing = true

        // Here ON_STOP, removal and onDismissed all happen in sequence with no animation.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        containerView?.removeView(dialogLayout)
        onDismissed(cancel)
    }

    /**
     * 公开的关闭方法
     * @return 是否成功关闭
     */
    open fun dismiss(): Boolean {
        // When not cancelable this returns false and leaves the dialog. close() and
        // dismiss(Boolean) skip this check.
        if (isCancelable) {
            dismiss(true)
            return true
        }
        return false
    }

    /**
     * 带动画关闭，cancel 为 true 表示用户取消（返回键、点击外部等）
     */
    open fun dismiss(cancel: Boolean) {
        dismissWithAnimation(cancel)
    }

    /**
     * 关闭方法
     */
    open fun close() {
        dismissWithAnimation(cancel = true)
    }

    /**
     * 显示Dialog并指定优先级
     * @param context 目标Activity
     * @param priority 优先级（数值越大优先级越高）
     */
    fun showWithPriority(context: Activity, priority: Int) {
        // Stored before the check so enqueueDialog can order this dialog if it has to wait.
        this.priority = priority
        // A queued dialog is shown later by the dismissed dialog's showNextInQueue, through
        // showInContainer.
        if (tryShowImmediately(context, null)) {
            showInActivity(context)
        }
    }

    fun showInFragmentWithPriority(context: Fragment, priority: Int) {
        context.activity?.let {
            showWithPriority(it, priority)
        }
    }

    /**
     * 尝试立即显示Dialog
     * @return true表示可以立即显示，false表示需要放入队列
     */
    private fun tryShowImmediately(activity: Activity, container: ViewGroup?): Boolean {
        // 检查是否有普通的Dialog正在显示
        if (!activity.hasDialogInContainer(container)) {
            return true
        }

        // 获取Activity的content视图
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // 查找容器视图
        val container = contentView.findViewById<ViewGroup>(R.id.view_dialog_container)
        // 如果找不到容器，说明当前没有Dialog在显示，可以立即显示
        if (container == null) {
            // Not normally reached, since hasDialogInContainer already returned false when the
            // container is missing.
            return true
        }

        // 有Dialog正在显示，加入队列等待
        enqueueDialog(container)
        return false
    }


    /**
     * 将Dialog加入队列
     */
    private fun enqueueDialog(container: ViewGroup) {
        // The queue lives as a tag on the shared container, so every dialog using that container
        // shares it.
        val tag = container.getTag(R.id.view_dialog_queue)

        if (tag != null) {
            // 已有队列，插入到合适位置
            val queue = tag as? LinkedList<BaseViewDialog>

            // 找到第一个优先级小于当前Dialog的位置
            val insertIndex = queue?.indexOfFirst { this.priority > it.priority } ?: -1

            if (insertIndex == -1) {
                // 没有找到，添加到末尾
                queue?.add(this)
            } else {
                // 插入到找到的位置
                queue?.add(insertIndex, this)
            }
        } else {
            // 创建新队列并设置
            val queue = LinkedList<BaseViewDialog>()
            // A fresh queue holds only this dialog.
            queue.addFirst(this)
            container.setTag(R.id.view_dialog_queue, queue)
        }
    }

    /**
     * 显示队列中的下一个Dialog
     */
    private fun Activity.showNextInQueue() {
        // Reads the queue from the container this dismissed dialog was shown in.
        val container = this@BaseViewDialog.containerView ?: return
        val tag = container.getTag(R.id.view_dialog_queue)
        if (tag != null) {
            // 按优先级显示下一个
            val queue = tag as? LinkedList<BaseViewDialog>
            // poll takes the head, which has the highest priority, and yields null on an empty
            // queue.
            val nextDialog = queue?.poll()
            nextDialog?.showInContainer(this, container)
        }
    }

    /**
     * This registry is what the view-tree lifecycle-owner tag exposes to views inside the dialog.
     */
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Used as the content view's click listener so content clicks are consumed.
     */
    private fun ignoreClick(v: View) {
        // 什么都不做，忽略点击事件
    }

    private fun ignoreTouch(view: View?) {
        // 什么都不做，忽略触摸事件
    }
}
