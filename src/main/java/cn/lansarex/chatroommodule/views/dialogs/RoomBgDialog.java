/*
 * Shows a bottom sheet for choosing a chat room background, either from a server-supplied list of
 * system backgrounds or from one picture the user picks and uploads. Construction builds the views
 * and at once requests the background list, so the list can arrive before the dialog is shown.
 * Both choices first write the new image into the room model held by RoomManager.RoomStateHolder's
 * LiveData, so observers redraw at once, and only then tell the server. A system pick sends its id
 * through applySystemBg, while a custom picture goes through setBgImage, which uploads it and
 * passes the resulting URL to saveRoomBg.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.provider.RoomManager;
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM;
import cn.lansarex.chatroommodule.viewModels.adapters.RoomBgAdapter;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.RoomSystemBgModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.StringApi;
import cn.lansarex.commlib.model.MediaInfo;
import cn.lansarex.gates.picture.IPictureService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Holds the view model that supplies the room and mode ids for every request, and the adapter that
 * the list request fills once it returns.
 */
public class RoomBgDialog extends Dialog  {
    private BaseChatRoomVM viewModel;
    private RoomBgAdapter bgAdapter;
    public RoomBgDialog(Activity context, int theme,BaseChatRoomVM viewModel) {
        super(context, theme);
        // The owner activity is set before setupViews runs because the custom-background click
        // checks getOwnerActivity before it opens the picker.
        setOwnerActivity(context);
        this.viewModel = viewModel;
        setupViews(context);
    }


    private void setupViews(Activity context) {
        // With no live activity nothing is inflated and bgAdapter stays null, so the dialog has no
        // content and loadBgList is never reached.
        if (context == null || context.isDestroyed())
            return;
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = View.inflate(context, R.layout.dialog_room_bg, null);
        window.setContentView(view);
        // Height is the screen height minus 244dp; for example, a 2000px screen at density 3 gives
        // 2000 - 732 = 1268px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(context)- DensityUtils.dp2px(context,244f));

        TextView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    RoomBgDialog.this.dismiss();
                }
            }
        });
        // A second close control behaves like iv_close: it dismisses only while the dialog is
        // showing.
        TextView tv_close = view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    RoomBgDialog.this.dismiss();
                }
            }
        });
        RelativeLayout custom_bg_layout = view.findViewById(R.id.custom_bg_layout);
        custom_bg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only while the owner activity is alive, because the picture
                // service is started on that activity.
                if (getOwnerActivity()==null||getOwnerActivity().isDestroyed()){
                    return;
                }else {
                    // Asks for one picture, and only the first returned item is used; an empty or
                    // null result leaves the background unchanged. The callback's type needs a
                    // return value, so the lambda returns null.
                    ARouter.getInstance().navigation(IPictureService.class)
                            .selectPicturesWithOptions(getOwnerActivity(), 1, false, false, list -> {
                                if (list != null && list.size() > 0) {
                                    setBgImage(list.get(0));
                                }
                                return null;
                            });
                }

            }
        });
        RecyclerView rv_bg_list = view.findViewById(R.id.room_bg_List);
        bgAdapter = new RoomBgAdapter();
        rv_bg_list.setAdapter(bgAdapter);
        bgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RoomSystemBgModel bgModel = (RoomSystemBgModel) adapter.getItem(position);
                // Null items and items whose useStatus is 1 are ignored, so tapping them neither
                // changes room state nor sends a request.
                if (null == bgModel || bgModel.useStatus==1) {
                    return;
                }
                // The room model is changed and set back into the LiveData so observers see the
                // new background before the server replies; the outcome of applySystemBg is not
                // waited for.
                ChatRoomModel chatRoomModel = RoomManager.RoomStateHolder.getRoomLiveData().getValue();
                chatRoomModel.setBgAndroidImage(bgModel.bgAndroidImage);
                RoomManager.RoomStateHolder.getRoomLiveData().setValue(chatRoomModel);
                applySystemBg(bgModel.id);
                // The highlight moves to the tapped item right after the request is sent, whatever
                // the server later answers.
                bgAdapter.setSelectedPosition(position);
            }
        });
        loadBgList();

    }


    /**
     * Uploads the picked media with type 1. On success the returned URL s goes into the room
     * LiveData first and is then saved for the room. The failure callback is empty, so a failed
     * upload leaves the dialog open and the state unchanged.
     */
    private void setBgImage(MediaInfo mediaInfo){
        StringApi.uploadMedia(mediaInfo,1,s->{
            ChatRoomModel chatRoomModel = RoomManager.RoomStateHolder.getRoomLiveData().getValue();
            chatRoomModel.setBgAndroidImage(s);
            RoomManager.RoomStateHolder.getRoomLiveData().setValue(chatRoomModel);
            saveRoomBg(s);
        }, (code, message) -> {
        });
    }

    /**
     * Sends the room id, the room mode id and the uploaded URL. The dialog closes both on success
     * and after the base observer reports an error.
     */
    private void saveRoomBg(String bgImageUrl) {
        ApiClient.getInstance().postCrossSign(viewModel.getRoomId(),viewModel.getChatRoomModel().getRoomModeId(), bgImageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel data) {
                        dismiss();
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        dismiss();
                    }
                });
    }

    private void loadBgList() {
        // Without a view model, room model, room id or mode id, no request is made and the list
        // stays empty.
        if (null == viewModel || null == viewModel.getChatRoomModel() ||
                TextUtils.isEmpty(viewModel.getChatRoomModel().getRoomId()) ||
                TextUtils.isEmpty(viewModel.getChatRoomModel().getRoomModeId())) {
            return;
        }
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the adapter can be touched. A null list is ignored.
        ApiClient.getInstance().getRoomSystemBgs(viewModel.getChatRoomModel().getRoomModeId(), viewModel.getChatRoomModel().getRoomId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<RoomSystemBgModel>() {
                    @Override
                    protected void onSuccess(List<RoomSystemBgModel> data) {
                        if (null == data) {
                            return;
                        }
                        if (bgAdapter != null) {
                            bgAdapter.setBgList(data);
                        }
                    }

                    @Override
                    protected void dispatchError(int code, String msg) {
                        super.dispatchError(code, msg);
                    }
                });
    }

    private void applySystemBg(int id) {
        // Uses the same guard as loadBgList, so a missing room or mode id silently skips the
        // update even though the LiveData has already changed.
        if (null == viewModel || null == viewModel.getChatRoomModel() ||
                TextUtils.isEmpty(viewModel.getChatRoomModel().getRoomId()) ||
                TextUtils.isEmpty(viewModel.getChatRoomModel().getRoomModeId())) {
            return;
        }
        // Sends the room id, the chosen background id and the mode id. Success needs no further
        // action; errors only reach the base observer's message handling.
        ApiClient.getInstance().updateRoomExtra(viewModel.getChatRoomModel().getRoomId(), id,viewModel.getChatRoomModel().getRoomModeId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel data) {

                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }



}
