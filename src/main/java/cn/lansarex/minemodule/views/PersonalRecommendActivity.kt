/*
 * Screen with a single random-match switch. The view model's switchLiveData sets the switch's
 * checked state, and user taps go to openOrCloseRandomMatch.
 */
package cn.lansarex.minemodule.views

import cn.lansarex.minemodule.databinding.ActivityPersonalRecommendBinding
import cn.lansarex.minemodule.viewModels.PersonalRecommendViewModel
import com.quavivex.base.mvvm.BaseMvvmActivity

/**
 * 个性化推荐：随机匹配开关
 */
class PersonalRecommendActivity : BaseMvvmActivity<ActivityPersonalRecommendBinding, PersonalRecommendViewModel>() {

    override fun observeData() {
        super.observeData()
        viewModel.switchLiveData.observe(this) {
            // 2 为开启，1 为关闭
            binding.swRandomMatch.isChecked = it == 2
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.swRandomMatch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                viewModel.openOrCloseRandomMatch(isChecked)
            }
        }
    }
}
