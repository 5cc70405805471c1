/*
 * Shows the followed-users list backed by MessageFollowVM. newInstance stores the listener, and
 * initView then sets up the view model, passes that listener on and selects type 1. refreshLoading
 * lets the host reload the list.
 */
package cn.lansarex.messagemodule.views;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.viewModels.MessageFollowVM;
import cn.lansarex.messagemodule.viewModels.MessageFriendListener;

@CreateViewModel(MessageFollowVM.class)
public class MessageFollowFragment extends BaseFragment<MessageFollowVM> {

    /**
     * Set only through newInstance; with the empty constructor it remains null when initView hands
     * it on.
     */
    private MessageFriendListener listener;

    public MessageFollowFragment() {
    }

    public static MessageFollowFragment newInstance(MessageFriendListener listener) {
        MessageFollowFragment fragment = new MessageFollowFragment();
        fragment.addListener(listener);
        return fragment;
    }

    private void addListener(MessageFriendListener listener){
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_message_follow;
    }

    @Override
    protected void initView() {
        // Setup runs first, and the listener and list type are passed in after it.
        getViewModel().initView();
        getViewModel().setListener(listener);
        // Type 1 marks the follow list, next to 0 for friends and 2 for fans.
        getViewModel().setType(1);
    }

    public void refreshLoading() {
        // The null guard makes a refresh before the view model exists do nothing.
        if (null != getViewModel()) {
            getViewModel().onRefresh();
        }
    }
}
