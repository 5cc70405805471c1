/*
 * Opens the picture preview screen through ARouter, passing the image list, start position and an
 * isShow flag as extras, then turns off the activity transition animation. The tracked variant
 * first records an event and also passes three event names as extras.
 */
package cn.lansarex.commlib.utils

import android.app.Activity
import android.content.Context
import cn.lansarex.commlib.model.ImageWatcherModel
import cn.lansarex.commlib.tracking.Tracker
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

/**
 * 图片预览查看入口。
 */
object ImagePreviewLauncher {

    /**
     * Same as openPreviewNoTrack with isShow set to false.
     */
    @JvmStatic
    fun openPreview(context: Context, list: ArrayList<ImageWatcherModel>?, position: Int) {
        openPreviewNoTrack(context, list, position, false)
    }

    @JvmStatic
    fun openPreviewWithTrack(
        context: Context,
        list: java.util.ArrayList<ImageWatcherModel>?,
        position: Int,
        trackAmplification: String,
        trackLeftSlid: String,
        trackRightSlid: String
    ) {
        // The event recorded here uses the same name that is passed below as trackAmplification.
        Tracker.event(trackAmplification)
        ARouter.getInstance()
            .build("/mine/PicturePreviewActivity")
            .withSerializable("ImageWatcherModel", list as Serializable?)
            .withInt("position", position)
            .withBoolean("isShow", false)
            .withString("trackAmplification", trackAmplification)
            .withString("trackLeftSlid", trackLeftSlid)
            .withString("trackRightSlid", trackRightSlid)
            .navigation()
        (context as Activity).overridePendingTransition(0, 0)
    }

    @JvmStatic
    fun openPreviewNoTrack(context: Context, list: ArrayList<ImageWatcherModel>?, position: Int, isShow : Boolean) {
        // Navigation is requested before the Activity cast below, so a context that is not an
        // Activity still opens the screen and then throws ClassCastException.
        ARouter.getInstance()
            .build("/mine/PicturePreviewActivity")
            .withSerializable("ImageWatcherModel", list as Serializable?)
            .withInt("position", position)
            .withBoolean("isShow", isShow)
            .navigation()
        (context as Activity).overridePendingTransition(0, 0)
    }
}
