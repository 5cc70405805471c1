/*
 * Shows the gift wall for a given user. startActivity stores the passed user id under the
 * currentId extra. This activity only sets the title and binds GiftWallVM to the layout, and it
 * never reads that extra itself.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.GiftWallVM;

/**
 * 礼物墙
 */
@CreateViewModel(GiftWallVM.class)
public class GiftWallActivity extends BaseActivity<GiftWallVM> {

    public static void startActivity(Context context, String userId) {
        Intent intent = new Intent(context, GiftWallActivity.class);
        intent.putExtra("currentId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_gift_wall;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitle.setTitle(new TopTitleViewModel(this, "礼物墙"));
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}
