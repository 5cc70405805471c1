/*
 * Shows a record screen: the annotation names RecordViewModel as the view model, initView puts a
 * title bar model and an empty-state model into that view model's binding, and initData asks it to
 * load voice tabs.
 */
package cn.lansarex.voice.view

import cn.lansarex.baseproject.base.viewModels.BaseViewModel2
import cn.lansarex.baseproject.base.views.BaseActivity
import cn.lansarex.baseproject.viewmodel.BindViewModel
import cn.lansarex.commlib.model.EmptyViewModel
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.voice.R
import cn.lansarex.voice.viewmodel.RecordViewModel

@BindViewModel(viewModelClass = RecordViewModel::class)
class RecordActivity : BaseActivity<RecordViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_record
    }

    override fun initView() {
        // 初始化 BaseViewModel2
        val baseViewModel = BaseViewModel2(this, R.string.select_words).apply {
            // Records a tracking event before finish() closes the screen; the lambda's parameter
            // is unused.
            onBackClick = { it ->
                Tracker.event("bvcEb8pC081eVDgq")
                finish()
            }
        }

        // 将 BaseViewModel2 设置到 ViewModel 绑定中
        viewModel.viewBinding.setBaseViewModel(baseViewModel)

        // 初始化空视图
        viewModel.viewBinding.setCommonModel(EmptyViewModel("暂无内容，敬请期待", ""))
    }

    override fun initData() {
        viewModel.loadVoiceTabs()
    }
}
