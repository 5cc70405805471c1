/*
 * Hosts the conversation list, whose view model connects to the IM conversation list and does the
 * refreshing and scrolling. initView connects the list and then loads emojis, and each onStart
 * checks push permission again. refreshLoading and backToTop let the host act on the list.
 */
package cn.lansarex.messagemodule.views;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chat.im.emoji.FaceManager;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.viewModels.MessageConversationListVM;

@CreateViewModel(MessageConversationListVM.class)
public class MessageConversationListFragment extends BaseFragment<MessageConversationListVM> {

    public MessageConversationListFragment() {
    }

    public static MessageConversationListFragment newInstance() {
        MessageConversationListFragment fragment = new MessageConversationListFragment();
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    protected void initView() {
        if (null != getViewModel())
            getViewModel().connectIMConversationList(this);
        // Emojis are loaded with this fragment's context once the list has been connected.
        FaceManager.getInstance().loadEmojis(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this tab checks push permission again.
        getViewModel().checkPermissionPush();
    }

    /**
     * Asks the view model to reload the list; it does nothing when no view model exists.
     */
    public void refreshLoading(){
        if (null != getViewModel()) {
            getViewModel().onRefresh();
        }
    }

    /**
     * Asks the view model to scroll the list back to the top, with the same null guard as
     * refreshLoading.
     */
    public void backToTop() {
        if (null != getViewModel()) {
            getViewModel().backToTop();
        }
    }

}
