/*
 * One page of the full-size picture preview. newInstance stores the image URL under url. initView
 * binds the view model and calls showPicture with that URL, or with null when the fragment has no
 * arguments.
 */
package cn.lansarex.minemodule.views;

import android.os.Bundle;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PictureVM;

/**
 * 大图预览中的一张图
 */
@CreateViewModel(PictureVM.class)
public class PictureFragment extends BaseFragment<PictureVM> {

    public static PictureFragment newInstance(String url) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_picture;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setPictureVM(getViewModel());
        getViewModel().showPicture(getArguments() == null ? null : getArguments().getString("url"));
    }
}
