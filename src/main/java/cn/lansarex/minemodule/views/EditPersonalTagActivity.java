/*
 * Lets the user pick their tags. Back and save both go through EditPersonalTagVM: the title bar's
 * start action and the system back key call onBackClick, and the end save label calls submitTags.
 * Launch state comes from the source, isToEducation and tagList extras.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.commlib.model.mineModel.UserTagModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditPersonalTagVM;

import java.util.List;

/**
 * 编辑我的标签；source 决定返回和提交后的去向（0 返回上一页，1 首页，2 绑定手机号）
 */
@CreateViewModel(EditPersonalTagVM.class)
public class EditPersonalTagActivity extends BaseActivity<EditPersonalTagVM> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditPersonalTagActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_personal_tag;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        TopTitleViewModel titleModel = new TopTitleViewModel(this, getString(R.string.mine_my_tags), v -> getViewModel().onBackClick(), v -> getViewModel().submitTags());
        titleModel.endText.set(getString(R.string.mine_save));
        titleModel.endEnable.set(true);
        getViewModel().getViewBinding().titleLayout.setTitle(titleModel);
        getViewModel().getViewBinding().setViewModel(getViewModel());
        Intent intent = getIntent();
        // An explicit source extra wins. Otherwise the isFromLoginInformation flag maps true to 1
        // and false to 0. For example, an intent carrying only isFromLoginInformation=true gives
        // source 1, and an intent with neither extra gives 0.
        getViewModel().setSource(intent.getIntExtra("source", intent.getBooleanExtra("isFromLoginInformation", false) ? 1 : 0));
        getViewModel().setToEducation(intent.getBooleanExtra("isToEducation", false));
        Object tags = intent.getSerializableExtra("tagList");
        // A missing or non-List extra passes null here, whereas EditPersonalOtherTagActivity
        // substitutes an empty list.
        getViewModel().updateSelectedTags(tags instanceof List ? (List<UserTagModel>) tags : null);
    }

    @Override
    protected void initData() {
    }

    /**
     * Does not call super, so the system back key takes the same path as the title bar's back
     * action and the view model decides where to go.
     */
    @Override
    public void onBackPressed() {
        getViewModel().onBackClick();
    }
}
