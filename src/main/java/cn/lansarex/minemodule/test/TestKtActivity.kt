/*
 * Screen paired with TestKtVM through the CreateViewModel annotation; its data and view hooks are
 * empty, so it only supplies the layout.
 */
package cn.lansarex.minemodule.test

import cn.lansarex.baseproject.base.views.BaseActivity
import cn.lansarex.baseproject.proxy.CreateViewModel
import cn.lansarex.minemodule.R

@CreateViewModel(TestKtVM::class)
class TestKtActivity : BaseActivity<TestKtVM>() {
    override fun initData() {}
    override fun initView() {}
    override fun getContentView(): Int {

        return R.layout.activity_test_cctv_kt
    }
}
