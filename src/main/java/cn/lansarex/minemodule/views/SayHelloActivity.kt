/*
 * Shows the greeting settings screen bound to SayHelloViewModel and opens a sub-screen for each
 * clicked entry. The video entry opens at once. The text, voice and photo entries first ensure the
 * config is loaded, pass their max count as an extra, log a tracking event and then launch for a
 * result. Each result handler copies a notify flag into sayHelloConfig and assigns the config
 * back.
 */
package cn.lansarex.minemodule.views

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.databinding.ActivitySayHelloBinding
import cn.lansarex.minemodule.viewModels.SayHelloViewModel
import com.quavivex.base.ext.launchIntentForResult
import com.quavivex.base.mvvm.BaseMvvmActivity
import kotlinx.coroutines.launch

/**
 * 打招呼设置
 *
 */

class SayHelloActivity : BaseMvvmActivity<ActivitySayHelloBinding, SayHelloViewModel>() {

    override fun initData() {
        super.initData()
        // Binds the view model to the layout's vm variable once the base setup has run.
        binding.setVm(viewModel)
    }

    override fun onClick(id: Int) {
        when (id) {
            R.id.tvVideo -> {
                // This result is handled inline rather than by a callback class. A null Intent
                // gives a null flag and leaves the config untouched, while a missing extra sets
                // screensaverNotify to false.
                launchIntentForResult(Intent(this, SayHelloVideoActivity::class.java), this) { isOk: Boolean, data: Intent? ->
                    if (isOk) {
                        val showNotify = data?.getBooleanExtra("showNotify", false)
                        val sayHelloConfig = viewModel.sayHelloConfig.value
                        if (showNotify != null) {
                            if (sayHelloConfig != null) {
                                sayHelloConfig.screensaverNotify = showNotify
                            }
                            viewModel.sayHelloConfig.value = sayHelloConfig
                        }
                    }
                }
            }
            R.id.tvText -> {
                // Runs in the view model's scope because checkDataLoaded may suspend to fetch the
                // config. If the config cannot be loaded, the click does nothing.
                viewModel.viewModelScope.launch {
                    if (checkDataLoaded()) {
                        val intent = Intent(this@SayHelloActivity, CustomSayHiActivity::class.java).apply {
                            putExtra("customSayHiMaxCount", viewModel.sayHelloConfig.value?.textMaxCount)
                        }
                        // Tracking runs before the launch, so it uses the flag value held before
                        // the sub-screen changes it.
                        viewModel.sayHelloConfig.value?.apply { trackHello(textNotify, "自定义打招呼") }
                        launchIntentForResult(intent, this@SayHelloActivity, TextNotifyCallback(viewModel))
                    }
                }
            }
            R.id.tvAudio -> {
                viewModel.viewModelScope.launch {
                    if (checkDataLoaded()) {
                        val intent = Intent(this@SayHelloActivity, SoundRecordingSayHelloActivity::class.java).apply {
                            putExtra("voiceMaxCount", viewModel.sayHelloConfig.value?.voiceMaxCount)
                        }
                        viewModel.sayHelloConfig.value?.apply { trackHello(voiceNotify, "录制语音打招呼") }
                        launchIntentForResult(intent, this@SayHelloActivity, VoiceNotifyCallback(viewModel))
                    }
                }
            }
            R.id.tvGallery -> {
                viewModel.viewModelScope.launch {
                    if (checkDataLoaded()) {
                        val intent = Intent(this@SayHelloActivity, SayHelloPhotoSettingActivity::class.java).apply {
                            putExtra("maxPhotoNum", viewModel.sayHelloConfig.value?.photoMaxCount)
                        }
                        // Follows the same pattern as the text and voice entries, using the photo
                        // limit and photoNotify.
                        viewModel.sayHelloConfig.value?.apply { trackHello(photoNotify, "打招呼相册") }
                        launchIntentForResult(intent, this@SayHelloActivity, PhotoNotifyCallback(viewModel))
                    }
                }
            }
            else -> super.onClick(id)
        }
    }

    /**
     * Returns true when a config is already held. Otherwise it fetches, and returns false only
     * when the fetch yields null.
     */
    private suspend fun checkDataLoaded(): Boolean {
        if (viewModel.sayHelloConfig.value == null) {
            if (viewModel.fetchSayHelloData() == null) {
                return false
            }
        }
        return true
    }

    /**
     * Sends one event with the entry title and an upload label chosen by notify: true gives "未上传"
     * and false gives "已上传".
     */
    private fun trackHello(notify: Boolean, title: String) {
        if (notify) {
            Tracker.eventWithParams("qjw3bAxCFMbTbgas", EventParams().put("Hellointo", title).put("Helloupload", "未上传"))
        } else {
            Tracker.eventWithParams("qjw3bAxCFMbTbgas", EventParams().put("Hellointo", title).put("Helloupload", "已上传"))
        }
    }

    private val viewCache = mutableMapOf<Int, View>()

    companion object {

    }
}
