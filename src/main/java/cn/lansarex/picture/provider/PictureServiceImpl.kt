/*
 * Implements IPictureService on PictureSelector. Each public method builds a gallery request
 * through gallery(), adds crop settings where needed, and hands the picks to ResultListener, which
 * turns each LocalMedia into a MediaInfo. Thumbnails and previews inside the picker load through
 * GlideEngine. Only selectPicturesWithOptions reports a cancel, by calling back with null.
 */
package cn.lansarex.picture.provider

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import cn.lansarex.commlib.model.MediaInfo
import cn.lansarex.gates.picture.IPictureService
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import kotlin.math.roundToInt

/**
 * 选图服务：PictureSelector 打开相册（可拍照、可裁剪），选中的图片或视频转成 [MediaInfo]，cover 为本地路径
 */
class PictureServiceImpl : IPictureService {

    override fun init(context: Context) {
    }

    /**
     * 单选一张图片；取消时不回调
     */
    override fun selectPicture(activity: Activity, callback: (MediaInfo) -> Unit) {
        // maxCount 1 puts the picker in SINGLE mode, and only the first pick is forwarded. An
        // empty result calls nothing.
        gallery(activity, PictureMimeType.ofImage(), 1, true)
            .forResult(ResultListener({ list -> list.firstOrNull()?.let(callback) }))
    }

    /**
     * 图片与视频都可选；取消时不回调
     */
    override fun selectPictures(activity: Activity, maxCount: Int, callback: (List<MediaInfo>) -> Unit) {
        gallery(activity, PictureMimeType.ofAll(), maxCount, true)
            .forResult(ResultListener(callback))
    }

    override fun selectPictures(
        activity: Activity,
        maxCount: Int,
        camera: Boolean,
        video: Boolean,
        callback: (List<MediaInfo>) -> Unit
    ) {
        // video switches between images only and all media. camera decides whether the camera
        // entry is offered.
        gallery(activity, if (video) PictureMimeType.ofAll() else PictureMimeType.ofImage(), maxCount, camera)
            .forResult(ResultListener(callback))
    }

    /**
     * 取消时回调 null
     */
    override fun selectPicturesWithOptions(
        context: Activity,
        maxSelectCount: Int,
        takePhoto: Boolean,
        enableCrop: Boolean,
        callback: (List<MediaInfo>?) -> Unit
    ) {
        gallery(context, PictureMimeType.ofImage(), maxSelectCount, takePhoto)
            .isEnableCrop(enableCrop)
            .forResult(ResultListener(callback) { callback(null) })
    }

    /**
     * 按 width:height 裁剪。PictureSelector 把裁剪结果放在应用自己的目录里，isOutputToGallery 没有对应的设置
     */
    override fun selectPicturesAndCrop(
        activity: Activity,
        maxCount: Int,
        width: Float,
        height: Float,
        isOutputToGallery: Boolean,
        callback: (List<MediaInfo>) -> Unit
    ) {
        gallery(activity, PictureMimeType.ofImage(), maxCount, true)
            .isEnableCrop(true)
            .withAspectRatio((width * 1000).roundToInt(), (height * 1000).roundToInt())
            .forResult(ResultListener(callback))
    }

    /**
     * A maxCount above 1 picks MULTIPLE mode, and anything else picks SINGLE, so 1 and 0 both give
     * SINGLE.
     */
    private fun gallery(activity: Activity, mimeType: Int, maxCount: Int, camera: Boolean): PictureSelectionModel =
        PictureSelector.create(activity)
            .openGallery(mimeType)
            .imageEngine(GlideEngine)
            .maxSelectNum(maxCount)
            .selectionMode(if (maxCount > 1) PictureConfig.MULTIPLE else PictureConfig.SINGLE)
            .isCamera(camera)

    /**
     * Adapts the picker's callback interface to plain functions. The default cancel handler does
     * nothing.
     */
    private class ResultListener(
        private val onPicked: (List<MediaInfo>) -> Unit,
        private val onCancelled: () -> Unit = {}
    ) : OnResultCallbackListener<LocalMedia> {

        override fun onResult(result: MutableList<LocalMedia>?) {
            // A null result is treated as an empty list.
            onPicked(result.orEmpty().map { it.toMediaInfo() })
        }

        override fun onCancel() {
            onCancelled()
        }
    }

    /**
     * 相册里的缩略图与大图都用 Glide 加载
     */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(
            context: Context,
            url: String,
            imageView: ImageView,
            longImageView: SubsamplingScaleImageView?,
            callback: OnImageCompleteCallback?
        ) {
            // The image is loaded as a Bitmap so that its size can choose between the normal view
            // and the long-image view.
            Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    callback?.onShowLoading()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback?.onHideLoading()
                }

                override fun setResource(resource: Bitmap?) {
                    callback?.onHideLoading()
                    if (resource == null) return
                    // Without a long-image view, every image goes to imageView. Otherwise
                    // MediaUtils.isLongImg decides from the width and height.
                    val isLong = longImageView != null && MediaUtils.isLongImg(resource.width, resource.height)
                    longImageView?.visibility = if (isLong) View.VISIBLE else View.GONE
                    // Exactly one of the two views is left visible.
                    imageView.visibility = if (isLong) View.GONE else View.VISIBLE
                    if (isLong) {
                        longImageView?.setImage(ImageSource.cachedBitmap(resource), ImageViewState(0f, PointF(0f, 0f), 0))
                    } else {
                        imageView.setImageBitmap(resource)
                    }
                }
            })
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            // Folder covers and grid cells are center-cropped to fill the view.
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }
    }
}

/**
 * 裁剪过的取裁剪结果，压缩过的取压缩结果，否则取原文件（Android Q 上为复制到应用目录的那份）
 */
private fun LocalMedia.toMediaInfo(): MediaInfo = MediaInfo().also {
    // The cut path is used only when isCut is set, and the compressed path only when isCompressed
    // is set. A flag set with an empty path falls through to the next source.
    it.cover = when {
        isCut && !cutPath.isNullOrEmpty() -> cutPath
        isCompressed && !compressPath.isNullOrEmpty() -> compressPath
        !androidQToPath.isNullOrEmpty() -> androidQToPath
        !realPath.isNullOrEmpty() -> realPath
        else -> path
    }
    it.title = fileName
    it.width = width
    it.height = height
    it.duration = duration
    it.mimeType = mimeType
    it.timestamp = dateAddedTime
}
