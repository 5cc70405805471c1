/*
 * Keeps four server-backed switches in step with the view model: three answer-type switches mapped
 * to types 1 to 3, and one income switch. Each observer sets the checked state before it attaches
 * listeners. A user toggle launches the matching suspend setter, and when that setter reports
 * failure, revert flips the switch back.
 */
package cn.lansarex.minemodule.views

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import cn.lansarex.minemodule.databinding.ActivityAnswerSetBinding
import cn.lansarex.minemodule.viewModels.AnswerSetVm
import com.quavivex.base.mvvm.BaseMvvmActivity
import kotlinx.coroutines.launch

/**
 * 接听设置：免费试聊、匹配卡、福利卡接听开关和收益开关
 */
class AnswerSetActivity : BaseMvvmActivity<ActivityAnswerSetBinding, AnswerSetVm>() {

    // 设置失败恢复开关时不再提交
    private var reverting = false

    override fun initView() {
        super.initView()
        binding.titleBar.setTitle("接听设置")
    }

    override fun observeData() {
        super.observeData()
        viewModel.answerConfig.observe(this) {
            binding.switchTryChat.isChecked = it.freeTry
            binding.switchMatchCard.isChecked = it.freeMatch
            binding.switchWelfare.isChecked = it.freeWelfare
            // The types 1, 2 and 3 go to the try-chat, match-card and welfare switches, in that
            // order.
            bindAnswerSwitch(binding.switchTryChat, 1)
            bindAnswerSwitch(binding.switchMatchCard, 2)
            bindAnswerSwitch(binding.switchWelfare, 3)
        }
        viewModel.userSwitchInfo.observe(this) {
            // The switch is on only when enable equals 1; any other value shows it off.
            binding.switchIncome.isChecked = it.enable == 1
            binding.switchIncome.setOnCheckedChangeListener { button, isChecked ->
                if (reverting) return@setOnCheckedChangeListener
                viewModel.viewModelScope.launch {
                    // Sends 1 for on and 0 for off; a false return from setIncomeConfig is treated
                    // as failure.
                    if (!viewModel.setIncomeConfig(if (isChecked) 1 else 0)) {
                        revert(button, isChecked)
                    }
                }
            }
        }
    }

    private fun bindAnswerSwitch(switch: CompoundButton, callAnswerType: Int) {
        switch.setOnCheckedChangeListener { button, isChecked ->
            if (reverting) return@setOnCheckedChangeListener
            viewModel.viewModelScope.launch {
                // 设置失败时恢复原状态
                if (!viewModel.setAnswerConfig(callAnswerType, if (isChecked) 1 else 0)) {
                    revert(button, isChecked)
                }
            }
        }
    }

    private fun revert(button: CompoundButton, isChecked: Boolean) {
        // The flag is true only around the programmatic change, because the checked-change
        // listener runs synchronously inside the setter and must see it.
        reverting = true
        button.isChecked = !isChecked
        reverting = false
    }
}
