/*
 * Builds single-layout load-more adapters, attaches them to RecyclerViews and adds ViewHolder
 * helpers. BaseLoadMoreAdapter forwards binding to the lambdas passed in. The factory functions
 * return Lazy delegates, so the adapter is constructed on first access. The owner-taking variants
 * also register, at that moment, a lifecycle observer that empties the adapter on ON_DESTROY. The
 * attach and grid helpers all reduce to attachAdapter or bindGridLayout, and the notify helpers
 * reduce to one full-range payload refresh.
 */
package com.quavivex.base.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 单一布局、带加载更多模块的列表适配器，条目由 convert 填充；带 payload 的局部刷新交给 convertPayload
 */
open class BaseLoadMoreAdapter<T, VH : BaseViewHolder>(
    layoutResId: Int,
    private val convert: (VH, T) -> Unit,
    private val convertPayload: ((VH, T, Any) -> Unit)? = null
) : BaseQuickAdapter<T, VH>(layoutResId), LoadMoreModule {

    /**
     * This is the full bind path, used when the item is bound without payloads.
     */
    override fun convert(holder: VH, item: T) {
        convert.invoke(holder, item)
    }

    /**
     * This is the payload bind path. Without convertPayload, the item is rebound in full. With it,
     * each payload gets its own call, so two merged payloads give two calls and an empty payload
     * list binds nothing.
     */
    override fun convert(holder: VH, item: T, payloads: List<Any>) {
        val payloadConvert = convertPayload
        if (payloadConvert == null) {
            convert.invoke(holder, item)
        } else {
            payloads.forEach { payloadConvert(holder, item, it) }
        }
    }

    /**
     * 整体替换数据，null 清空
     */
    fun setData(list: List<T>?) = setList(list)

    /**
     * This setter, like the others here, calls setList; a null list empties the adapter.
     */
    fun setDataList(list: List<T>?) = setList(list)

    fun setItems(list: List<T>?) = setList(list)

    fun loadItems(list: List<T>?) = setList(list)

    /**
     * Reading list returns the adapter's live data list, not a copy, and writing it goes through
     * setList.
     */
    var list: List<T>
        get() = data
        set(value) = setList(value)
}

// ---------------------------------------------------------------- 以委托创建

/**
 * 按需创建 BaseLoadMoreAdapter 的委托，用法：`val adapter by adapterDelegate<Item>(R.layout.item) { holder, item -> }`
 */
fun <T> adapterDelegate(layoutResId: Int, bindFun: (BaseViewHolder, T) -> Unit): Lazy<BaseLoadMoreAdapter<T, BaseViewHolder>> =
    lazy { BaseLoadMoreAdapter(layoutResId, bindFun) }

/**
 * Same as adapterDelegate, with the holder fixed to BaseViewHolder.
 */
fun <T> createAdapter(layoutResId: Int, convert: (BaseViewHolder, T) -> Unit): Lazy<BaseLoadMoreAdapter<T, BaseViewHolder>> =
    adapterDelegate(layoutResId, convert)

/**
 * Renamed because this overload erases to the same JVM signature as the BaseViewHolder version
 * above.
 */
@JvmName("createAdapterWithHolder")
fun <T, VH : BaseViewHolder> createAdapter(layoutResId: Int, convert: (VH, T) -> Unit): Lazy<BaseLoadMoreAdapter<T, VH>> =
    lazy { BaseLoadMoreAdapter(layoutResId, convert) }

/**
 * This one and loadMoreAdapter below are aliases of adapterDelegate.
 */
fun <T> quickAdapter(layoutResId: Int, convert: (BaseViewHolder, T) -> Unit): Lazy<BaseLoadMoreAdapter<T, BaseViewHolder>> =
    adapterDelegate(layoutResId, convert)

fun <T> loadMoreAdapter(layoutResId: Int, convert: (BaseViewHolder, T) -> Unit): Lazy<BaseLoadMoreAdapter<T, BaseViewHolder>> =
    adapterDelegate(layoutResId, convert)

/**
 * Lazily builds an adapter for a caller-chosen ViewHolder type VH.
 */
fun <T, VH : BaseViewHolder> createLoadMoreAdapter(layoutRes: Int, convert: (VH, T) -> Unit): Lazy<BaseLoadMoreAdapter<T, VH>> =
    lazy { BaseLoadMoreAdapter(layoutRes, convert) }

fun <T, VH : BaseViewHolder> bindAdapterDelegate(layoutResId: Int, convert: (VH, T) -> Unit): Lazy<BaseLoadMoreAdapter<T, VH>> =
    lazy { BaseLoadMoreAdapter(layoutResId, convert) }

/**
 * convert 以 ViewHolder 为接收者
 */
fun <T, VH : BaseViewHolder> bindAdapter(layoutResId: Int, convert: VH.(T) -> Unit): Lazy<BaseLoadMoreAdapter<T, VH>> =
    lazy { BaseLoadMoreAdapter<T, VH>(layoutResId, { holder, item -> holder.convert(item) }) }

/**
 * owner 销毁时清空适配器数据
 */
fun <T> bindAdapter(
    owner: LifecycleOwner,
    layoutResId: Int,
    convert: (BaseViewHolder, T) -> Unit,
    convertPayload: (BaseViewHolder, T, Any) -> Unit
): Lazy<BaseLoadMoreAdapter<T, BaseViewHolder>> =
    lazy { BaseLoadMoreAdapter(layoutResId, convert, convertPayload).also { clearOnDestroy(owner, it) } }

/**
 * Like the owner-taking bindAdapter but without convertPayload, so payload updates rebind the item
 * in full.
 */
fun <T> bindLoadMoreAdapter(
    owner: LifecycleOwner,
    layoutResId: Int,
    convert: (BaseViewHolder, T) -> Unit
): Lazy<BaseLoadMoreAdapter<T, BaseViewHolder>> =
    lazy { BaseLoadMoreAdapter(layoutResId, convert).also { clearOnDestroy(owner, it) } }

/**
 * Only an ON_DESTROY delivered after registration triggers the clear, and the observer then
 * removes itself so it fires once.
 */
private fun clearOnDestroy(owner: LifecycleOwner, adapter: BaseQuickAdapter<*, *>) {
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                // setList(null) leaves the adapter with an empty data list.
                adapter.setList(null)
            }
        }
    })
}

// ---------------------------------------------------------------- 绑定到 RecyclerView

/**
 * 把适配器交给 RecyclerView；没有布局管理器时用纵向 LinearLayoutManager
 */
fun attachAdapter(adapter: RecyclerView.Adapter<*>, context: Context, recyclerView: RecyclerView) {
    // An existing layout manager, for example one set in XML, is kept.
    if (recyclerView.layoutManager == null) {
        recyclerView.layoutManager = LinearLayoutManager(context)
    }
    recyclerView.adapter = adapter
}

/**
 * Renamed because the extension setupAdapter below erases to the same JVM parameters: adapter,
 * Context, RecyclerView.
 */
@JvmName("setupAdapterOn")
fun setupAdapter(adapter: RecyclerView.Adapter<*>, context: Context, recyclerView: RecyclerView) =
    attachAdapter(adapter, context, recyclerView)

/**
 * Alias of attachAdapter; it adds no load-more setup of its own.
 */
fun setupLoadMore(adapter: RecyclerView.Adapter<*>, context: Context, recyclerView: RecyclerView) =
    attachAdapter(adapter, context, recyclerView)

/**
 * This extension and the ones after it pass the receiver adapter to attachAdapter.
 */
fun RecyclerView.Adapter<*>.bindAdapter(context: Context, recyclerView: RecyclerView) =
    attachAdapter(this, context, recyclerView)

fun RecyclerView.Adapter<*>.setupAdapter(context: Context, recyclerView: RecyclerView) =
    attachAdapter(this, context, recyclerView)

fun RecyclerView.Adapter<*>.setupRecyclerView(context: Context, recyclerView: RecyclerView) =
    attachAdapter(this, context, recyclerView)

fun RecyclerView.Adapter<*>.setupRecycler(context: Context, recyclerView: RecyclerView) =
    attachAdapter(this, context, recyclerView)

fun RecyclerView.Adapter<*>.bindRecyclerView(context: Context, recyclerView: RecyclerView) =
    attachAdapter(this, context, recyclerView)

fun RecyclerView.Adapter<*>.bindAdapterToRecycler(context: Context, recyclerView: RecyclerView) =
    attachAdapter(this, context, recyclerView)

fun RecyclerView.Adapter<*>.initRecyclerView(context: Context, recyclerView: RecyclerView) =
    attachAdapter(this, context, recyclerView)

fun RecyclerView.Adapter<*>.attach(context: Context, recyclerView: RecyclerView) =
    attachAdapter(this, context, recyclerView)

fun RecyclerView.Adapter<*>.setupLoadMoreAdapter(context: Context, recyclerView: RecyclerView) =
    attachAdapter(this, context, recyclerView)

/**
 * 以 spanCount 列的 GridLayoutManager 显示
 */
fun RecyclerView.Adapter<*>.bindGridLayout(context: Context, recyclerView: RecyclerView?, spanCount: Int) {
    // A null RecyclerView is ignored. Unlike attachAdapter, this always replaces the layout
    // manager.
    if (recyclerView == null) return
    // The grid is vertical by default, so a spanCount of 3 lays items out three per row.
    recyclerView.layoutManager = GridLayoutManager(context, spanCount)
    recyclerView.adapter = this
}

/**
 * This and setupGridRecycler are aliases of bindGridLayout.
 */
fun RecyclerView.Adapter<*>.setupLoadMoreGrid(context: Context, recyclerView: RecyclerView?, spanCount: Int) =
    bindGridLayout(context, recyclerView, spanCount)

fun RecyclerView.Adapter<*>.setupGridRecycler(context: Context, recyclerView: RecyclerView?, spanCount: Int) =
    bindGridLayout(context, recyclerView, spanCount)

// ---------------------------------------------------------------- 局部刷新

/**
 * 以 payload 刷新全部条目
 */
fun notifyAllChanged(adapter: RecyclerView.Adapter<*>, payload: Any?) {
    // Covers positions 0 until itemCount, every row the adapter reports. A null payload makes
    // RecyclerView rebind each row in full.
    adapter.notifyItemRangeChanged(0, adapter.itemCount, payload)
}

/**
 * These four extensions all forward to notifyAllChanged.
 */
fun RecyclerView.Adapter<*>.notifyAllWithPayload(payload: Any?) = notifyAllChanged(this, payload)

fun RecyclerView.Adapter<*>.notifyPayload(payload: Any?) = notifyAllChanged(this, payload)

fun RecyclerView.Adapter<*>.notifyStatusChanged(payload: Any?) = notifyAllChanged(this, payload)

fun RecyclerView.Adapter<*>.refresh(payload: Any?) = notifyAllChanged(this, payload)

// ---------------------------------------------------------------- ViewHolder

fun BaseViewHolder.setVisible(isVisible: Boolean, vararg viewIds: Int): BaseViewHolder {
    // INVISIBLE keeps the views' layout space. The holder is returned for chaining.
    viewIds.forEach { getView<View>(it).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE }
    return this
}

fun BaseViewHolder.setGone(isGone: Boolean, vararg viewIds: Int): BaseViewHolder {
    // The flag means the opposite of setVisible's: true here hides the views and removes their
    // space.
    viewIds.forEach { getView<View>(it).visibility = if (isGone) View.GONE else View.VISIBLE }
    return this
}

fun BaseViewHolder.setBackgroundRes(viewId: Int, backgroundRes: Int): BaseViewHolder =
    setBackgroundResource(viewId, backgroundRes)

/**
 * 加载网络图片到 viewId，加载前和失败时显示 placeholder
 */
fun BaseViewHolder.loadImageUrl(viewId: Int, url: String?, placeholder: Drawable?) {
    val imageView = getView<ImageView>(viewId)
    // Returns without loading when isViewAlive() is false for this image view.
    if (!imageView.isViewAlive()) return
    // Glide.with(view) ties the request to the view's host. The same drawable shows while loading
    // and on error, and a null url ends in the error drawable.
    Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
}

fun BaseViewHolder.loadHolderImage(viewId: Int, url: String?, placeholder: Drawable?) = loadImageUrl(viewId, url, placeholder)

/**
 * Goes through the ImageView loadImage extension, with no placeholder argument.
 */
fun BaseViewHolder.loadImageToHolder(viewId: Int, url: String?) = getView<ImageView>(viewId).loadImage(url)

fun BaseViewHolder.loadImageRes(viewId: Int, resId: Int) {
    // Sets the resource directly, without Glide.
    getView<ImageView>(viewId).setImageResource(resId)
}
