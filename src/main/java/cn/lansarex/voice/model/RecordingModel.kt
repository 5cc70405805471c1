/*
 * Holds the observable state of a voice recording screen for data binding. Setting state resets
 * progress on Init and Play, and notifies buttonText and iconRes, which are recomputed from state
 * on each read. Caption, progress and secondaryText are observable fields updated in place.
 */
package cn.lansarex.voice.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import cn.lansarex.commlib.utils.DensityUtils
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.voice.BR
import cn.lansarex.voice.R
import com.quavivex.base.activity.AppContextHolder

class RecordingModel : BaseObservable() {
    enum class RecordingState {
        Invisible, Disable, Init, ToRecord, Recording, ToCancel, Pause, Play, Uploading
    }

    @Bindable
    var state: RecordingState = RecordingState.Invisible
        set(value) {
            field = value
            // Init and Play both start from zero progress; other states keep the current value.
            if (value == RecordingState.Init || value == RecordingState.Play) {
                progress.set(0)
            }
            notifyPropertyChanged(BR.state)
            // buttonText and iconRes have no backing fields, so bindings learn of their change
            // only through these notifications.
            notifyPropertyChanged(BR.iconRes)
            notifyPropertyChanged(BR.buttonText)
        }

    var caption = ObservableField<String>("")
        /**
         * Only the field's contents can change from outside; the ObservableField itself cannot be
         * replaced, so bindings keep observing the same object.
         */
        private set

    var progress = ObservableInt(0)
        private set

    val secondaryText = ObservableField<String>("")

    // 是否播放指南
    val voiceGuide by lazy {
        // Read from preferences on first access under the key voiceGuide, defaulting to true.
        // Later preference changes are not picked up by this instance.
        ObservableBoolean(PrefsUtil.getValue(AppContextHolder.context, "voiceGuide", true) as Boolean)
    }

    // 随机背景图，svga格式
    val backgrounds by lazy {
        // Holds one file name, chosen at random on first read and kept for the model's lifetime.
        listOf(
                "guangquanbeijing.svga",
                "haimianbeijing.svga",
                "langmanbeijing.svga",
                "xingkongbeijing.svga",
                "xingxingbeijing.svga",
        ).random()
    }

    /**
     * Evaluated once at construction: 75 when screen density is above 2.0, otherwise 20.
     */
    val maxSize = if (DensityUtils.getDensity(AppContextHolder.context) > 2.0) 75 else 20

    @get:Bindable
    val buttonText: String
        get() = when (state) {
            // Every state maps to a label, and the four idle states share one.
            RecordingState.Disable, RecordingState.Invisible, RecordingState.Init, RecordingState.ToRecord -> "点击录音"
            RecordingState.Recording -> "录音中"
            RecordingState.ToCancel -> "点击取消"
            RecordingState.Pause -> "点击播放"
            RecordingState.Play -> "点击暂停"
            RecordingState.Uploading -> "上传中"
        }

    @get:Bindable
    val iconRes: Int
        get() = when (state) {
            // Only Recording shows a different icon.
            RecordingState.Recording -> R.mipmap.icon_voice_lu
            else -> R.mipmap.icon_voice_bg
        }
}
