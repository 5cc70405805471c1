package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;

import java.util.List;

/**
 * Base of the room screens' fragments. The view model has set up its views by the time initView
 * runs; the subclass puts the room it was given into model, micModelList and isFromFloat before
 * calling initView here, which shows the room through the view model. The hosting activity hears
 * through ChatRoomFragmentListener when the room ends or changes its mode.
 */
public abstract class BaseChatRoomFragment<T extends BaseChatRoomVM> extends BaseFragment<T> implements BaseChatRoomVM.ChatRoomVMListener {

    public interface ChatRoomFragmentListener {
        //退出房间
        void onFinishRoom();

        //房间模式变更，需换成该模式的页面
        void onChangeRoomMode(ChatRoomModel chatRoomModel);
    }

    protected ChatRoomModel model;
    protected List<RoomMicModel> micModelList;
    protected boolean isFromFloat;
    private ChatRoomFragmentListener callBack;

    public void addCallBack(ChatRoomFragmentListener callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void initView() {
        T viewModel = getViewModel();
        viewModel.setChatRoomVMListener(this);
        viewModel.setFromFloat(isFromFloat);
        // Coming back from the floating window the voice room is still joined.
        viewModel.setRoomInfo(model, isFromFloat, isFromFloat);
        viewModel.initData();
    }

    /**
     * Back on the room screen goes to the view model first.
     */
    public void onBackPressed() {
        if (getViewModel() != null) {
            getViewModel().onBackKeyClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getViewModel() != null) {
            getViewModel().onPause();
        }
    }

    @Override
    public void finishRoom() {
        if (callBack != null) {
            callBack.onFinishRoom();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void changeRoomMode(ChatRoomModel chatRoomModel) {
        if (callBack != null) {
            callBack.onChangeRoomMode(chatRoomModel);
        }
    }
}
