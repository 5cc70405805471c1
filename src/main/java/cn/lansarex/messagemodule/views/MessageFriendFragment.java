/*
 * Shows the friends list backed by MessageFriendVM. newInstance keeps the listener, and initView
 * sets up the view model, gives it that listener and selects type 0. refreshLoading lets the host
 * reload the list.
 */
package cn.lansarex.messagemodule.views;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.viewModels.MessageFriendListener;
import cn.lansarex.messagemodule.viewModels.MessageFriendVM;

@CreateViewModel(MessageFriendVM.class)
public class MessageFriendFragment extends BaseFragment<MessageFriendVM> {

    /**
     * Filled only by newInstance; a fragment built with the bare constructor hands null to the
     * view model.
     */
    private MessageFriendListener listener;

    public MessageFriendFragment() {
    }

    public static MessageFriendFragment newInstance(MessageFriendListener listener) {
        MessageFriendFragment fragment = new MessageFriendFragment();
        fragment.addListener(listener);
        return fragment;
    }

    private void addListener(MessageFriendListener listener){
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_message_friend;
    }

    @Override
    protected void initView() {
        // The view model is set up before it receives the listener and type.
        getViewModel().initView();
        getViewModel().setListener(listener);
        // Type 0 marks the friends list; the follow and fans fragments use 1 and 2.
        getViewModel().setType(0);
    }

    public void refreshLoading() {
        // Does nothing when no view model is attached.
        if (null != getViewModel()) {
            getViewModel().onRefresh();
        }
    }

}
