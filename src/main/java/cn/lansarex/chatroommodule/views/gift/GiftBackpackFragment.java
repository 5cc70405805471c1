/*
 * Shows the gift backpack page as a fragment whose view-model type comes from the CreateViewModel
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
import cn.lansarex.chatroommodule.viewModels.gift.GiftBackpackVM;

/**
 * <p>className:GiftBackpackFragment</p>
 * <p>description:礼物背包fragment</p>
 */
@CreateViewModel(GiftBackpackVM.class)
public class GiftBackpackFragment extends BaseFragment<GiftBackpackVM> {
    @Override
    protected int getContentView() {
        return R.layout.fragment_gift_backpack;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the super call so the flag is already false when the base onCreateView runs.
        isShowTopTitle = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // The binding gets its view model first, so layout expressions can reach it by the time
        // initViews runs.
        getViewModel().getViewBinding().setGiftBackpackVM(getViewModel());
        getViewModel().initViews();
    }

}
