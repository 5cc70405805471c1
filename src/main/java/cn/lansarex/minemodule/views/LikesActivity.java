/*
 * Likes screen. start stores the requested int position under currentPosition. The activity sets
 * no title and reads no extra itself. Its only setup is a call to initPage on LikesVM, so any use
 * of that position happens there.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.LikesVM;

/**
 * 喜欢：互相喜欢、喜欢我的、我喜欢的
 */
@CreateViewModel(LikesVM.class)
public class LikesActivity extends BaseActivity<LikesVM> {

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, LikesActivity.class);
        intent.putExtra("currentPosition", position);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_likes;
    }

    @Override
    protected void initView() {
        getViewModel().initPage();
    }

    @Override
    protected void initData() {
    }
}
