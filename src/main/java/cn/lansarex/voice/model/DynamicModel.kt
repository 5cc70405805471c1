/*
 * Holds a dynamic moment with an observable play state whose setter drives the shared AudioPlayer.
 * Entering Play starts the moment's first resource URL, and when the player's callback reports
 * true it calls onReady with this model. Entering Pause pauses the player.
 */
package cn.lansarex.voice.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import cn.lansarex.commlib.model.EmptyViewModel
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel
import cn.lansarex.commlib.utils.AudioPlayer
import cn.lansarex.voice.BR
import com.quavivex.base.activity.AppContextHolder

class DynamicModel(
        // 加载中
        val empty: EmptyViewModel = EmptyViewModel("加载中", "", "music_high.svga"),
        val moment: DynamicMomentModel? = null,
        private val onReady: ((model: DynamicModel?) -> Unit)? = null
) : BaseObservable() {

    enum class PlayState {
        Loading, // 加载中
        Pause, // 暂停中
        Play, // 播放中
    }

    @Bindable
    var state: PlayState = PlayState.Loading
        set(value) {
            field = value
            // If the moment, its resources or the first URL is null, nothing plays, but the state
            // still becomes Play.
            if (value == PlayState.Play) {
                moment?.resource?.firstOrNull()?.url?.let { url ->
                    AudioPlayer.getInstance().play(AppContextHolder.context, url, true) {
                        if (it) {
                            onReady?.invoke(this)
                        }
                    }
                }
            }
            if (value == PlayState.Pause) {
                AudioPlayer.getInstance().pause()
            }
            // Bindings are notified in every case, including Loading, which leaves the player
            // untouched.
            notifyPropertyChanged(BR.state)
        }
}
