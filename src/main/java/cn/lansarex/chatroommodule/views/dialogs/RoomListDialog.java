/*
 * Shows one of six room user lists (muted, kicked, managers, members, waiting for the mic, mic
 * invite candidates) in a paged RecyclerView inside a dialog pinned to the bottom of the screen.
 * The constructors that take a list type call InitRoomListDialog, which registers with EventBus,
 * sets up the title bar for that type, hooks the adapter's load-more to loadMoreListData and asks
 * for the first page through getList. Each request runs on a new thread through CheeseRepository
 * and is handled on the main thread, where the page is appended, the count label updated or the
 * no-data layout shown. offset, limit and showCount are shared across all page requests. dismiss
 * resets the view model's dialog flag that init set, and onStop unregisters from EventBus.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.event.RemoveDialogItemEvent;
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM;
import cn.lansarex.chatroommodule.viewModels.adapters.RoomDialogListAdapter;
import cn.lansarex.commlib.model.chatRoom.ChatListModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomParameter;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.model.chatRoom.OfflineMicListModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.NumberUtils;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomListDialog extends Dialog implements RoomDialogListAdapter.ActionListener {

    /**
     * Context given to InitRoomListDialog; later label updates read strings and colors through it.
     */
    private Context mContext;

    //禁言用户列表
    public static final int ROOM_LIST_NO_VOICE_LIST = 1;
    //被踢用户列表
    public static final int ROOM_LIST_OUT_LIST = 2;
    //管理员列表
    public static final int ROOM_LIST_MANAGER_LIST = 3;
    //房间成员列表
    public static final int ROOM_LIST_MEMBER_LIST = 4;
    //等待麦位列表
    public static final int ROOM_LIST_WAIT_MIC_LIST = 5;
    //邀请麦位列表
    public static final int ROOM_LIST_INVITE_MIC_LIST = 6;

    private TextView mLeftText;
    private RecyclerView recyclerView;
    /**
     * Start index of the page being requested: 0 for the first page, then 100, 200 and so on as
     * load-more adds limit; onPageFailed steps it back after a failed page.
     */
    private int offset=0;
    /**
     * Page size sent with every request and the step that offset moves by.
     */
    private int limit=100;
    private int listType;
    private String mRoomRole;
    private RelativeLayout mNoDataLayout;
    /**
     * Holds the last page received; each success handler replaces it with the response list rather
     * than adding to it.
     */
    private List<ChatRoomUserInfoModel> mChatRoomUserInfoModels = new ArrayList();
    /**
     * Number shown in brackets in the left label. It is taken from the server total for the full
     * member list, from the page size for the wait list, and summed over pages for the offline
     * list. Each remove event lowers it by one, down to zero.
     */
    private int showCount;
    private RoomDialogListAdapter adapter;
    /**
     * Set only when a non-empty mic index is passed in, otherwise it stays null; it is copied into
     * every user on the offline mic list.
     */
    private String inviteMicIndex;
    /**
     * View model whose isHasDialogShow flag this dialog sets in init and clears in dismiss.
     */
    private BaseChatRoomVM mChatRoomNormalVM;



    /**
     * Does not call InitRoomListDialog, so no content, adapter or request is set up and the fields
     * keep their defaults.
     */
    public RoomListDialog(@NonNull Context context) {
        super(context);
    }

    public RoomListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Reads the room id and the current user's room role from the view model's chatRoomModel, and
     * passes an empty mic index.
     */
    public RoomListDialog(@NonNull Context context, int themeResId, int type, String title, String leftText, BaseChatRoomVM mVM) {
        super(context, themeResId);
        InitRoomListDialog(context, themeResId, mVM.chatRoomModel.getRoomId(), type, title, leftText, mVM.chatRoomModel.getUserInfo().getRoomRole(), "",mVM);
    }

    /**
     * Empty mic index, so inviteMicIndex stays null.
     */
    public RoomListDialog(@NonNull Context context, int themeResId, String roomId, int type, String title, String leftText, String roomRole, BaseChatRoomVM mVM) {
        super(context, themeResId);
        InitRoomListDialog(context, themeResId, roomId, type, title, leftText, roomRole, "",mVM);
    }

    public RoomListDialog(@NonNull Context context, int themeResId, String roomId, int type, String title, String leftText, String roomRole, String mMicIndex, BaseChatRoomVM mVM) {
        super(context, themeResId);
        InitRoomListDialog(context, themeResId, roomId, type, title, leftText, roomRole, mMicIndex,mVM);
    }

    /**
     * Like the first two constructors, skips InitRoomListDialog.
     */
    protected RoomListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Runs on the main thread after an item is removed in the adapter. The branch follows the
     * event's own type, not listType. Example: showCount 3 on a member list gives the label "(2)";
     * at 0 it stays 0. An event for the invite list closes the dialog instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeDialogItemEventBus(RemoveDialogItemEvent removeDialogItemEvent) {
        showCount=Math.max(showCount-1,0);
        switch (removeDialogItemEvent.mType){
            case RoomListDialog.ROOM_LIST_MEMBER_LIST:
                mLeftText.setText(mContext.getResources().getString(R.string.member) + "（" + showCount + "）");
                mLeftText.setTextColor(ContextCompat.getColor(mContext, R.color.color_EFE6FD));
                break;
            case RoomListDialog.ROOM_LIST_WAIT_MIC_LIST:
                mLeftText.setText(mContext.getResources().getString(R.string.wait_mic_member) + "（" + showCount + "）");
                mLeftText.setTextColor(ContextCompat.getColor(mContext, R.color.color_EFE6FD));
                break;
            case RoomListDialog.ROOM_LIST_INVITE_MIC_LIST:
                onAction();
                break;
        }
    }

    /**
     * Must run once per dialog, from a constructor. It registers with EventBus before any view
     * setup so that removal events are received. The isRegistered check matters because EventBus
     * throws if the same subscriber registers twice.
     */
    public void InitRoomListDialog(@NonNull Context context, int themeResId, String roomId, int type, String title, String leftText, String roomRole, String mMicIndex,BaseChatRoomVM mVM) {
        this.mContext = context;
        mChatRoomNormalVM=mVM;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (!TextUtils.isEmpty(mMicIndex)){
            inviteMicIndex=mMicIndex;
        }


        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        View mDialogView = View.inflate(context, R.layout.dialog_list, null);
        dialogWindow.setContentView(mDialogView);
        // Full width, and the height is the screen height minus 244 dp, so the top of the screen
        // stays uncovered.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context, 244));
        View mTitleView = mDialogView.findViewById(R.id.dialog_title);
        ImageView mBack = (ImageView) mTitleView.findViewById(R.id.iv_dialog_title_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while showing and while the host activity is alive; the cast
                // requires the context to be an AppCompatActivity.
                if (RoomListDialog.this.isShowing() && !((AppCompatActivity) context).isDestroyed()) {
                    RoomListDialog.this.dismiss();
                }
            }
        });
        TextView mTitle = (TextView) mTitleView.findViewById(R.id.tv_dialog_title);
        mLeftText = (TextView) mTitleView.findViewById(R.id.tv_dialog_left);
        listType = type;
        mRoomRole = roomRole;
        // Muted and kicked lists show the title and back button with the left label hidden; the
        // other four types show only the left label, which later gets the count.
        switch (type) {
            case ROOM_LIST_NO_VOICE_LIST:
            case ROOM_LIST_OUT_LIST:
                mTitle.setText(title);
                mTitle.setVisibility(View.VISIBLE);
                mLeftText.setVisibility(View.INVISIBLE);
                mBack.setVisibility(View.VISIBLE);
                break;
            case ROOM_LIST_MANAGER_LIST:
                mLeftText.setText(leftText);
                mTitle.setVisibility(View.INVISIBLE);
                mLeftText.setVisibility(View.VISIBLE);
                mBack.setVisibility(View.INVISIBLE);
                break;
            case ROOM_LIST_MEMBER_LIST:
            case ROOM_LIST_WAIT_MIC_LIST:
                mLeftText.setText(leftText);
                mTitle.setVisibility(View.INVISIBLE);
                mLeftText.setVisibility(View.VISIBLE);
                mBack.setVisibility(View.INVISIBLE);
                break;
            case ROOM_LIST_INVITE_MIC_LIST:
                mLeftText.setText(leftText);
                mTitle.setVisibility(View.INVISIBLE);
                mLeftText.setVisibility(View.VISIBLE);
                mBack.setVisibility(View.INVISIBLE);
                break;
        }

        recyclerView = (RecyclerView) mDialogView.findViewById(R.id.dialog_list);
        mNoDataLayout = (RelativeLayout)mDialogView. findViewById(R.id.no_data_layout);
        // The dialog is the adapter's ActionListener, so an action in a row reaches onAction and
        // closes the dialog.
        adapter = new RoomDialogListAdapter(this);
        adapter.setRoomInfo(type, roomId, roomRole);
        // The callback uses the same roomId and type as the first request; only offset changes
        // between pages.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreListData(roomId,type);
            }
        });
        // With auto load-more on, reaching the end of the list calls loadMoreListData without any
        // user gesture.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);

        // First page is requested with offset 0.
        getList(roomId, type, roomRole);

        // Set after the first request starts; dismiss sets it back to false.
        mChatRoomNormalVM.isHasDialogShow=true;

    }

    /**
     * Chooses the request by list type. The member type gets the full member list with a server
     * total only when the role passes ChatRoomUserInfoModel.isMaster; any other role gets the
     * offline mic list.
     */
    private void getList(String roomId, int type, String roomRole) {
        if (type == ROOM_LIST_NO_VOICE_LIST) {
            getNoVoiceList(roomId);
        } else if (type == ROOM_LIST_OUT_LIST) {
            getOutList(roomId);
        } else if (type == ROOM_LIST_MANAGER_LIST) {
            getManagerList(roomId);
        } else if (type == ROOM_LIST_MEMBER_LIST) {
            if (ChatRoomUserInfoModel.isMaster(roomRole)) {
                getMemberList(roomId);
            } else {
                getOfflineMicList(roomId);
            }
        } else if (type == ROOM_LIST_WAIT_MIC_LIST) {
            getWaitMicList(roomId);
        } else if (type == ROOM_LIST_INVITE_MIC_LIST) {
            getOfflineMicList(roomId);
        }
    }

    /**
     * Requests muted users from offset. Results go to handleOutAndForbiddenResponse, and a failure
     * rolls the page back through onPageFailed.
     */
    private void getNoVoiceList(String roomId) {
        CheeseRepository.getInstance().getForbiddenUserList(roomId,offset,limit).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<ChatRoomUserInfoModel>() {
                    @Override
                    protected void onSuccess(List<ChatRoomUserInfoModel> chatRoomUserInfoModels) {
                        handleOutAndForbiddenResponse(chatRoomUserInfoModels);
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        onPageFailed();
                    }
                });
    }

    /**
     * A failed page rolls the offset back and marks load-more failed, so the same page is asked
     * for again.
     */
    private void onPageFailed() {
        // The guard keeps offset from going negative: a failed page at 200 goes back to 100, while
        // a failed first page leaves it at 0.
        if (offset >= limit) {
            offset -= limit;
        }
        adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Same flow as the muted list, for kicked users.
     */
    private void getOutList(String roomId) {
        CheeseRepository.getInstance().getOutUserList(roomId,offset,limit).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<ChatRoomUserInfoModel>() {
                    @Override
                    protected void onSuccess(List<ChatRoomUserInfoModel> chatRoomUserInfoModels) {
                        handleOutAndForbiddenResponse(chatRoomUserInfoModels);
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        onPageFailed();
                    }
                });
    }

    /**
     * A non-empty page is taken as the whole list and load-more is ended at once. A failure only
     * reaches the base observer, so offset and load-more state stay as they were. loadMoreListData
     * has no branch for this type.
     */
    private void getManagerList(String roomId) {
        CheeseRepository.getInstance().getManagerList(roomId,offset,limit).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<ChatRoomUserInfoModel>() {
                    @Override
                    protected void onSuccess(List<ChatRoomUserInfoModel> list) {
                        mChatRoomUserInfoModels.clear();
                        mChatRoomUserInfoModels=list;
                        if (null != mChatRoomUserInfoModels && mChatRoomUserInfoModels.size() != 0) {
                            //加载到底
                            adapter.addData(mChatRoomUserInfoModels);
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            //如果是第一页就加载空提示语
                            if (recyclerView.getChildCount()<=0){
                                recyclerView.setVisibility(View.GONE);
                                mNoDataLayout.setVisibility(View.VISIBLE);
                            }else {
                                //不是第一页就加载到底
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                    }
                });
    }

    /**
     * The response wraps the users with a total size. A null response leaves the cleared list, so
     * the empty branch handles it.
     */
    private void getMemberList(String roomId) {
        CheeseRepository.getInstance().getMemberList(roomId,offset,limit).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<ChatListModel>() {
                    @Override
                    protected void onSuccess(ChatListModel chatListModel) {
                        mChatRoomUserInfoModels.clear();
                        if (null!=chatListModel){
                            mChatRoomUserInfoModels =chatListModel.getUsers();
                        }
                        if (null != mChatRoomUserInfoModels && mChatRoomUserInfoModels.size() != 0) {
                            // The counter starts from the server's total, not this page's size. A
                            // total that is not a number goes through NumberUtils.parseInt, while
                            // the label prints the raw total string.
                            showCount = NumberUtils.parseInt(chatListModel.getTotalSize());
                            mLeftText.setText(mContext.getResources().getString(R.string.member) + "（" + chatListModel.getTotalSize() + "）");
                            mLeftText.setTextColor(ContextCompat.getColor(mContext, R.color.color_EFE6FD));

                            adapter.addData(mChatRoomUserInfoModels);
                            // loadMoreComplete keeps load-more open, so the next page at offset +
                            // 100 can be requested.
                            adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            //如果是第一页就加载空提示语
                            if (recyclerView.getChildCount()<=0){
                                recyclerView.setVisibility(View.GONE);
                                mNoDataLayout.setVisibility(View.VISIBLE);
                            }else {
                                //不是第一页就加载到底
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        onPageFailed();
                    }
                });
    }

    /**
     * Treated as a single page: showCount is this page's size, for example 7 users gives "(7)",
     * and load-more ends after it.
     */
    private void getWaitMicList(String roomId) {
        CheeseRepository.getInstance().getWaitForMicList(roomId,offset,limit).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<ChatRoomUserInfoModel>() {
                    @Override
                    protected void onSuccess(List<ChatRoomUserInfoModel> list) {
                        mChatRoomUserInfoModels.clear();
                        mChatRoomUserInfoModels = list;
                        if (null != mChatRoomUserInfoModels && mChatRoomUserInfoModels.size() != 0) {
                            showCount = mChatRoomUserInfoModels.size();
                            mLeftText.setText(mContext.getResources().getString(R.string.wait_mic_member) + "（" + mChatRoomUserInfoModels.size() + "）");
                            mLeftText.setTextColor(ContextCompat.getColor(mContext, R.color.color_EFE6FD));

                            //加载到底
                            adapter.addData(mChatRoomUserInfoModels);
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            //如果是第一页就加载空提示语
                            if (recyclerView.getChildCount()<=0){
                                recyclerView.setVisibility(View.GONE);
                                mNoDataLayout.setVisibility(View.VISIBLE);
                            }else {
                                //不是第一页就加载到底
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                    }
                });
    }

    /**
     * Serves both the member list for non-master roles and the invite list. The request passes
     * room, offset and limit directly to the repository.
     */
    private void getOfflineMicList(String room) {
        ChatRoomParameter mParams = new ChatRoomParameter();
        mParams.setRoomId(room);
        mParams.setOffset(offset);
        mParams.setLimit(limit);
        CheeseRepository.getInstance().chatRoomOfflineMicList(room,offset,limit).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<OfflineMicListModel>() {
                    @Override
                    protected void onSuccess(OfflineMicListModel offlineMicListModel) {
                        mChatRoomUserInfoModels.clear();
                        // Users are tagged as invite candidates and given the mic index passed in.
                        // Null entries stay in the list but are not tagged. The count and label
                        // add this page's size to the running count under the member string, for
                        // both the member and invite types.
                        if (null != offlineMicListModel && (null != offlineMicListModel.getUsers()) && offlineMicListModel.getUsers().size() != 0) {
                            mChatRoomUserInfoModels = offlineMicListModel.getUsers();
                            // Running total across pages: a first page of 100 gives 100, and a
                            // second page of 30 gives 130.
                            showCount += mChatRoomUserInfoModels.size();
                            mLeftText.setText(mContext.getResources().getString(R.string.member) + "（" + showCount + "）");
                            mLeftText.setTextColor(ContextCompat.getColor(mContext, R.color.color_EFE6FD));
                            for (int i = 0; i < mChatRoomUserInfoModels.size(); i++) {
                                if (null!=mChatRoomUserInfoModels.get(i)){
                                    mChatRoomUserInfoModels.get(i).setBaoRen(true);
                                    mChatRoomUserInfoModels.get(i).setMicIndex(inviteMicIndex);
                                }
                            }

                            adapter.addData(mChatRoomUserInfoModels);
                            // More pages may follow; an empty later page ends load-more through
                            // the else branch.
                            adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            //如果是第一页就加载空提示语
                            if (recyclerView.getChildCount()<=0){
                                recyclerView.setVisibility(View.GONE);
                                mNoDataLayout.setVisibility(View.VISIBLE);
                            }else {
                                //不是第一页就加载到底
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        onPageFailed();

                    }
                });
    }

    /**
     * Shared success path for the muted and kicked lists. A non-empty page is appended and
     * load-more stays open; an empty response shows the no-data layout if no rows are attached,
     * otherwise it ends load-more.
     */
    private void handleOutAndForbiddenResponse(List<ChatRoomUserInfoModel> userInfoModels) {
        mChatRoomUserInfoModels.clear();
        mChatRoomUserInfoModels=userInfoModels;
        if (null != mChatRoomUserInfoModels && mChatRoomUserInfoModels.size() != 0) {
            adapter.addData(mChatRoomUserInfoModels);
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            //如果是第一页就加载空提示语
            if (recyclerView.getChildCount()<=0){
                recyclerView.setVisibility(View.GONE);
                mNoDataLayout.setVisibility(View.VISIBLE);
            }else {
                //不是第一页就加载到底
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    /**
     * offset moves forward before the request, so the request asks for the next page (0 becomes
     * 100). If that page fails, onPageFailed moves it back. The member branch checks the role
     * stored in mRoomRole, since the original argument is not kept.
     */
    private void loadMoreListData(String roomId, int type) {
        offset+=limit;
        if (type == ROOM_LIST_NO_VOICE_LIST) {
            getNoVoiceList(roomId);
        } else if (type == ROOM_LIST_OUT_LIST) {
            getOutList(roomId);
        } else if (type == ROOM_LIST_MEMBER_LIST) {
            if (ChatRoomUserInfoModel.isMaster(mRoomRole)) {
                getMemberList(roomId);
            } else {
                getOfflineMicList(roomId);
            }
        } else if (type == ROOM_LIST_WAIT_MIC_LIST) {
            getWaitMicList(roomId);
        } else if (type == ROOM_LIST_INVITE_MIC_LIST) {
            getOfflineMicList(roomId);
        }
    }


    @Override
    protected void onStop() {
        // Pairs with the register call in InitRoomListDialog, so removal events stop once the
        // dialog stops.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onAction() {
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null!=mChatRoomNormalVM){
            mChatRoomNormalVM.isHasDialogShow=false;
            mChatRoomNormalVM.otherDialogDismiss();
        }
    }

}
