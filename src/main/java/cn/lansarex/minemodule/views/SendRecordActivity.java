/*
 * Voice recording screen. The topic comes from the name extra and becomes an empty string when the
 * extra is missing. It is set on the view model after binding, and bindPlayerListeners then
 * attaches the player callbacks.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.SendRecordVM;

/**
 * 录制语音签名/语音招呼
 */
@CreateViewModel(SendRecordVM.class)
public class SendRecordActivity extends BaseActivity<SendRecordVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_send_recording;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setViewModel(getViewModel());
        String topic = getIntent().getStringExtra("name");
        getViewModel().setTopic(topic == null ? "" : topic);
        getViewModel().bindPlayerListeners();
    }

    @Override
    protected void initData() {
    }
}
