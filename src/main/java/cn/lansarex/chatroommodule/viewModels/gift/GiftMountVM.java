/*
 * View model for the mount gift fragment layout; its initViews sets nothing up.
 */
package cn.lansarex.chatroommodule.viewModels.gift;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.chatroommodule.databinding.FragmentGiftMountBinding;

public class GiftMountVM extends BaseViewModel<FragmentGiftMountBinding> {

    @Override
    public void initViews() {

    }
}
