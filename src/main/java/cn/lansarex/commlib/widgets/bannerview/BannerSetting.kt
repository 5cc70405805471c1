/*
 * Holds mutable banner options: looping, touch sliding, auto-sliding, the interval between slides
 * and the slide animation duration.
 */
package cn.lansarex.commlib.widgets.bannerview

class BannerSetting(
    var loop: Boolean = false,//是否循环播放
    var canSlideByTouch: Boolean = true,//是否可以手动滚动
    var canAutoSlide: Boolean = true,//是否自动滚动
    var slideTimeGap: Long = 2000L,//自动滚动时间间隔（单位毫秒）
    var autoSlideSpeed: Int = 500 //自动滚动过程持续时间（单位毫秒）
)
