package com.quavivex.video.view

/**
 * 视频缩放类型
 */
enum class ScaleType {
    /**
     * 等比例适应，尽量塞满 View，多余部分裁剪
     */
    CENTER_CROP,
    /**
     * 等比例缩放，完整显示视频，可能产生黑边
     */
    FIT_CENTER,
    /**
     * 按比例宽度适配
     */
    FIT_WIDTH,
    /**
     * 竖版视频较窄时按高度适配，否则按宽度适配
     */
    PROPORTION
}
