/*
 * Shows the gift mount page as a fragment whose view-model type comes from the CreateViewModel
 * annotation. It supplies its layout, turns off the base class's top title, and binds the view
 * model into its own binding before the view model sets up its views.
 */
package cn.lansarex.chatroommodule.views.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.gift.GiftMountVM;

/**
 * <p>className:GiftMountFragment</p>
 * <p>description:礼物坐骑fragment</p>
 */
@CreateViewModel(GiftMountVM.class)
public class GiftMountFragment extends BaseFragment<GiftMountVM> {
    @Override
    protected int getContentView() {
        return R.layout.fragment_gift_mount;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set before the super call, because the base onCreateView reads it while building
        // the view.
        isShowTopTitle = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // Binding first, then initViews, so the view model's setup sees a binding that already
        // points at it.
        getViewModel().getViewBinding().setGiftMountVM(getViewModel());
        getViewModel().initViews();
    }

}
