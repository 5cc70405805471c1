/*
 * Sets up the profile screen. initView fills the title bar and binds the view model, initData
 * passes the gender extra to it, and onActivityResult forwards the images picked in the picture
 * selector.
 */
package cn.lansarex.cheese.login.views;

import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.login.viewModels.LoginInformationVM;

import com.luck.picture.lib.PictureSelector;

/**
 * Nickname, birthday and avatar of a newly registered user. The "gender" extra comes from the
 * gender screen.
 */
@CreateViewModel(LoginInformationVM.class)
public class LoginInformationActivity extends BaseActivity<LoginInformationVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_login_information;
    }

    @Override
    protected void initView() {
        TopTitleViewModel model = new TopTitleViewModel(this, "完善资料");
        getViewModel().getViewBinding().titleLayout.setTitle(model);
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
        // The gender falls back to 1 when the extra is missing; the view model is passed to itself
        // as the first argument.
        getViewModel().setData(getViewModel(), getIntent().getIntExtra("gender", 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first. Results with any other request code, or a
        // cancelled pick, stop there.
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector request
        if (resultCode == RESULT_OK && requestCode == 188) {
            // obtainMultipleResult reads the list of picked media from the result intent.
            getViewModel().onActivityResult(PictureSelector.obtainMultipleResult(data));
        }
    }
}
