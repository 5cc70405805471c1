/*
 * Screen paired with VoiceViewModel: initView builds a title bar whose right button calls the view
 * model's onRightClick, initData hands the injected moment to the view model, and the lifecycle
 * callbacks forward resume and pause to it.
 */
package cn.lansarex.voice.view

import cn.lansarex.baseproject.base.viewModels.BaseViewModel2
import cn.lansarex.baseproject.base.views.BaseActivity
import cn.lansarex.baseproject.viewmodel.BindViewModel
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel
import cn.lansarex.voice.R
import cn.lansarex.voice.databinding.ActivityVoiceBinding
import cn.lansarex.voice.viewmodel.VoiceViewModel

@BindViewModel(viewModelClass = VoiceViewModel::class)
class VoiceActivity : BaseActivity<VoiceViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_voice
    }

    /**
     * A plain public field set by the ARouter injector from the "model" extra, so it is nullable
     * and may still be null here.
     */
    @JvmField
    var moment: DynamicMomentModel? = null

    override fun initView() {
        val viewBinding: ActivityVoiceBinding = viewModel.viewBinding

        val baseModel = BaseViewModel2(this, "", null, viewModel::onRightClick).apply {
            titleStyle = 0
            backIcon = R.mipmap.setting_back_white
            backgroundRes = R.drawable.bg_button
            rightIcon = R.mipmap.icon_add
            isRightVisible.set(true)
            title.set("录制声音")
            animationFile.set("hotel.svga")
        }

        viewBinding.setBaseViewModel(baseModel)
    }

    override fun initData() {
        viewModel.loadMoment(moment)
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
        // Each return to the foreground calls resume first, then refresh.
        viewModel.refresh()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }
}
