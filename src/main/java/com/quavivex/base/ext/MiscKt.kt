/*
 * A grab bag of top-level helpers: number and size formatting, a shrink-then-enlarge bitmap blur,
 * cache-file paths, stack-frame lookup for logs, routing and loading-dialog shortcuts, and bulk
 * visibility or click wiring for views. Many functions are plain aliases that forward to another
 * helper, often an extension of the same name. The @JvmName forms give argument-taking twins their
 * own JVM names. For parseDoubleOrZero and formatCountdown, whose extension twins are declared
 * right here, the rename is required because both would otherwise compile to the same static
 * signature. The loading dialog is found again only through a fixed fragment tag.
 */
package com.quavivex.base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonElement
import com.quavivex.base.dialog.LoadingDialog
import java.io.File
import java.util.Locale

// ---------------------------------------------------------------- 数字与文字

fun String?.parseDoubleOrZero(): Double = toDoubleOrZero()

@JvmName("parseDoubleOrZeroOf")
fun parseDoubleOrZero(value: String?): Double = value.toDoubleOrZero()

/**
 * 秒数显示为 分:秒，例如 75 为 "01:15"；负数按 0
 */
fun Int.formatCountdown(): String {
    // Example: 75 gives 75 / 60 = 1 and 75 % 60 = 15, so "01:15". Minutes do not roll into hours,
    // so 3600 gives "60:00", and 6000 gives "100:00" because %02d only pads.
    val seconds = coerceAtLeast(0)
    return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
}

@JvmName("formatCountdownOf")
fun formatCountdown(seconds: Int): String = seconds.formatCountdown()

fun Int.toCountdownText(): String = formatCountdown()

/**
 * 字节数显示为 B、KB、MB、GB，保留两位小数，例如 1536 为 "1.5KB"
 */
fun Long.formatSize(): String {
    // The loop divides by 1024 until the value drops below 1024 or the unit reaches GB, so 2^40
    // bytes stays at 1024.0 GB. Example: 1536 passes the loop once, giving 1.5 with index 1, and
    // "1.5" goes through formatDecimal before "KB" is appended. Index 0 keeps whole bytes, so 512
    // gives "512B".
    val units = arrayOf("B", "KB", "MB", "GB")
    var size = toDouble()
    var index = 0
    while (size >= 1024 && index < units.size - 1) {
        size /= 1024
        index++
    }
    return (if (index == 0) size.toLong().toString() else size.toString().formatDecimal()) + units[index]
}

/**
 * 颜色值的 #AARRGGBB 形式
 */
fun Int.toColorHexString(): String = String.format("#%08X", this)

// ---------------------------------------------------------------- 图片

/**
 * 模糊：按 radius 缩小再放大，radius 越大越模糊；原图不变
 */
fun Bitmap.blur(context: Context, radius: Int): Bitmap {
    // A radius of 0 or below counts as 1, so factor is at least 2. Example: radius 5 on a 1000x800
    // bitmap gives factor 10 and a 100x80 copy. Filtered scaling back to 1000x800 then smears the
    // detail, and each side stays at least 1 pixel.
    val factor = radius.coerceAtLeast(1) * 2
    val small = Bitmap.createScaledBitmap(this, (width / factor).coerceAtLeast(1), (height / factor).coerceAtLeast(1), true)
    return Bitmap.createScaledBitmap(small, width, height, true)
}

fun blurBitmap(bitmap: Bitmap, context: Context, radius: Int): Bitmap = bitmap.blur(context, radius)

fun getPlaceholderDrawable(): Drawable = placeholderDrawable

fun placeholderDrawable(): Drawable = placeholderDrawable

// ---------------------------------------------------------------- 文件

/**
 * path 对应的文件，父目录不存在时创建；创建不了时为 null
 */
fun cacheFileFor(path: String): File? {
    // Only parent directories are created, never the file itself. A path with no directory part,
    // such as "a.txt", has no parentFile and yields null, as does a failed mkdirs.
    val file = File(path)
    val parent = file.parentFile ?: return null
    if (!parent.exists() && !parent.mkdirs()) return null
    return file
}

fun getCacheFile(path: String): File? = cacheFileFor(path)

/**
 * 删除目录及其中的全部内容
 */
fun clearCache(dir: File) {
    // Deletes dir itself as well as its contents, and works on a plain file too. The Boolean
    // result is discarded, so a partial failure leaves the leftovers with no signal.
    dir.deleteRecursively()
}

fun Context?.isContextAlive(): Boolean = isContextAlive(this)

// ---------------------------------------------------------------- 调用方

/**
 * 调用当前函数的代码位置（类名.方法名:行号），用于日志
 */
fun callFrom(): String {
    // Index 0 is callFrom itself and index 1 is its caller, so index 2 is the code that called
    // that caller. Example: A.run calls B.log, which calls callFrom, giving "A.run:<line>". A
    // trace shorter than three frames gives "unknown".
    val trace = Throwable().stackTrace
    val element = trace.getOrNull(2) ?: return "unknown"
    return "${element.className}.${element.methodName}:${element.lineNumber}"
}

/**
 * The trace is built in getCaller's own frame, as in callerInfo, so index 2 again names whoever
 * called their caller; callerInfo never reads its receiver.
 */
fun getCaller(): String = frameText(Throwable().stackTrace.getOrNull(2))

fun Any.callerInfo(): String = frameText(Throwable().stackTrace.getOrNull(2))

private fun frameText(element: StackTraceElement?): String =
    if (element == null) "unknown" else "${element.className}.${element.methodName}:${element.lineNumber}"

// ---------------------------------------------------------------- 页面跳转

/**
 * 清除拦截器上次中断留下的标记，使同一 postcard 能再次跳转并重新经过拦截器
 */
fun Postcard.prepare(): Postcard = setTag(null)

/**
 * fragment.activity is null when the fragment is not attached, and that null is passed on to
 * navigation as is.
 */
fun Postcard.navigate(fragment: Fragment) {
    navigation(fragment.activity)
}

fun Postcard.openPage(fragment: Fragment) = navigate(fragment)

/**
 * 启动 intent 并在结果返回时回调，见 startActivityForResult
 */
fun launchIntentForResult(intent: Intent, activity: AppCompatActivity, callback: onResultCallback) {
    // This is the two-argument startActivityForResult that takes a callback, not the framework
    // form with a request code.
    activity.startActivityForResult(intent, callback)
}

/**
 * Shared by showLoading and hideLoading: the dialog is looked up only by this tag in the
 * activity's supportFragmentManager.
 */
private const val LOADING_TAG = "base_ext_loading"

/**
 * 在页面上显示加载框，非 FragmentActivity 时不显示
 */
fun Activity?.showLoading() {
    val activity = this as? FragmentActivity ?: return
    // A finishing or destroyed activity gets no dialog. The tag lookup keeps a second call from
    // adding another dialog once the first is in the manager.
    if (activity.isFinishing || activity.isDestroyed) return
    val manager = activity.supportFragmentManager
    if (manager.findFragmentByTag(LOADING_TAG) != null) return
    LoadingDialog().showLoading(manager, LOADING_TAG)
}

fun Activity?.hideLoading() {
    // dismissAllowingStateLoss lets hiding run even after the activity has saved its state. A null
    // receiver, an activity that is not a FragmentActivity, or a missing dialog makes this do
    // nothing.
    val activity = this as? FragmentActivity ?: return
    (activity.supportFragmentManager.findFragmentByTag(LOADING_TAG) as? LoadingDialog)?.dismissAllowingStateLoss()
}

// ---------------------------------------------------------------- 视图组合

fun gone(vararg views: View?) {
    // gone and hide are the same operation, as are show and visible below; null entries are
    // skipped.
    views.forEach { it?.visibility = View.GONE }
}

fun hide(vararg views: View?) {
    views.forEach { it?.visibility = View.GONE }
}

fun show(vararg views: View?) {
    views.forEach { it?.visibility = View.VISIBLE }
}

fun visible(vararg views: View?) {
    views.forEach { it?.visibility = View.VISIBLE }
}

fun hideView(view: View?) {
    view?.visibility = View.GONE
}

fun showView(view: View?) {
    view?.visibility = View.VISIBLE
}

/**
 * 一组视图统一显示或隐藏（GONE），完成后 parent 重新布局
 */
fun setViewsVisible(parent: View, visible: Boolean, vararg views: View?) {
    views.forEach { it?.visibility = if (visible) View.VISIBLE else View.GONE }
    parent.requestLayout()
}

fun setClickListeners(listener: View.OnClickListener, vararg views: View?) {
    views.forEach { it?.setOnClickListener(listener) }
}

fun bindClickListeners(listener: View.OnClickListener, vararg views: View?) = setClickListeners(listener, *views)

/**
 * 显示多个视图（如两个头像），parent 重新布局
 */
fun setAvatarLayout(parent: View, vararg views: View?) = setViewsVisible(parent, true, *views)

/**
 * Takes an array rather than varargs, so an existing array is passed without spreading; entries
 * are set GONE.
 */
fun removeViews(views: Array<out View?>) {
    views.forEach { it?.visibility = View.GONE }
}

fun arrangeViews(vararg views: View?) {
    views.forEach { it?.visibility = View.VISIBLE }
}

// ---------------------------------------------------------------- 指示器与列表联动

fun View.hideIndicator() {
    // INVISIBLE keeps the indicator's space in layout, unlike the GONE used by hide.
    visibility = View.INVISIBLE
}

fun View.refreshIndicator() {
    visibility = View.VISIBLE
}

/**
 * 列表滚动时隐藏，停止后显示
 */
fun View.hideOnScroll(recyclerView: RecyclerView) {
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Dragging and settling both hide the view, and only idle shows it. Each call adds one
            // more listener to the RecyclerView.
            visibility = if (newState == RecyclerView.SCROLL_STATE_IDLE) View.VISIBLE else View.INVISIBLE
        }
    })
}

/**
 * 跟随列表显示：列表滚动时淡出，停止后淡入
 */
fun View.attachTo(recyclerView: RecyclerView) {
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The view fades instead of leaving the layout, so its space is kept. Each state
            // change starts a fresh 150 ms alpha animation toward 1 or 0 from the current alpha.
            animate().alpha(if (newState == RecyclerView.SCROLL_STATE_IDLE) 1f else 0f).setDuration(150L).start()
        }
    })
}

/**
 * 视图挂到窗口（已在其父布局中）后回调
 */
fun <T : View> T.initSubmitLayoutTouch(action: (T) -> Unit) = onAttached(action)

/**
 * heartbeat 为 true 时以缩放动画提示数值在跳动
 */
fun TextView.bindHeartbeat(heartbeat: Boolean?) {
    // null and false both do nothing. The text grows to 1.2 times over 150 ms, and when that ends
    // a second 150 ms animation brings it back to 1.
    if (heartbeat == true) {
        animate().scaleX(1.2f).scaleY(1.2f).setDuration(150L).doOnEnd {
            animate().scaleX(1f).scaleY(1f).setDuration(150L).clearListener().start()
        }.start()
    }
}

// ---------------------------------------------------------------- 以参数形式调用的同名扩展

@JvmName("loadImageInto")
fun loadImage(view: ImageView, url: String?) = view.loadImage(url)

fun BaseViewHolder.loadImage(viewId: Int, url: String?) = getView<ImageView>(viewId).loadImage(url)

@JvmName("loadUrlWrapWidthOf")
fun loadUrlWrapWidth(view: ImageView, url: String?) = view.loadUrlWrapWidth(url)

fun setImageRes(view: ImageView, resId: Int) = view.setImageResource(resId)

fun BaseViewHolder.setImageRes(viewId: Int, resId: Int): BaseViewHolder = setImageResource(viewId, resId)

@JvmName("parseIntOrZeroOf")
fun parseIntOrZero(value: String?): Int = value.parseIntOrZero()

@JvmName("parseIntOrDefaultOf")
fun parseIntOrDefault(value: String?, default: Int): Int = value.parseIntOrDefault(default)

@JvmName("formatDecimalOf")
fun formatDecimal(value: String?): String = value.formatDecimal()

@JvmName("getJsonIntOf")
fun getJsonInt(json: JsonElement?, key: String): Int? = json.getJsonInt(key)

@JvmName("launchPostcardForResultOf")
fun launchPostcardForResult(postcard: Postcard, activity: AppCompatActivity, callback: onResultCallback) =
    postcard.launchPostcardForResult(activity, callback)
