/*
 * Shows two verification entries, real-person and real-name. Only the real-person entry has a
 * status icon, and it is read from UserManager on every resume. A tap on the real-person row calls
 * OpenRealMeAuth. A tap on the real-name row navigates by ARouter path to the manual
 * authentication screen.
 */
package cn.lansarex.minemodule.views

import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.databinding.ActivityMyAuthBinding
import cn.lansarex.minemodule.viewModels.MyAuthVM
import cn.lansarex.minemodule.viewModels.OpenRealMeAuth
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.mvvm.BaseMvvmActivity

/**
 * 我的认证：真人认证和实名认证入口及状态
 */
class MyAuthActivity : BaseMvvmActivity<ActivityMyAuthBinding, MyAuthVM>() {

    override fun initView() {
        super.initView()
        binding.vTitleBar.setTitle("我的认证")
    }

    override fun onResume() {
        super.onResume()
        // The flag is read in onResume rather than initView, so the icon also updates after a
        // verification finished on a screen opened from here.
        val realChecked = UserManager.getInstance().realChecked
        binding.ivRealPersonAuth.setImageResource(if (realChecked) R.mipmap.ic_real_auth2 else R.mipmap.ic_no_real_auth2)
    }

    override fun initListeners() {
        super.initListeners()
        binding.rlRealPerson.setOnSafeClick {
            OpenRealMeAuth()
        }
        binding.rlRealName.setOnSafeClick {
            ARouter.getInstance().build("/mimemodule/useridentity/ManualAuthenticationActivity").navigation()
        }
    }
}
