/*
 * Hosts the message tab in the bottom bar; MessageModuleVM is created through the annotation and
 * does all the view setup. Tab requests travel through the shared "messagePosition" preference.
 * changeMessageTab writes a position and asks the view model to apply it at once if it exists.
 * onResume, and the fragment being shown again, apply any request still stored.
 */
package cn.lansarex.messagemodule.views;

import android.text.TextUtils;

import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.baseproject.widget.bottomBar.BottomBarFragment;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.databinding.FragmentMessageModuleBinding;
import cn.lansarex.messagemodule.viewModels.MessageModuleVM;

import com.quavivex.base.activity.AppContextHolder;

/**
 * 首页的消息标签：会话列表与好友、关注、粉丝三个关系页
 */
@CreateViewModel(MessageModuleVM.class)
public class MessageModuleFragment extends BottomBarFragment<FragmentMessageModuleBinding, MessageModuleVM> {

    public static MessageModuleFragment newInstance() {
        return new MessageModuleFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_message_module;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != getViewModel())
            getViewModel().showRequestedTab();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && null != getViewModel())
            getViewModel().showRequestedTab();
    }

    @Override
    protected void bottomBarDoubleClick() {
        getViewModel().backToTop();
    }

    /**
     * 切到指定的消息子页：message、friend、follow、fans，或它们的位置 0 到 3
     */
    public void changeMessageTab(String mainMessage) {
        int position;
        switch (mainMessage) {
            case "message":
                position = 0;
                break;
            case "friend":
                position = 1;
                break;
            case "follow":
                position = 2;
                break;
            case "fans":
                position = 3;
                break;
            default:
                // -1 is the no-request value, so an unknown name stores it and showRequestedTab
                // then ignores it.
                position = -1;
                // isDigitsOnly rejects "-1" or "2 ", which stay -1. parseInt still fails for digit
                // strings too large for int, such as "99999999999", which also leaves -1. A string
                // like "7" is stored but then fails the range check.
                if (TextUtils.isDigitsOnly(mainMessage)) {
                    try {
                        position = Integer.parseInt(mainMessage);
                    } catch (NumberFormatException ignored) {
                    }
                }
        }
        // Written even when it is -1, which overwrites any request still pending.
        PrefsUtil.put(AppContextHolder.getContext(), MessageModuleVM.KEY_MESSAGE_POSITION, position);
        if (null != getViewModel())
            getViewModel().showRequestedTab();
    }
}
