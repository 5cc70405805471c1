/*
 * Plays videos in a TextureView through one ExoPlayer that loops the current item and reads
 * through the shared cache data source factory. Paths are appended to the playlist once each, and
 * playVideo seeks to the matching item, then fires its start callback once the player is ready.
 * Before playback the player's own surface listener is wrapped, so a destroyed surface is only
 * recorded and later replayed as destroyed-then-available. When the video size arrives a scale
 * matrix is applied per scaleType and a one-shot gap callback fires; ON_DESTROY of the lifecycle
 * releases the player when autoRelease is set.
 */
package com.quavivex.video.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewOutlineProvider
import androidx.collection.ArraySet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.video.VideoSize
import com.quavivex.video.exo.DownloadUtil
import kotlin.math.max
import kotlin.math.min

class SimpleExoVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "SimpleExoVideoView"
    }

    var autoRestartOnVisible = true//当view visiable 时是否重新播放
    var autoRelease = true //是否自动释放ExoPlayer

    /**
     * Read only when a video size is reported, so changing it later does not rescale until the
     * next size report.
     */
    var scaleType: ScaleType = ScaleType.CENTER_CROP
    private var onStartListener: (() -> Unit)? = null //开始播放回调
    var onVideoBlackGapChange: ((Boolean) -> Unit)? = null //视频加载回调，返回视频是否有黑边
    private var lifecycle: Lifecycle? = null
    private var surfaceTextureListener: SurfaceTextureListener? = null
    /**
     * Set by the wrapper when the TextureView destroys its surface; while true, available events
     * are not forwarded, and rebindSurfaceListener clears it after replaying the surface.
     */
    private var pendingSurfaceRestore: Boolean = false     //是否自己surface临时释放记录
    protected val exoPlayer: ExoPlayer by lazy {

        // Keeps 50000 ms buffered at minimum and maximum, needs 1500 ms to start and 2500 ms after
        // a rebuffer; REPEAT_MODE_ONE below loops the current item.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(50000, 50000, 1500, 2500)
            .build()

        val exoPlayer = ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(DownloadUtil.getCacheDataSourceFactory(context))
            )
            .build()

        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer

    }

    // 用集合存储当前播放列表中的 Uri 字符串，方便快速判断
    private val loadedPaths = ArraySet<String>()

    /**
     * 设置是否静音
     */
    fun setMute(mute: Boolean) {
        exoPlayer.volume = if (mute) 0f else 1f
    }

    /**
     * Touching exoPlayer here builds the lazy player during construction, so this listener is
     * attached before any playback call.
     */
    init {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // 3: 就绪状态
                if (playbackState == 3) {
                    // 3 is Player.STATE_READY; the pending callback runs once and is cleared, so
                    // later returns to ready after buffering do not call it again.
                    onStartListener?.invoke()
                    onStartListener = null
                }
            }

            override fun onIsPlayingChanged(value: Boolean) {
                super.onIsPlayingChanged(value)
            }

            override fun onSurfaceSizeChanged(first: Int, second: Int) {
                super.onSurfaceSizeChanged(first, second)
            }

            override fun onVideoSizeChanged(
                videoSize: VideoSize
            ) {
                super.onVideoSizeChanged(videoSize)
                // The scale is reapplied on every size report, but the gap callback is cleared
                // after its first call.
                val hasBlackGap = applyScaleAndCheckGap(videoSize)
                onVideoBlackGapChange?.invoke(hasBlackGap)
                onVideoBlackGapChange = null
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {
                super.onPlayerErrorChanged(error)
            }
        })
    }

    /**
     * Sits between the TextureView and the listener the player installed, forwarding every event
     * except surface destruction, so the player keeps its output until the next rebind.
     */
    inner class SurfaceTextureListenerWrapper(
        private val realListener: SurfaceTextureListener
    ) : SurfaceTextureListener {

        override fun onSurfaceTextureAvailable(
            surface: SurfaceTexture, width: Int, height: Int
        ) {
            // surface 临时释放期间不转发，待重新绑定时再通知
            if (pendingSurfaceRestore) return

            realListener.onSurfaceTextureAvailable(surface, width, height)
        }

        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture, width: Int, height: Int
        ) {
            realListener.onSurfaceTextureSizeChanged(surface, width, height)
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // 只记录 surface 已释放，待重新绑定时再通知原监听器
            pendingSurfaceRestore = true
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            realListener.onSurfaceTextureUpdated(surface)
        }
    }

    //添加视频地址
    fun addVideoSource(path: String): String {
        // Duplicates are matched by exact string, so one video written two different ways becomes
        // two playlist items.
        if (loadedPaths.contains(path)) {
            return path
        }
        // 追加到播放列表
        exoPlayer.addMediaItem(MediaItem.fromUri(Uri.parse(path)))
        loadedPaths.add(path)
        exoPlayer.prepare() // 准备加载新添加的项
        return path
    }

    /**
     * Attaches the player only when the view has no surface listener, on first use or after
     * release cleared it; otherwise only a pending restore is handled.
     */
    private fun rebindSurfaceListener() {

        if (getSurfaceTextureListener() == null) {

            // ===== 1. 绑定播放器视频输出到当前 View =====
            exoPlayer.setVideoTextureView(this)

            // ===== 2. 劫持播放器设置的 SurfaceTextureListener =====
            surfaceTextureListener = getSurfaceTextureListener()

            // If the player installed no listener, nothing is wrapped and surfaceTextureListener
            // stays null, so the restore step is skipped.
            surfaceTextureListener?.let {
                setSurfaceTextureListener(SurfaceTextureListenerWrapper(it))
            }
        }

        // ===== 3. 修复 surface 已销毁问题 =====
        if (pendingSurfaceRestore) {
            // Tells the player's listener the old texture is gone, then announces the current one
            // with the view size if available; the flag stays set when no player listener was
            // captured.
            surfaceTextureListener?.let {
                surfaceTexture?.let { texture -> it.onSurfaceTextureDestroyed(texture) } // 释放旧的纹理
                if (isAvailable && surfaceTexture != null) {
                    it.onSurfaceTextureAvailable(surfaceTexture!!, width, height)
                }
                pendingSurfaceRestore = false
            }
        }

    }

    fun playVideo(path: String, onStart: (() -> Unit)?) {

        rebindSurfaceListener()

        // 1. 如果请求播放的就是当前正在播放的视频（通过 Uri 判断）
        if ("${exoPlayer.currentMediaItem?.localConfiguration?.uri}" == path) {
            // Same item: playing calls onStart at once; paused yet ready and unsuppressed resumes
            // and calls it at once; any other state prepares, plays and defers it.
            if (exoPlayer.isPlaying) {
                // 如果正在播放，直接通知回调
                onStart?.invoke()
            } else {
                // 如果暂停了，恢复它
                if (exoPlayer.playbackState == Player.STATE_READY && exoPlayer.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE) {
                    exoPlayer.play()
                    onStart?.invoke()
                } else {
                    exoPlayer.prepare()
                    exoPlayer.play()
                    onStartListener = onStart
                }
            }
            // If the same item is not ready yet, onStart is stored and the ready-state handler
            // calls it.
            return
        }

        // 2. 若 path 不在播放列表里则追加
        addVideoSource(path)

        // 3. 寻找该 path 对应的 index 并跳转
        val windowCount = exoPlayer.mediaItemCount
        // The first playlist item whose URI string equals path is selected; with no match the
        // player keeps its current position.
        if (windowCount > 0) {
            for (i in 0 until windowCount) {
                if (path == "${exoPlayer.getMediaItemAt(i).localConfiguration?.uri}") {
                    exoPlayer.seekToDefaultPosition(i)
                    break
                }
            }
        }
        // 4. 准备并播放
        exoPlayer.prepare()
        exoPlayer.play()

        // Replaces any callback still pending from an earlier call, so only the latest caller is
        // notified.
        onStartListener = onStart
        Log.d(TAG, "set start listener")
    }

    fun isPlaying(): Boolean {
        return exoPlayer.isPlaying
    }

    /**
     * 释放播放器
     */
    fun release() {
        // 清空已加载的地址记录
        loadedPaths.clear()
        exoPlayer.release()
        setSurfaceTextureListener(null)
    }

    /**
     * 重写此方法监听 Visibility 变化
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        // Hiding always pauses; becoming visible restarts only when autoRestartOnVisible is set
        // and the player is not already playing.
        super.onVisibilityAggregated(isVisible)
        if (!isVisible) {
            pause()
        } else {
            if (autoRestartOnVisible && !exoPlayer.isPlaying) {
                //必须重新绑定视频输出到当前View
                rebindSurfaceListener()
                exoPlayer.prepare()
                exoPlayer.play()
            }
        }
    }

    /**
     * 暂停播放
     */
    fun pause() {
        exoPlayer.pause()
    }

    fun resume() {
        // 必须重新绑定视频输出到当前View
        this.rebindSurfaceListener()
        exoPlayer.play()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    /**
     * TextureView stretches the frame to fill the view, so multiplying by video/view size undoes
     * that stretch and targetScale then scales evenly. Example: view 1080x1920, video 1920x1080
     * give factors 1.778 and 0.5625; FIT_CENTER picks 0.5625, giving 1.0 and 0.316, bars above and
     * below; CENTER_CROP picks 1.778, giving 3.16 and 1.0, cropping the sides.
     */
    private fun applyScaleAndCheckGap(videoSize: VideoSize): Boolean {
        val videoWidth = videoSize.width.toFloat()
        val videoHeight = videoSize.height.toFloat()
        val viewWidth = measuredWidth.toFloat()
        val viewHeight = measuredHeight.toFloat()
        // 计算基础缩放比
        val scaleFactorX = videoWidth / viewWidth
        val scaleFactorY = videoHeight / viewHeight

        //视频宽高比
        val videoScale = videoWidth / videoHeight
        //宽高比不超过该值视为较窄的竖版视频
        val maxCounted = 0.62068963f

        // 根据不同的 ScaleType 计算目标填充比例
        val targetScale = when (scaleType) {
            ScaleType.CENTER_CROP -> {
                // 【填满模式】：选择较大的那个比例，以便铺满屏幕，超出部分会被裁切。
                // 这会消除两个方向的间隙，但没有图像变形。
                max(viewWidth / videoWidth, viewHeight / videoHeight)
            }

            ScaleType.FIT_CENTER -> {
                // 【完整显示模式】：选择较小的那个比例，以保证图像完全显示。
                min(viewWidth / videoWidth, viewHeight / videoHeight)
            }

            ScaleType.FIT_WIDTH -> viewWidth / videoWidth
            ScaleType.PROPORTION -> {
                // Fits height only when the width-to-height ratio is at or below maxCounted; wider
                // videos fit width as FIT_WIDTH does.
                if (videoScale <= maxCounted) viewHeight / videoHeight
                else viewWidth / videoWidth
            }
        }

        // 计算宽度和高度的最终缩放比例
        val finalScaleX = scaleFactorX * targetScale
        // A final scale below 1 on either axis is what the gap check reports for every mode except
        // CENTER_CROP, which always reports no gap.
        val finalScaleY = targetScale * scaleFactorY

        // 以视图中心为缩放中心
        val centerX = viewWidth / 2f
        val centerY = viewHeight / 2f

        val matrix = Matrix()

        // 只应用缩放矩阵。TextureView 默认会将内容居中。
        // 将计算出的 finalScaleX 和 finalScaleY 应用到矩阵上。
        matrix.setScale(finalScaleX, finalScaleY, centerX, centerY)

        // 应用变换
        setTransform(matrix)

        // 判断是否仍然存在间隙（针对不同类型进行检测）
        return when (scaleType) {
            // CENTER_CROP (填满) 不会有任何间隙
            ScaleType.CENTER_CROP -> false
            // FIT_CENTER (适应) 的间隙是填满后的剩余间隙，可以直接判断
            ScaleType.FIT_CENTER, ScaleType.FIT_WIDTH, ScaleType.PROPORTION -> finalScaleX < 1.0f || finalScaleY < 1.0f
        }

    }

    //让视图有圆角效果
    fun setRoundRadius(radius: Float) {
        // The outline reads the view's size when requested, so corners follow resizes; a
        // non-positive radius only turns clipping off and keeps the provider.
        if (radius > 0) {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
        } else {
            clipToOutline = false
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The lifecycle is looked up on layout, when the view is attached; if no owner is found
        // the lookup repeats next layout, and the observer removes itself before releasing.
        if (autoRelease && lifecycle == null) {
            lifecycle = ViewTreeLifecycleOwner.get(this)?.lifecycle
            lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycle?.removeObserver(this)
                        release()
                    }
                }
            })
        }
    }

}
