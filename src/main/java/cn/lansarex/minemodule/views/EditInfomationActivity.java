/*
 * Hosts the edit-information screen, with EditInfomationVM created through the CreateViewModel
 * annotation. initView sets up the title bar and a transparent status bar with dark icons. Media
 * picked in the picture selector is passed on to the view model as a list. start opens the screen
 * from a given Context.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditInfomationVM;

import com.luck.picture.lib.PictureSelector;

@CreateViewModel(EditInfomationVM.class)
public class EditInfomationActivity extends BaseActivity<EditInfomationVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_editinfomation;
    }

    @Override
    protected void initView() {
        // The title view model is built here and set on the layout's titleLayout, so the bar shows
        // the person_edit_information string.
        TopTitleViewModel topTitleVM = new TopTitleViewModel(this, R.string.person_edit_information);
        getViewModel().getViewBinding().titleLayout.setTitle(topTitleVM);
        StatusBarUtil.transparentStatusBar(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from request 188 sends the picked media to the view model;
        // every result then goes to the base handler once.
        if (resultCode == RESULT_OK) {
            // 188: picture selector request
            if (requestCode == 188) {
                // obtainMultipleResult pulls the list of picked media out of the result Intent
                // before it reaches the view model.
                getViewModel().onActivityResult(PictureSelector.obtainMultipleResult(data));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, EditInfomationActivity.class);
        mContext.startActivity(intent);
    }
}
