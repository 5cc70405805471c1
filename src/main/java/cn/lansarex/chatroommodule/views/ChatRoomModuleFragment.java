/*
 * Bottom bar tab whose lifecycle is forwarded to ChatRoomModuleVM: view setup, resume, pause, hide
 * and show, view destruction and a double tap on its tab each call the matching view model method.
 */
package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.baseproject.widget.bottomBar.BottomBarFragment;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.databinding.FragmentChatroomModuleBinding;
import cn.lansarex.chatroommodule.viewModels.ChatRoomModuleVM;

@CreateViewModel(ChatRoomModuleVM.class)
public class ChatRoomModuleFragment<V extends FragmentChatroomModuleBinding, T extends ChatRoomModuleVM<V>> extends BottomBarFragment<V, T> {

    public static ChatRoomModuleFragment<FragmentChatroomModuleBinding, ChatRoomModuleVM<FragmentChatroomModuleBinding>> newInstance() {
        // Created as a raw type and returned with the concrete binding and view model type
        // arguments.
        ChatRoomModuleFragment f = new ChatRoomModuleFragment();
        return f;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chatroom_module;
    }

    @Override
    protected void initView() {
        getViewModel().initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getViewModel().onDestroyView();
    }

    @Override
    public void onResume() {
        // The view model runs before super on resume and pause, but after super in onDestroyView.
        getViewModel().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        getViewModel().onPause();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hideFlag) {
        // Only this callback checks for a missing view model; without one it just passes the
        // change on to super.
        if (getViewModel() != null) {
            if (hideFlag) {
                getViewModel().onHidden();
            } else {
                getViewModel().onShown();
            }
        }
        super.onHiddenChanged(hideFlag);
    }

    @Override
    protected void bottomBarDoubleClick() {
        getViewModel().doubleClickToRefresh();
    }
}
