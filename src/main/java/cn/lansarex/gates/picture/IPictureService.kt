/*
 * Declares picture picking for callers that pass an Activity. It covers single and multiple
 * selection, with camera, video and cropping options. Results come back through a callback instead
 * of a return value.
 */
package cn.lansarex.gates.picture

import android.app.Activity

import cn.lansarex.commlib.model.MediaInfo

import com.alibaba.android.arouter.facade.template.IProvider

interface IPictureService : IProvider {
    fun selectPicture(activity: Activity, callback: (MediaInfo) -> Unit)

    fun selectPictures(activity: Activity, maxCount: Int, callback: (List<MediaInfo>) -> Unit)

    /**
     * Default arguments let Kotlin callers leave out camera and video. The callback stays last so
     * it can be passed as a trailing lambda.
     */
    fun selectPictures(
        activity: Activity,
        maxCount: Int,
        camera: Boolean = true,
        video: Boolean = false,
        callback: (List<MediaInfo>) -> Unit
    )

    /**
     * takePhoto offers the camera, enableCrop crops each picked image; the callback gets null when
     * nothing was picked.
     */
    fun selectPicturesWithOptions(
        context: Activity,
        maxSelectCount: Int,
        takePhoto: Boolean = true,
        enableCrop: Boolean = false,
        callback: (List<MediaInfo>?) -> Unit
    )

    fun selectPicturesAndCrop(
        activity: Activity, maxCount: Int, width: Float, height: Float,
        isOutputToGallery: Boolean = true,
        callback: (List<MediaInfo>) -> Unit
    )
}
