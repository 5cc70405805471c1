/*
 * Shows the signed-in user's fan list and lets the user follow or unfollow people from it. When
 * setType receives 2, a page of fans is requested through CheeseRepository on a new thread, and
 * userRelation renders the result on the main thread into the list adapter. Swipe-to-refresh
 * resets the offset and reloads. A tap on a row's relation control sends one follow or unfollow
 * request at a time, guarded by isLoading. On success it posts a sticky FollowStateChangeEvent and
 * notifies the listener. initView must run before setType, because loading uses the binding and
 * the adapter created there.
 */
package cn.lansarex.messagemodule.viewModels;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.FollowStateChangeEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.message.MessageConversationFriendModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.databinding.FragmentMessageFansBinding;
import cn.lansarex.messagemodule.models.MessageConversationParameter;
import cn.lansarex.messagemodule.viewModels.adapters.MessageConversationFanAdapter;

import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the swipe listener and the adapter's row callback, so it registers itself for both in
 * initRecycleView.
 */
public class MessageFansVM extends BaseViewModel<FragmentMessageFansBinding> implements SwipeRefreshLayout.OnRefreshListener, MessageConversationFanAdapter.MessageConversationFriendItemClick {

    /**
     * Created in initRecycleView and null before that; both failure callbacks check for null
     * before using it.
     */
    private MessageConversationFanAdapter adapter;

    /**
     * Holds the non-null entries of the latest successful response and is copied into the adapter
     * after each load.
     */
    private List<MessageConversationFriendModel> realFriendList = new ArrayList<>();//好友列表
    /**
     * Set by onRefresh and consumed by the next successful load, which clears the old rows and
     * stops the spinner.
     */
    private boolean isRefresh;
    /**
     * Offset sent with the next request. It is reset to 0 on refresh and grows by limit after each
     * successful load, for example 0 to 20 after the first page.
     */
    private int startIndex = 0;
    /**
     * Page size used both as the request size and as the count passed to refreshComplete.
     */
    private final int limit = 20;
    /**
     * Only the value 2 starts a load here; the value also picks the empty-state icon and text and
     * is passed to the listener.
     */
    private int type;
    /**
     * True while a follow or unfollow request is pending; row taps are ignored until the success
     * or failure callback clears it.
     */
    private boolean isLoading = false;

    private int changeRelationPosition;
    private int changeRelation;

    /**
     * Optional; when it is null, a successful follow change only posts the event.
     */
    private MessageFriendListener listener;


    @Override
    public void initView() {
        // The binding gets this view model so layout expressions can call it, and then the list is
        // set up.
        super.initView();
        getViewBinding().setMessageFansVM(this);
        initRecycleView();
    }

    /**
     * Stores the type even when no load starts, so onRefresh and the empty-state branch can read
     * it later.
     */
    public void setType(int type) {
        this.type = type;
        // 2 = 粉丝列表
        if (type == 2) {
            getViewBinding().titleTips.setText("关注对方后，将收到对方发送的粉丝召唤");
            loadingFans();
        }
    }

    public void setListener(MessageFriendListener listener) {
        this.listener = listener;
    }

    private void loadingFans(){
        // Asks for the page at the current startIndex for the signed-in user.
        getUseRelationFans(UserManager.ins().getId(), startIndex, limit);
    }

    private void initRecycleView() {
        getViewBinding().conversationFansList.setNestedScrollingEnabled(true); // 设置嵌套滚动

        // The spinner's end offset is 48dp, converted to pixels with AutoSizeUtils.
        getViewBinding().swipe.setProgressViewOffset(false, 0, AutoSizeUtils.dp2px(context, 48)); // 设置progress默认高度
        getViewBinding().swipe.setColorSchemeResources(R.color.mobile_logincolor, R.color.mobile_logincolor, R.color.mobile_logincolor, R.color.mobile_logincolor); // 设置刷新颜色
        getViewBinding().swipe.setOnRefreshListener(this);
        getViewBinding().conversationFansList.setHasFixedSize(true); // 是否固定大小
        // With an empty view registered, the list can switch between its rows and this layout.
        getViewBinding().conversationFansList.setEmptyView(getViewBinding().layoutEmptyView.getRoot()); // 设置空布局

        adapter = new MessageConversationFanAdapter(context, 0);
        // The row adapter is wrapped before it is set on the list, and the list's footer color and
        // hint text are configured after that.
        LuRecyclerViewAdapter luRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);
        getViewBinding().conversationFansList.setAdapter(luRecyclerViewAdapter); // 设置适配器
        getViewBinding().conversationFansList.setFooterViewColor(R.color.mobile_logincolor, R.color.grey_999999, R.color.purple_461567);
        // The three hints are for loading, no more data and a network error, in that order.
        getViewBinding().conversationFansList.setFooterViewHint("拼命加载中", "我也是有底线的", "网络不给力啊，点击再试一次吧"); // 设置底部提示文字（加载中，没有更多，网络异常）

        // Routes each row's relation tap to itemConversationRelation.
        adapter.setItemClick(this);
    }

    private void getUseRelationFans(String userId, int startIndex, int pageSize) {
        MessageConversationParameter messageConversationParameter = new MessageConversationParameter();
        messageConversationParameter.setUserId(userId);
        messageConversationParameter.setOffset(startIndex);
        messageConversationParameter.setLimit(pageSize);
        // The request runs on a new thread and is observed on the main thread, so both callbacks
        // can touch views directly.
        CheeseRepository.getInstance().userRelationFans(userId, startIndex, pageSize, false)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<MessageConversationFriendModel>(){
                    @Override
                    protected void onSuccess(List<MessageConversationFriendModel> response) {
                        // Rebuilds the rows first, then hides the no-network layout.
                        userRelation(response);
                        getViewBinding().rlNotNet.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        // Stops any spinner. The no-network layout is shown only when the adapter
                        // has no rows, and the empty view is hidden so the two layouts do not
                        // overlap. Existing rows stay visible.
                        super.onSafeFailed(code, message);
                        stopRefresh();
                        if (adapter == null) {
                            return;
                        }
                        if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
                            getViewBinding().rlNotNet.setVisibility(View.VISIBLE);
                            getViewBinding().layoutEmptyView.getRoot().setVisibility(View.GONE);
                        } else {
                            getViewBinding().rlNotNet.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //停止刷新
    private void stopRefresh() {
        // Only changes the spinner when it is running.
        if(getViewBinding().swipe.isRefreshing()){
            getViewBinding().swipe.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The flag makes the next successful load discard the old rows, and the offset returns to
        // 0 so the first page is requested. Only type 2 issues a request here.
        isRefresh = true;
        getViewBinding().swipe.setRefreshing(true);
        getViewBinding().conversationFansList.setRefreshing(true);
        startIndex = 0;
        if (type == 2) {
            loadingFans();
        }
    }

    @Override
    public void itemConversationRelation(String id, int changeRelation, int changeRelationPosition) {
        // Drops the tap while an earlier follow or unfollow request is still pending.
        if(isLoading){
            return;
        }
        this.changeRelationPosition = changeRelationPosition;
        this.changeRelation = changeRelation;
        this.isLoading = true;

        // Hides the relation label on the tapped row right away. A failure calls
        // notifyDataSetChanged, which rebinds the rows from the adapter's data.
        View childAt = getViewBinding().conversationFansList.getLayoutManager().findViewByPosition(changeRelationPosition);
        TextView textView = childAt.findViewById(R.id.tv_item_relation);
        textView.setVisibility(View.GONE);
        // This map is only sent on the follow path; the unfollow call takes the two ids directly.
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", UserManager.ins().getId());
        param.put("toUserId", id);
        // A relation of 1 or 2 sends an unfollow request, and 3 sends a follow request.
        if (changeRelation == 1 || changeRelation == 2) {//取消关注
            userRelationCancelFollow(UserManager.ins().getId(), id);
        } else if (changeRelation == 3) {//去关注
            userRelationStartFollow(param);
        }


    }

    //取消关注
    private void userRelationCancelFollow(String userId, String toUserId) {
        CheeseRepository.getInstance().userRelationCancelFollow(userId, toUserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<String>(){
                    @Override
                    protected void onSuccess(String data) {
                        // Unfollow succeeded, so the event carries false.
                        followRequestSuccess(false);
                    }
                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        // Clears the gate so a new tap is accepted, and rebinds the rows.
                        isLoading = false;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    //开始关注
    private void userRelationStartFollow(HashMap<String,Object> parameter) {
        CheeseRepository.getInstance().userRelationStartFollow(parameter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<String>(){
                    @Override
                    protected void onSuccess(String data) {
                        // Follow succeeded, so the event carries true.
                        followRequestSuccess(true);
                    }
                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        isLoading = false;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void followRequestSuccess(boolean isFollow){
        isLoading = false;
        // A sticky post keeps the latest event so that subscribers registering later still receive
        // it. The listener is then asked to refresh for this list's type.
        EventBus.getDefault().postSticky(new FollowStateChangeEvent(isFollow));
        if(listener != null){
            listener.refreshMessage(type);
        }
    }

    /**
     * After a refresh, the first success clears both lists and stops the spinner. Any non-null
     * response then replaces the rows completely: null entries are skipped, so 20 items with one
     * null give 19 rows. startIndex still grows by limit, not by the row count.
     */
    private void userRelation(List<MessageConversationFriendModel> data){
        if (isRefresh) {
            realFriendList.clear();
            adapter.clear();
            startIndex = 0;
            isRefresh = false;
            getViewBinding().swipe.setRefreshing(false);
        }

        if (data != null && data instanceof List) {
            realFriendList.clear();
            adapter.clear();

            for (int i = 0; i < data.size(); i++) {
                if(data.get(i) != null){
                    realFriendList.add(data.get(i));
                }
            }
            adapter.addAll(realFriendList);
            startIndex += limit;
            // Tells the list that loading of limit items has finished.
            getViewBinding().conversationFansList.refreshComplete(limit);
            adapter.notifyDataSetChanged();
        }

        // When no rows remain, the empty view is shown. Type 0 gives the no-friends message, 1 the
        // no-following message and 2 the no-fans message.
        if (realFriendList != null && realFriendList.size() <= 0) {
            getViewBinding().layoutEmptyView.getRoot().setVisibility(View.VISIBLE);
            if (type == 0) {
                getViewBinding().layoutEmptyView.ivEmptyIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_wuhaoyou));
                getViewBinding().layoutEmptyView.tvEmptyContent.setText("你还没有好友哦");
            } else if (type == 1) {
                getViewBinding().layoutEmptyView.ivEmptyIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_wuguanzhu));
                getViewBinding().layoutEmptyView.tvEmptyContent.setText("你还没有关注哦");
            } else if (type == 2) {
                getViewBinding().layoutEmptyView.ivEmptyIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_wufensi));
                getViewBinding().layoutEmptyView.tvEmptyContent.setText("你还没有粉丝哦");
            }
        }
    }
}
