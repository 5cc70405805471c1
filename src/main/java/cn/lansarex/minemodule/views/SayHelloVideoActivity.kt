/*
 * Lets the user preview and upload a short greeting video. The view model's sayHelloResult fills
 * the cover images and status label. Tapping the video opens an overlay and plays either the
 * locally picked file or the server's content URL. Upload runs busy checks, a permission request,
 * the picker and checkVideo, then a coroutine that saves and uploads the first frame, uploads the
 * video and registers both through the view model. After that, videoUrl holds the local path,
 * which changes what playback and the back result do.
 */
package cn.lansarex.minemodule.views

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.manager.VideoPlaybackListener
import cn.lansarex.commlib.manager.initManager
import cn.lansarex.commlib.manager.playFromPath
import cn.lansarex.commlib.manager.playFromUrl
import cn.lansarex.commlib.manager.release
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.utils.ShortStringFetcher
import cn.lansarex.commlib.utils.StatusBarUtil
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import cn.lansarex.commlib.widgets.dialog.LoadingDialog
import cn.lansarex.gates.picture.IPictureService
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.databinding.ActivitySayHelloVideoBinding
import cn.lansarex.minemodule.viewModels.SayHelloVideoVM
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.showToast
import com.quavivex.base.ext.loadImage
import com.quavivex.base.mvvm.BaseMvvmActivity
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar

/**
 * 视频打招呼
 */
class SayHelloVideoActivity : BaseMvvmActivity<ActivitySayHelloVideoBinding, SayHelloVideoVM>() {

    /**
     * Pads the title bar by the status bar height, since useImmersiveStatusBar returns true and
     * content draws beneath it. The observer ignores null results and shows tvState only when
     * status equals 1.
     */
    override fun initViews() {
        super.initViews()
        mDataBinding.setViewModel(mViewModel)
        mDataBinding.titleBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        mViewModel.sayHelloResult.observe(this) {
            if (it == null) return@observe
            mDataBinding.ivScreenSaver.loadImage(it.cover)
            mDataBinding.ivBack.loadImage(it.cover)
            mDataBinding.tvState.visibility = if (it.status == 1) View.VISIBLE else View.GONE
            mDataBinding.tvAction.text = ""
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun onClick(id: Int) {
        super.onClick(id)
        when (id) {
            R.id.ivVideo -> {
                // Nothing can be played until either a server result exists or a video was
                // uploaded in this session.
                if (mViewModel.sayHelloResult.value == null && mViewModel.videoUrl == null) return
                // The cover image stays over the player until onRenderStart hides it.
                // onPlaybackComplete restarts the video, so playback loops. An error closes the
                // whole overlay.
                mDataBinding.rlScreenSaver.visibility = View.VISIBLE
                mDataBinding.ivScreenSaver.visibility = View.VISIBLE
                mDataBinding.videoView.initManager(false, object : VideoPlaybackListener {
                    override fun onRenderStart() {
                        mDataBinding.ivScreenSaver.visibility = View.GONE
                    }
                    override fun onPlaybackComplete() {
                        mDataBinding.videoView.start()
                    }
                    override fun onPlaybackError() {
                        mDataBinding.rlScreenSaver.visibility = View.GONE
                        ToastUtils.show("视频播放出错")
                    }
                })
                // A local path takes precedence, so after an upload the preview plays the file on
                // disk instead of the server copy.
                if (mViewModel.videoUrl != null) {
                    mDataBinding.videoView.playFromPath(mViewModel.videoUrl!!)
                } else {
                    val sayHelloVO = mViewModel.sayHelloResult.value
                    sayHelloVO?.content?.let { mDataBinding.videoView.playFromUrl(it) }
                }
            }
            R.id.tvUpload -> {
                // Upload is skipped while a match or a call is active. A missing service yields
                // null, which does not block.
                val service = ARouter.getInstance().navigation(IMatchCallService::class.java)
                if (service?.isMatching() == true) return
                val callService = ARouter.getInstance().navigation(ICallService::class.java)
                if (callService?.isCallActive() == true) return
                requestPermissionsWithRationale(arrayOf()) { isGranted ->
                    if (isGranted) {
                        ARouter.getInstance().navigation(IPictureService::class.java)?.selectPictures(this@SayHelloVideoActivity, 1) { result ->
                            result ?: return@selectPictures
                            // The cover field of the first picked item is taken as the video path.
                            val videoPath = result.getOrNull(0)?.cover ?: return@selectPictures
                            if (!checkVideo(videoPath)) return@selectPictures
                            // The loading dialog covers the whole chain. Every failing step shows
                            // the same failure toast and dismisses the dialog before returning.
                            mViewModel.viewModelScope.launch {
                                val loading = LoadingDialog(this@SayHelloVideoActivity).apply {
                                    setLoadingText("")
                                    show()
                                }
                                val videoFirstFrame = extractFirstFrame(videoPath)
                                if (videoFirstFrame == null) {
                                    this@SayHelloVideoActivity.showToast("视频上传失败")
                                    loading.dismiss()
                                    return@launch
                                }
                                // The file name is the current time in milliseconds; a clock value
                                // of 123456 gives videoFirstFrame/123456.jpg under the app cache
                                // directory.
                                val outputDir = AppContextHolder.getContext().cacheDir.absolutePath + "/videoFirstFrame"
                                val filename = "${Calendar.getInstance().timeInMillis}.jpg"
                                val firstFrameFile = File(outputDir, filename)
                                if(!firstFrameFile.exists()) {
                                    firstFrameFile.parentFile?.mkdirs()
                                    firstFrameFile.createNewFile()
                                }
                                val outputStream = FileOutputStream(firstFrameFile)
                                // Written at JPEG quality 100 so the uploaded cover keeps the
                                // frame's detail.
                                videoFirstFrame.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                                outputStream.close()

                                // Order matters: the frame URL and the video URL must both exist
                                // before uploadVideo registers them together with the duration in
                                // seconds.
                                val videoFirstFrameUrl = ShortStringFetcher.uploadImage(firstFrameFile.path)
                                if (videoFirstFrameUrl == null) {
                                    this@SayHelloVideoActivity.showToast("视频上传失败")
                                    loading.dismiss()
                                    return@launch
                                }
                                val videoUrl = ShortStringFetcher.uploadVideoFile(videoPath)
                                if (videoUrl == null) {
                                    this@SayHelloVideoActivity.showToast("视频上传失败")
                                    loading.dismiss()
                                    return@launch
                                }
                                val duration = videoPath.getVideoDurationSec()
                                val sayHelloResult = mViewModel.uploadVideo(videoUrl, videoFirstFrameUrl, duration)
                                if (sayHelloResult == null) {
                                    this@SayHelloVideoActivity.showToast("视频上传失败")
                                    loading.dismiss()
                                    return@launch
                                }
                                // Result type 2 hides the state label; any other type shows it.
                                mDataBinding.tvState.visibility = if (sayHelloResult.type == 2) View.GONE else View.VISIBLE
                                mDataBinding.ivBack.setImageBitmap(videoFirstFrame)
                                mDataBinding.ivScreenSaver.setImageBitmap(videoFirstFrame)
                                // From here on, taps play this local file, and back reports
                                // showNotify as false.
                                mViewModel.videoUrl = videoPath
                                mDataBinding.tvAction.text = ""
                                // IllegalArgumentException from dismiss is caught so the success
                                // toast still appears.
                                try {
                                    loading.dismiss()
                                } catch (e: IllegalArgumentException) {
                                    e.printStackTrace()
                                }
                                this@SayHelloVideoActivity.showToast("视频上传成功")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取视频第一帧画面
     */
    private fun extractFirstFrame(filePath: String): Bitmap {
        // With OPTION_CLOSEST_SYNC, the frame at 1 microsecond is the sync frame nearest that
        // time, which is the video's opening keyframe.
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(filePath)
        val firstFrame = retriever.getFrameAtTime(
            1,
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
        )
        return firstFrame
    }

    /**
     * The duration metadata is in milliseconds; integer division truncates, so 10999 ms becomes 10
     * s.
     */
    private fun String.getVideoDurationSec(): Int {
        val retrieverTest = MediaMetadataRetriever()
        retrieverTest.setDataSource(this)
        return retrieverTest.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            .toInt() / 1000
    }

    /**
     * The limits are an inclusive duration range of 10 to 30 seconds and a size of 30 MB, which is
     * 31,457,280 bytes.
     */
    private val maxDurationSec = 30
    private val minDurationSec = 10
    private val maxSizeMb = 30
    private fun checkVideo(videoPath: String): Boolean {
        // Because of truncation, a 9.9 s clip reads as 9 and is rejected, while a 30.9 s clip
        // reads as 30 and passes.
        val duration = videoPath.getVideoDurationSec()
        if (duration > maxDurationSec) {
            this@SayHelloVideoActivity.showToast("视频最多上传${maxDurationSec}")
            return false
        } else if (duration < minDurationSec) {
            this@SayHelloVideoActivity.showToast("视频最少上传${minDurationSec}")
            return false
        }
        // available() on a fresh FileInputStream serves as the file size in bytes; it is logged
        // before the comparison.
        FileInputStream(File(videoPath)).available().apply {
            AppLogger.log("$this")
            if (this > maxSizeMb * 1024 * 1024) {
                this@SayHelloVideoActivity.showToast("视频最大上传${maxSizeMb}")
                return false
            }
        }
        return true
    }

    /**
     * The first back press with the overlay open only closes it and releases the player. Otherwise
     * the activity finishes with RESULT_OK, and showNotify is true only when no server result
     * exists and nothing was uploaded.
     */
    override fun onBackPressed() {
        if (mDataBinding.rlScreenSaver.visibility == View.VISIBLE) {
            mDataBinding.rlScreenSaver.visibility = View.GONE
            mDataBinding.videoView.release()
        } else {
            val intent = Intent()
            intent.putExtra("showNotify", mViewModel.sayHelloResult.value == null && mViewModel.videoUrl == null)
            setResult(Activity.RESULT_OK, intent)
            super.onBackPressed()
        }
    }

    override fun useImmersiveStatusBar(): Boolean = true

}
