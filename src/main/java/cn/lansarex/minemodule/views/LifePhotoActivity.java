package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.LifePhotoVM;

/**
 * 生活照
 */
@CreateViewModel(LifePhotoVM.class)
public class LifePhotoActivity extends BaseActivity<LifePhotoVM> {

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, LifePhotoActivity.class);
        intent.putExtra("currentUserId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_life_photo;
    }

    @Override
    protected void initView() {
        TopTitleViewModel titleModel = new TopTitleViewModel(this, "生活照", null, v -> getViewModel().toggleCanEdit());
        titleModel.endText.set(getString(R.string.mine_edit));
        titleModel.endEnable.set(true);
        getViewModel().getViewBinding().titleLayout.setTitle(titleModel);
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}
