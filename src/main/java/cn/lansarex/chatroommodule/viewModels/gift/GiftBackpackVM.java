/*
 * View model bound to the gift backpack fragment layout; its initViews does no setup at all.
 */
package cn.lansarex.chatroommodule.viewModels.gift;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.chatroommodule.databinding.FragmentGiftBackpackBinding;

public class GiftBackpackVM extends BaseViewModel<FragmentGiftBackpackBinding> {

    @Override
    public void initViews() {

    }
}
