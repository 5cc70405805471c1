/*
 * Shows a fans list backed by MessageFansVM. The listener passed to newInstance is kept in a field
 * until initView, which sets up the view model and then gives it the listener and type 2.
 * refreshLoading lets the host reload the list.
 */
package cn.lansarex.messagemodule.views;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.viewModels.MessageFansVM;
import cn.lansarex.messagemodule.viewModels.MessageFriendListener;

@CreateViewModel(MessageFansVM.class)
public class MessageFansFragment extends BaseFragment<MessageFansVM> {

    /**
     * Set only through newInstance; an instance made with the empty constructor keeps null here.
     */
    private MessageFriendListener listener;

    public MessageFansFragment() {
    }

    public static MessageFansFragment newInstance(MessageFriendListener listener) {
        MessageFansFragment fragment = new MessageFansFragment();
        fragment.addListener(listener);
        return fragment;
    }

    private void addListener(MessageFriendListener listener){
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_message_fans;
    }

    @Override
    protected void initView() {
        // The view model is set up before it gets the listener and the list type.
        getViewModel().initView();
        getViewModel().setListener(listener);
        // Type 2 marks the fans list; the follow and friend fragments pass 1 and 0 to their own
        // view models.
        getViewModel().setType(2);
    }

    public void refreshLoading() {
        // Reloads the list, or does nothing when the view model is missing.
        if (null != getViewModel()) {
            getViewModel().onRefresh();
        }
    }

}
