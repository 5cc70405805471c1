/*
 * Shows the phone number the account is bound to, masked in the middle by TextUtil. The replace
 * action is wired to a click handler that does nothing.
 */
package cn.lansarex.minemodule.views

import cn.lansarex.commlib.utils.TextUtil
import cn.lansarex.minemodule.databinding.ActivityBindPhoneNumberBinding
import cn.lansarex.minemodule.viewModels.BindPhoneNumberVM
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.mvvm.BaseMvvmActivity

class BindPhoneNumberActivity :
    BaseMvvmActivity<ActivityBindPhoneNumberBinding, BindPhoneNumberVM>() {

    override fun initView() {
        super.initView()

        // 渲染绑定号码
        binding.tvBound.text = "已绑定的手机号：" + TextUtil.maskMiddle(viewModel.phoneNumber)
    }

    override fun initListeners() {
        super.initListeners()
        binding.tvReplace.setOnSafeClick {
            // 暂不处理
        }
    }

    companion object

}
