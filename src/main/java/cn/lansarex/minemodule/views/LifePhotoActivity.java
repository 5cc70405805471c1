/*
 * Shows one user's life photos. The id passed to start is stored as currentUserId. The title bar
 * uses BaseViewModel2 rather than TopTitleViewModel: it shows right-hand text, and tapping that
 * text calls toggleCanEdit on LifePhotoVM.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel2;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.LifePhotoVM;

/**
 * 生活照
 */
@CreateViewModel(LifePhotoVM.class)
public class LifePhotoActivity extends BaseActivity<LifePhotoVM> {

    /**
     * 标题栏；右侧文字切换编辑状态，由 LifePhotoVM.toggleCanEdit 读写
     */
    public BaseViewModel2 titleViewModel;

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
        // The field is assigned only here, so it stays null until initView runs, and any earlier
        // read from LifePhotoVM would find nothing.
        titleViewModel = new BaseViewModel2(this, "生活照", null, v -> getViewModel().toggleCanEdit());
        titleViewModel.rightText.set(getString(R.string.mine_edit));
        // Assigned directly with a color resource id, unlike rightText, which is set through its
        // observable.
        titleViewModel.rightTextColor = R.color.color_333333;
        titleViewModel.showRightText.set(true);
        getViewModel().getViewBinding().titleLayout.setViewModel(titleViewModel);
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}
