/*
 * Each extension appends a size suffix after "!" to an image URL, and turns null or empty input
 * into an empty string instead of a bare suffix.
 */
package cn.lansarex.commlib.user

/**
 * 便捷处理图片Url
 */

//小方形图片url
fun String?.toSquareMiniUrl() = if (isNullOrEmpty()) "" else this + "!square_mini"

//中方形图片url
fun String?.toSquareMediumUrl() = if (isNullOrEmpty()) "" else this + "!square_medium"

//矩形小图片url
fun String?.toRectangleSmallUrl() = if (isNullOrEmpty()) "" else this + "!rectangle_small"
fun String?.toSquareSmallUrl(): String = if (isNullOrEmpty()) "" else this + "!square_small"
