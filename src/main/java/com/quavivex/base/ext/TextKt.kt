/*
 * Helpers for building display text: padding strings, appending HTML snippets to a StringBuilder,
 * appending styled ranges to a SpannableStringBuilder, and lenient number parsing and formatting.
 * Each append helper returns its receiver so calls can be chained. The span helpers append the
 * text first. They then attach the span to the range just added, measured back from the builder's
 * new end.
 */
package com.quavivex.base.ext

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.quavivex.base.ui.span.ColoredBoldSpan
import com.quavivex.base.ui.span.DrawableSpan
import com.quavivex.base.ui.span.SpacingSpan
import java.text.DecimalFormat
import java.util.Locale

/**
 * Shared by formatDecimal: it keeps at most two fraction digits, drops trailing zeros and takes
 * the separator from the default locale.
 */
private val decimalFormat = DecimalFormat("#.##")

/**
 * The (Char, Int) argument order differs from the standard padStart, so calls resolve here; e.g.
 * "7".padStart('0', 3) gives "007", and strings already at or past padLength come back unchanged.
 */
fun String.padStart(padChar: Char, padLength: Int): String {
    if (length >= padLength) return this
    return buildString {
        repeat(padLength - this@padStart.length) { append(padChar) }
        append(this@padStart)
    }
}

/**
 * Null text appends nothing; otherwise the colour is written as an uppercase hex string inside a
 * font tag for HTML rendering.
 */
fun StringBuilder.appendColoredText(color: Int, text: String?): StringBuilder {
    text?.let {
        append("<font color='${color.toColorHexString().uppercase(Locale.getDefault())}'>$text</font>")
    }
    return this
}

fun StringBuilder.appendImage(path: String?): StringBuilder {
    path?.let {
        append(" <img src=\"$path\" ></img> ")
    }
    return this
}

fun SpannableStringBuilder.appendColor(color: Int, text: String): SpannableStringBuilder {
    this.append(text)
    // The range is computed after appending: a builder holding "ab" plus "cde" has length 5, so
    // the span covers 2 until 5; INCLUSIVE_EXCLUSIVE lets text inserted at the start join the span
    // but not text inserted at the end.
    this.setSpan(
        ForegroundColorSpan(color), length - text.length, length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}

fun SpannableStringBuilder.appendColoredBold(color: Int, text: String): SpannableStringBuilder {
    this.append(text)
    this.setSpan(
        ColoredBoldSpan(color), length - text.length, length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}

fun SpannableStringBuilder.appendSpan(span: Any, text: String): SpannableStringBuilder {
    this.append(text)
    this.setSpan(span, length - text.length, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.appendSpanIfNotEmpty(
    text: String?,
    span: Any
): SpannableStringBuilder {
    // Skipping null or empty text also avoids attaching a span to a zero-length range.
    if (text.isNullOrEmpty()) return this
    this.append(text)
    this.setSpan(span, length - text.length, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.appendDrawable(drawable: Drawable): SpannableStringBuilder {
    // The five placeholder characters are drawn as the drawable by DrawableSpan, so they do not
    // show as text.
    this.append("image")
    // Bounds are set here to the drawable's intrinsic size, whereas appendDrawableSized uses a
    // fixed 20dp square.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    this.setSpan(
        DrawableSpan(drawable, 1),
        length - "image".length,
        length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}

fun SpannableStringBuilder.appendDrawableSized(drawable: Drawable): SpannableStringBuilder {
    this.append("image")
    drawable.setBounds(
        0,
        0,
        dpToPxRounded(20),
        dpToPxRounded(20)
    )
    this.setSpan(
        DrawableSpan(drawable, 1),
        length - "image".length,
        length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return this
}

fun SpannableStringBuilder.appendSpace(space: Int): SpannableStringBuilder {
    // A single space always passes the emptiness check, so the spacing span is always added.
    return this.appendSpanIfNotEmpty(" ", SpacingSpan(space))
}

fun String?.parseIntOrZero(): Int {
    if (this == null) return 0
    // Any value toInt rejects, such as "12a", "3.0" or a number beyond Int range, yields 0.
    return try {
        this.toInt()
    } catch (e: Exception) {
        0
    }
}

fun String?.parseIntOrDefault(default: Int): Int {
    if (this == null) return default
    return try {
        this.toInt()
    } catch (e: Exception) {
        default
    }
}

fun String?.toDoubleOrZero(): Double {
    if (this == null) return 0.0
    return try {
        this.toDouble()
    } catch (e: Exception) {
        0.0
    }
}

fun String?.formatDecimal(): String {
    // Null or unparsable input formats as "0"; e.g. "3.10" gives "3.1" and "3.14159" gives "3.14".
    return decimalFormat.format(toDoubleOrZero())
}
