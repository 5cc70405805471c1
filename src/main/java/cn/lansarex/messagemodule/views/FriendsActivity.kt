/*
 * Hosts a FriendsModelFragment opened with type "icon", below a back button that closes the
 * activity.
 */
package cn.lansarex.messagemodule.views

import android.os.Bundle
import cn.lansarex.messagemodule.R
import cn.lansarex.messagemodule.databinding.ActivityFriendsBinding
import cn.lansarex.messagemodule.views.msgmine.FriendsModelFragment
import cn.lansarex.commlib.utils.StatusBarUtil
import com.quavivex.base.ext.onClick
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.quavivex.base.mvvm.BaseViewModel

class FriendsActivity : BaseMvvmActivity<ActivityFriendsBinding, BaseViewModel>() {

    override fun initView() {
        super.initView()
        
        // The status bar is transparent, so the root is padded by its height to keep content below
        // it.
        binding.root.setPadding(0, StatusBarUtil.getStatusBarHeight(this@FriendsActivity), 0, 0)
        
        val fragment = FriendsModelFragment()
        val bundle = Bundle()
        bundle.putString("type", "icon")
        fragment.arguments = bundle

        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // commits even after state is saved, at the cost of the change possibly being lost on
        // restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commitAllowingStateLoss()

        binding.imBack.onClick {
            finish()
        }
    }

    override fun isTransparentStatusBar(): Boolean = true
}
