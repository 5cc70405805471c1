/*
 * Charge settings screen whose layout is supplied by getLayoutId and whose ChatRoomPriceVM comes
 * from the BindViewModel annotation. initView wires a title bar model and the view model into the
 * binding, and initData does nothing.
 */
package cn.lansarex.minemodule.views

import cn.lansarex.baseproject.base.viewModels.BaseViewModel2
import cn.lansarex.baseproject.base.views.BaseActivity
import cn.lansarex.baseproject.viewmodel.BindViewModel
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.viewModels.ChatRoomPriceVM

@BindViewModel(viewModelClass = ChatRoomPriceVM::class)
class ChatRoomPriceSettingActivity : BaseActivity<ChatRoomPriceVM>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_price_setting
    }

    override fun initData() {

    }

    override fun isStatusBarDarkFont(): Boolean {
        return true
    }

    override fun initView() {
        val titleViewModel = BaseViewModel2(this, "收费设置")
        // Both lines use safe calls, so if viewModel or its binding is null the title and data
        // binding are skipped without error.
        viewModel?.getViewBinding()?.topTitleLayout?.setViewModel(titleViewModel)
        viewModel?.getViewBinding()?.setViewModel(viewModel)
    }
}
