/*
 * Splash view model. When its view is set up, it subscribes to the repository's locationReport
 * stream with no handlers, so the report request starts and its result is not used.
 */
package cn.lansarex.cheese.splash.viewModels;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.cheese.databinding.ActivitySplashBinding;
import cn.lansarex.commlib.retrofit.CheeseRepository;

public class SplashVM extends BaseViewModel<ActivitySplashBinding> {
    @Override
    protected void initView() {
        super.initView();
        //启动上报地址
        CheeseRepository.getInstance().locationReport().subscribe().isDisposed();
    }
}
