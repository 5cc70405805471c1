/*
 * Helpers for TextView compound icons, line limits, typeface style, text-change callbacks and a
 * Glide-loaded background. The icon helpers all forward to setDrawables, which sets all four
 * relative positions at once, so setting one side clears the other three. The watcher and Glide
 * helpers attach objects that keep acting after the call returns.
 */
package com.quavivex.base.ext

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

private fun TextView.drawableOf(resId: Int): Drawable? =
    if (resId == 0) null else ContextCompat.getDrawable(context, resId)

/**
 * 按 start、top、end、bottom 设置文字四周的图标，资源 id 为 0 表示不设置该侧
 */
fun TextView?.setDrawables(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    // The parameters named left and right map to start and end, so in right-to-left layouts the
    // left icon is drawn on the right. A null receiver does nothing.
    this?.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom)
}

fun TextView?.setCompoundDrawables(iconLeft: Int = 0, iconTop: Int = 0, iconRight: Int = 0, iconBottom: Int = 0) =
    setDrawables(iconLeft, iconTop, iconRight, iconBottom)

/**
 * 只设置左侧图标，其余三侧清空
 */
fun TextView?.setDrawableLeft(drawableRes: Int) = setDrawables(left = drawableRes)

fun TextView.setDrawableLeft(drawable: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}

fun TextView?.setDrawableRes(drawableRes: Int) = setDrawables(left = drawableRes)

fun TextView?.setDrawable(drawableRes: Int) = setDrawables(left = drawableRes)

fun TextView?.setLeftIcon(drawableRes: Int) = setDrawables(left = drawableRes)

fun TextView?.setCompoundDrawable(drawableRes: Int) = setDrawables(left = drawableRes)

/**
 * 在文字上方显示图片（空数据提示等）
 */
fun TextView?.setImage(imgId: Int) = setDrawables(top = imgId)

/**
 * 文字超出 maxWidth 像素时限制为 lines 行并以省略号结尾
 */
fun TextView.limitLines(lines: Int, maxWidth: Int) {
    this.maxWidth = maxWidth
    maxLines = lines
    ellipsize = TextUtils.TruncateAt.END
}

/**
 * flags 按位：1 粗体，2 斜体
 */
fun TextView.applyStyle(flags: Int) {
    // Only the low two bits count: 5 masks to 1 and gives bold, and 4 masks to 0 and gives normal.
    // The current typeface is reused for its family, and the two-argument setTypeface fakes bold
    // or slant when the family lacks that style.
    val style = when (flags and 3) {
        1 -> Typeface.BOLD
        2 -> Typeface.ITALIC
        3 -> Typeface.BOLD_ITALIC
        else -> Typeface.NORMAL
    }
    setTypeface(Typeface.create(typeface, style), style)
}

/**
 * 文字变化后回调
 */
fun TextView.afterTextChanged(action: (Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            action(s)
        }
    })
}

/**
 * 把网络图片设为背景，url 为空时不变
 */
fun TextView.setTagBackgroundUrl(url: String?) {
    if (url.isNullOrEmpty() || !isViewAlive()) return
    Glide.with(this).load(url).into(object : CustomViewTarget<TextView, Drawable>(this) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {}

        override fun onResourceCleared(placeholder: Drawable?) {}
    })
}
