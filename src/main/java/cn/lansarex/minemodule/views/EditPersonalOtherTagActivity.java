/*
 * Shows the tags of one category. It reads a tag list and a type string from the launching intent
 * and passes both to EditPersonalOtherTagVM.loadTags. There is no start helper, so the launcher
 * must put the tagList and type extras itself.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.commlib.model.mineModel.UserTagModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditPersonalOtherTagVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看某一类标签
 */
@CreateViewModel(EditPersonalOtherTagVM.class)
public class EditPersonalOtherTagActivity extends BaseActivity<EditPersonalOtherTagVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_personal_other_tag;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitle.setTitle(new TopTitleViewModel(this, "标签"));
        getViewModel().getViewBinding().setViewModel(getViewModel());
        Object tags = getIntent().getSerializableExtra("tagList");
        // A missing or non-List tagList extra becomes an empty list, so loadTags never receives
        // null for tags. The type argument is null when that extra is absent.
        getViewModel().loadTags(tags instanceof List ? (List<UserTagModel>) tags : new ArrayList<>(), getIntent().getStringExtra("type"));
    }

    @Override
    protected void initData() {
    }
}
