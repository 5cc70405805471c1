/*
 * Shows a bottom dialog that lists chat room users for one of six modes, paging them from the
 * server 100 rows at a time into a RoomDialogListAdapter. The constructor calls init, which builds
 * the window and title, wires the adapter's load-more to loadNextPage and sends the first request
 * through loadByType. Each loader then fills the list, updates the left title count, or shows the
 * empty layout. The fields offset, members and memberCount are shared by every loader and by
 * removeDialogItemEventBus, which reacts to EventBus IntHolder events by counting one row down or
 * closing the dialog. Opening sets isHasDialogShow on the view model and dismiss clears it.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.emoji.IntHolder;
import cn.lansarex.chatroommodule.provider.RoomManager;
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM;
import cn.lansarex.chatroommodule.viewModels.adapters.RoomDialogListAdapter;
import cn.lansarex.commlib.model.chatRoom.ChatListModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomParams;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.model.chatRoom.OfflineMicListModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.NumberUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The dialog is also the adapter's ActionListener, so an action reported by the adapter closes it
 * through onAction.
 */
public class RoomMemberDialog extends Dialog implements RoomDialogListAdapter.ActionListener {
    private Context context;
    private TextView leftTitleView;
    private RecyclerView recyclerView;
    private RoomDialogListAdapter adapter;
    /**
     * Row offset sent with every request. Each load-more adds limit, so pages start at 0, 100, 200
     * and so on. A failed page takes its step back.
     */
    private int offset = 0;
    /**
     * Page size, sent as the request limit and also used as the offset step, so changing it
     * changes both together.
     */
    private int limit = 100;
    /**
     * Holds only the last page received, not the whole list: each loader replaces it with the
     * server's list before handing it to the adapter.
     */
    private List<ChatRoomUserInfoModel> members = new ArrayList<>();
    private RelativeLayout noDataLayout;
    private BaseChatRoomVM viewModel;
    /**
     * Count shown in the left title. It comes from the server total for the master in mode 4, from
     * the running total of the offline mic pages, and otherwise from the size of the last non-empty
     * page. Each IntHolder event lowers it by one.
     */
    private int memberCount;
    /**
     * Kept so that loadNextPage picks the same mode 4 branch as the first load.
     */
    private String role;
    /**
     * Stamped onto every offline mic row. It stays null when the short constructor is used,
     * because that constructor passes an empty string, which init skips.
     */
    private String micIndex;

    private int titleMode;
    /**
     * Told the mic queue count in mode 5: after a page loads, but only when the listener is
     * non-null, and after each value 5 count-down event.
     */
    public RoomCountListener roomDialogListener;

    /**
     * Short form for callers without a mic slot; it passes an empty micIndex.
     */
    public RoomMemberDialog(Context context, int themeResId, String roomId, int mode, String title, String leftTitle, String role, BaseChatRoomVM vm) {
        super(context, themeResId);
        init(context, themeResId, roomId, mode, title, leftTitle, role, "", vm);
    }

    public RoomMemberDialog(Context context, int themeResId, String roomId, int mode, String title, String leftTitle, String role, String micIndex, BaseChatRoomVM vm) {
        super(context, themeResId);
        init(context, themeResId, roomId, mode, title, leftTitle, role, micIndex, vm);
    }

    /**
     * Returns this dialog so the call can be chained.
     */
    public Dialog setRoomDialogListener(RoomCountListener listener) {
        roomDialogListener = listener;
        return this;
    }

    /**
     * Runs on the main thread because it touches views. The count drops for every event value,
     * before the switch, and is floored at 0: 3 becomes 2, and 0 stays 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeDialogItemEventBus(IntHolder holder) {
        memberCount = Math.max((memberCount - 1), 0);
        // 根据事件类型更新人数或关闭弹窗
        switch (holder.value) {
            // Value 6 closes the dialog through onAction, the same path as an adapter action.
            case 6:
                onAction();
                break;
            // Value 5 is the mic queue: the new count goes to the title, to the room's
            // micApplyQueueSize in the shared live data, and to the listener.
            case 5:
                leftTitleView.setText(context.getResources().getString(R.string.wait_mic_member) + "（" +
                        memberCount + "）");
                leftTitleView.setTextColor(ContextCompat.getColor(context, R.color.color_EFE6FD));
                // Writing the model back with setValue lets observers of the room live data see
                // the new queue size. setValue needs the main thread, which the subscription's
                // thread mode provides.
                ChatRoomModel model = RoomManager.RoomStateHolder.getRoomLiveData().getValue();
                if (model != null) {
                    model.setMicApplyQueueSize(String.valueOf(memberCount));
                    RoomManager.RoomStateHolder.getRoomLiveData().setValue(model);
                }
                roomDialogListener.roomDialog(memberCount);
                break;
            // Value 4 only refreshes the member title; any other value just lowers the count.
            case 4:
                leftTitleView.setText(context.getResources().getString(R.string.member) + "（" + memberCount + "）");
                leftTitleView.setTextColor(ContextCompat.getColor(context, R.color.color_EFE6FD));
                break;

        }

    }

    /**
     * Runs from the constructor, before show. Registering on the default EventBus here pairs with
     * unregistering in onStop, and the isRegistered check keeps a second call from registering
     * twice, which EventBus rejects with an exception.
     */
    public void init(Context context, int themeResId, String roomId, int mode, String title, String leftTitle, String role, String micIndex, BaseChatRoomVM viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        this.role = role;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // An empty micIndex leaves the field null rather than setting it to an empty string.
        if (!TextUtils.isEmpty(micIndex)) {
            this.micIndex = micIndex;
        }
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View contentView = View.inflate(context, R.layout.dialog_list, null);
        window.setContentView(contentView);

        // Full width, and the height is the screen height minus 244 dp: on a 2000 px screen at
        // density 3, 2000 - 732 = 1268 px.
        window.setLayout(-1, DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context, 244));
        View dialogTitle = contentView.findViewById(R.id.dialog_title);
        ImageView iv_title_back = dialogTitle.findViewById(R.id.iv_dialog_title_back);
        iv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the context to AppCompatActivity, so the dialog must be built from one.
                // Dismissing is skipped while hidden or when that activity is already destroyed.
                if (RoomMemberDialog.this.isShowing() &&
                        !((AppCompatActivity) context).isDestroyed()) {
                    dismiss();
                }
            }
        });
        TextView titleView = dialogTitle.findViewById(R.id.tv_dialog_title);
        TextView right = dialogTitle.findViewById(R.id.tv_dialog_left);
        leftTitleView = right;
        titleMode = mode;
        // Modes 1 and 2 show the centered title. Modes 3 to 6 show leftTitle instead, which later
        // loads overwrite with a count. Any other mode leaves both views as inflated.
        if (titleMode == 1 || titleMode == 2) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            leftTitleView.setVisibility(View.INVISIBLE);
        } else if (titleMode == 3) {
            leftTitleView.setText(leftTitle);
            titleView.setVisibility(View.INVISIBLE);
            leftTitleView.setVisibility(View.VISIBLE);
        } else if (titleMode == 4 || titleMode == 5) {
            leftTitleView.setText(leftTitle);
            titleView.setVisibility(View.INVISIBLE);
            leftTitleView.setVisibility(View.VISIBLE);
        } else if (titleMode == 6) {
            leftTitleView.setText(leftTitle);
            titleView.setVisibility(View.INVISIBLE);
            leftTitleView.setVisibility(View.VISIBLE);
        }
        recyclerView = contentView.findViewById(R.id.dialog_list);
        noDataLayout = contentView.findViewById(R.id.no_data_layout);
        // The adapter receives mode, roomId and role through setRoomInfo and calls back into
        // onAction.
        adapter = new RoomDialogListAdapter(this);
        adapter.setRoomInfo(mode, roomId, role);
        // Auto load-more calls loadNextPage when the list nears its end, until a loader calls
        // loadMoreEnd.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage(roomId, mode);
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {

            }
        });
        // The first page goes out with offset 0.
        loadByType(roomId, mode, role);
        // Marks a dialog as open on the view model; dismiss clears the flag.
        if (null != viewModel) {
            viewModel.isHasDialogShow = true;
        }
    }

    /**
     * Picks the loader for the mode. In mode 4 the master role gets the paged member list with a
     * server total, and other roles get the offline mic list, the same as mode 6. An unknown mode
     * loads nothing.
     */
    private void loadByType(String roomId, int mode, String role) {
        if (mode == 1) {
            loadOnlineMembers(roomId);
        } else if (mode == 2) {
            loadAdminMembers(roomId);
        } else if (mode == 3) {
            loadBlockedMembers(roomId);
        } else if (mode == 4) {
            if (ChatRoomUserInfoModel.isMaster(role)) {
                //房主角色
                loadRoomMembers(roomId);
            } else {
                loadOfflineMics(roomId);
            }
        } else if (mode == 5) {
            loadMicQueue(roomId);
        } else if (mode == 6) {
            loadOfflineMics(roomId);
        }
    }

    /**
     * Mode 1. The result is observed on the main thread because showMembers touches the adapter
     * and views; an error rolls the page back through onPageFailed.
     */
    private void loadOnlineMembers(String roomId) {
        ApiClient.getInstance().getRoomOnlineUsers(roomId, offset, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<ChatRoomUserInfoModel>() {
                    @Override
                    protected void onSuccess(List<ChatRoomUserInfoModel> data) {
                        showMembers(data);
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        onPageFailed();
                    }
                });
    }

    /**
     * Mode 2. Pages are handled through showMembers, the same as mode 1.
     */
    private void loadAdminMembers(String roomId) {
        ApiClient.getInstance().getRoomBlacklist(roomId, offset, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<ChatRoomUserInfoModel>() {
                    @Override
                    protected void onSuccess(List<ChatRoomUserInfoModel> data) {
                        showMembers(data);

                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        onPageFailed();
                    }
                });
    }

    /**
     * Mode 3 takes a single page: a non-empty result ends load-more at once, and an error only
     * shows the message, leaving offset and load-more state as they are.
     */
    private void loadBlockedMembers(String roomId) {
        ApiClient.getInstance().getRoomAdmins(roomId, offset, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<ChatRoomUserInfoModel>() {
                    @Override
                    protected void onSuccess(List<ChatRoomUserInfoModel> data) {

                        members.clear();
                        members = data;
                        if (null != members && members.size() != 0) {
                            adapter.addData(members);
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            if (recyclerView.getChildCount() <= 0) {
                                recyclerView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                    }
                });
    }

    /**
     * Mode 4 for the master role.
     */
    private void loadRoomMembers(String roomId) {
        ApiClient.getInstance().getChatList(roomId, offset, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ChatListModel>() {
                    @Override
                    protected void onSuccess(ChatListModel data) {
                        members.clear();
                        // A null response leaves members as the list just cleared, so it falls
                        // through to the empty branch.
                        if (null != data) {
                            members = data.getUsers();
                        }
                        if (null != members && members.size() != 0) {
                            // The title shows the server's total, not the number of rows loaded so
                            // far: with 250 users, the first page of 100 already reads 250. The
                            // text uses the raw total string, while memberCount takes its int
                            // form.
                            memberCount = NumberUtils.toInt(data.getTotalSize());
                            leftTitleView.setText(context.getResources().getString(R.string.member) + "（" + data.getTotalSize() + "）");
                            leftTitleView.setTextColor(ContextCompat.getColor(context, R.color.color_EFE6FD));
                            adapter.addData(members);
                            // Calls complete rather than end, so further scrolling asks for the
                            // next 100.
                            adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            // No rows on screen means the first page was empty, so the empty
                            // layout replaces the list. Otherwise the earlier rows stay and paging
                            // stops.
                            if (recyclerView.getChildCount() <= 0) {
                                recyclerView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }

                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        onPageFailed();
                    }
                });
    }

    /**
     * Mode 5: the wait-mic queue, loaded as a single page.
     */
    private void loadMicQueue(String roomId) {
        ApiClient.getInstance().getRoomMembers(roomId, offset, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<ChatRoomUserInfoModel>() {
                    @Override
                    protected void onSuccess(List<ChatRoomUserInfoModel> data) {
                        members.clear();
                        members = data;
                        if (null != members && members.size() != 0) {
                            // memberCount becomes this page's size: 7 rows give a title of 7 and
                            // the listener gets 7. Later value 5 events count it down from there.
                            memberCount = members.size();
                            leftTitleView.setText(context.getResources().getString(R.string.wait_mic_member) + "（" + members.size() + "）");
                            leftTitleView.setTextColor(ContextCompat.getColor(context, R.color.color_EFE6FD));
                            adapter.addData(members);
                            // Ends paging after one page. An error here shows the message without
                            // rolling back offset.
                            adapter.getLoadMoreModule().loadMoreEnd();
                            if (null != roomDialogListener) {
                                roomDialogListener.roomDialog(members.size());
                            }
                        } else {
                            if (recyclerView.getChildCount() <= 0) {
                                recyclerView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                    }
                });
    }

    /**
     * Used by mode 6 and by non-master roles in mode 4.
     */
    private void loadOfflineMics(String roomId) {
        ChatRoomParams params = new ChatRoomParams();
        params.setRoomId(roomId);
        params.setOffset(offset);
        params.setLimit(limit);
        ApiClient.getInstance().getOfflineMics(roomId, offset, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<OfflineMicListModel>() {
                    @Override
                    protected void onSuccess(OfflineMicListModel data) {
                        members.clear();
                        if (null != data && data.getUsers() != null && data.getUsers().size() != 0) {
                            members = data.getUsers();
                            // The count accumulates across pages: a page of 100 and then a page of
                            // 40 give 140.
                            memberCount += members.size();
                            leftTitleView.setText(context.getResources().getString(R.string.member) + "（" + memberCount + "）");
                            leftTitleView.setTextColor(ContextCompat.getColor(context, R.color.color_EFE6FD));
                            // Each non-null row gets setBaoRen(true) and the micIndex from the
                            // constructor. Null rows are skipped here but are still added to the
                            // adapter.
                            for (int i = 0; i < members.size(); i++) {
                                if (members.get(i) != null) {
                                    members.get(i).setBaoRen(true);
                                    members.get(i).setMicIndex(micIndex);
                                }
                            }

                            adapter.addData(members);
                            adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            if (recyclerView.getChildCount() <= 0) {
                                recyclerView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        onPageFailed();
                    }
                });
    }

    /**
     * Shared success path for modes 1 and 2. It applies the same empty-list rule as the other
     * loaders.
     */
    private void showMembers(List<ChatRoomUserInfoModel> data) {
        members.clear();
        members = data;
        if (null != members && members.size() != 0) {
            adapter.addData(members);
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            if (recyclerView.getChildCount() <= 0) {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }


    /**
     * A failed page rolls the offset back and marks load-more failed, so the same page is asked
     * for again.
     */
    private void onPageFailed() {
        // The guard keeps the first page at 0: a failed second page goes from 100 back to 0, and a
        // failed first page stays at 0.
        if (offset >= limit) {
            offset -= limit;
        }
        // The next load-more call adds limit again, so it lands on the offset that just failed.
        adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Advances offset before dispatching, so the loader reads the new page start. Mode 3 has no
     * branch here.
     */
    private void loadNextPage(String roomId, int mode) {
        offset += limit;
        if (mode == 1) {
            loadOnlineMembers(roomId);
        } else if (mode == 2) {
            loadAdminMembers(roomId);
        } else if (mode == 4) {
            if (ChatRoomUserInfoModel.isMaster(role)) {
                loadRoomMembers(roomId);
            } else {
                loadOfflineMics(roomId);
            }
        } else if (mode == 5) {
            loadMicQueue(roomId);
        } else if (mode == 6) {
            loadOfflineMics(roomId);
        }
    }

    @Override
    protected void onStop() {
        // Unregisters from EventBus when the dialog stops, so IntHolder events no longer reach it.
        // Only init registers it.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onAction() {
        // Both an adapter callback and a value 6 event close the dialog this way.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Clears the view model flag set in init and tells the view model that another dialog has
        // closed.
        super.dismiss();
        if (null != viewModel) {
            viewModel.isHasDialogShow = false;
            viewModel.otherDialogDismiss();
        }
    }

    /**
     * Callback that receives the mic queue count.
     */
    public interface RoomCountListener {
        void roomDialog(int count);
    }

}
