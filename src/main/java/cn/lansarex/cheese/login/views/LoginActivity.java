package cn.lansarex.cheese.login.views;

import android.app.Activity;
import android.content.Intent;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.login.viewModels.LoginVM;

/**
 * Login entry: one-key login, WeChat, QQ and the way to phone login. The agreement view on this
 * screen must be accepted on the first start.
 */
@CreateViewModel(LoginVM.class)
public class LoginActivity extends BaseActivity<LoginVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
        getViewModel().initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login hands its result back through this activity.
        getViewModel().onActivityResult(requestCode, resultCode, data);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
