/*
 * Shows the bound phone number from the view model's mobileData and routes the bind-phone row on
 * that value. An empty number opens EditPhoneNumberActivity, and any other number opens
 * BindPhoneNumberActivity with the number attached. The binding is fetched again on every
 * onResume, so returning from either screen refreshes the label.
 */
package cn.lansarex.minemodule.views

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.utils.ServiceHelper
import cn.lansarex.commlib.utils.TextUtil
import cn.lansarex.minemodule.databinding.ActivityAccountAndSecurityBinding
import cn.lansarex.minemodule.viewModels.AccountAndSecurityVM
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.mvvm.BaseMvvmActivity
import kotlinx.coroutines.launch

/**
 * 账号与安全：绑定的手机号、注销账号
 */
class AccountAndSecurityActivity : BaseMvvmActivity<ActivityAccountAndSecurityBinding, AccountAndSecurityVM>() {

    override fun initView() {
        super.initView()
        binding.titleBar.setTitle("账号与安全")
    }

    override fun initListeners() {
        super.initListeners()
        binding.rlBindPhone.setOnSafeClick {
            val mobile = viewModel.mobileData.value
            // Reads the current LiveData value at click time; before the first fetch it may be
            // null, which counts as unbound.
            if (TextUtils.isEmpty(mobile)) {
                EditPhoneNumberActivity.launch(this, 2, null)
            } else {
                startActivity(Intent(this, BindPhoneNumberActivity::class.java).putExtra("phoneNumber", mobile))
            }
        }
        binding.rlUnregister.setOnSafeClick {
            ServiceHelper.openUnregister()
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.mobileData.observe(this) {
            binding.tvPhoneNumber.text = if (TextUtils.isEmpty(it)) "未绑定" else TextUtil.maskMiddle(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Launched in the view model's scope, so the fetch is tied to the view model's lifetime
        // rather than the activity's.
        viewModel.viewModelScope.launch { viewModel.fetchUserBind() }
    }
}
