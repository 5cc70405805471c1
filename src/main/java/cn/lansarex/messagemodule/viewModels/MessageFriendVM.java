/*
 * Shows the current user's friend list as pages inside a swipe-to-refresh view, and lets the rows
 * follow or unfollow other users. Setting type 0 starts the first fetch. Pull-to-refresh fetches
 * again from offset 0 only for that type; for other types it just stops the spinner. Every request
 * runs on a new thread and delivers its result on the main thread. A fetch result goes to
 * userRelation, which rebuilds the adapter contents and shows an empty-state image and text chosen
 * by type. Follow changes go through itemConversationRelation, where the isLoading flag allows one
 * relation request at a time; a success posts a sticky follow-state event and asks the listener to
 * refresh.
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
import cn.lansarex.messagemodule.databinding.FragmentMessageFriendBinding;
import cn.lansarex.messagemodule.models.MessageConversationParameter;
import cn.lansarex.messagemodule.viewModels.adapters.MessageConversationFriendAdapter;

import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class MessageFriendVM extends BaseViewModel<FragmentMessageFriendBinding> implements SwipeRefreshLayout.OnRefreshListener ,MessageConversationFriendAdapter.MessageConversationFriendItemClick {

    /**
     * Created in initRecycleView, so it is null until initView has run; the failure callbacks
     * check it before use.
     */
    private MessageConversationFriendAdapter adapter;
    /**
     * Holds the non-null rows of the latest successful response. It is cleared and refilled on
     * every success, so it matches what the adapter holds.
     */
    private List<MessageConversationFriendModel> realFriendList = new ArrayList<>();
    /**
     * Offset for the next fetch. It is reset to 0 on refresh and advanced by limit after each
     * successful response, for example 0, then 20, then 40.
     */
    private int startIndex = 0;
    private int limit = 20;
    /**
     * Set by onRefresh so that userRelation resets its state and hides the spinner. It is cleared
     * once handled, or at once when type is not 0.
     */
    private boolean isRefresh;
    private int type; //0 好友 1 关注 2 粉丝
    private MessageFriendListener listener;
    /**
     * True while a follow or unfollow request is in flight. itemConversationRelation returns early
     * while it is set, and the success and failure paths of both requests clear it.
     */
    private boolean isLoading = false;
    private int changeRelationPosition;
    private int changeRelation;

    @Override
    public void initView() {
        super.initView();
        // Exposes this view model to the layout's data-binding variable.
        getViewBinding().setMessageFriendVM(this);
        initRecycleView();
    }

    /**
     * Only type 0 starts a load here. For other values only the stored type changes, and it later
     * selects the empty-state text. Any spinner is stopped first, because this fetch is not a
     * pull-to-refresh.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 0){
            getViewBinding().titleTips.setText("互相关注即可成为好友，取消关注解除好友关系");
            getViewBinding().swipe.setRefreshing(false);
            loadingFiend();
        }
    }

    public void setListener(MessageFriendListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches the current user's friends from the stored offset, with a page size of 20.
     */
    private void loadingFiend() {
        getUseRelationFriends(UserManager.ins().getId(),startIndex,limit);
    }

    private void initRecycleView() {
        getViewBinding().conversationFansList.setNestedScrollingEnabled(true);
        // The spinner ends 48 dp below the top, converted to pixels for the screen density.
        getViewBinding().swipe.setProgressViewOffset(false, 0, AutoSizeUtils.dp2px(context,48));
        getViewBinding().swipe.setColorSchemeResources(R.color.mobile_logincolor, R.color.mobile_logincolor, R.color.mobile_logincolor, R.color.mobile_logincolor);
        getViewBinding().swipe.setOnRefreshListener(this);
        getViewBinding().conversationFansList.setHasFixedSize(true);
        // The list shows this layout when it has no rows; userRelation and the fetch failure path
        // also set its visibility directly.
        getViewBinding().conversationFansList.setEmptyView(getViewBinding().layoutEmptyView.getRoot());
        adapter = new MessageConversationFriendAdapter(context,0);
        // Wrapping the adapter in LuRecyclerViewAdapter provides the footer that the colour and
        // hint calls below configure.
        LuRecyclerViewAdapter recyclerAdapter = new LuRecyclerViewAdapter(adapter);
        getViewBinding().conversationFansList.setAdapter(recyclerAdapter);
        getViewBinding().conversationFansList.setFooterViewColor(R.color.mobile_logincolor, R.color.grey_999999, R.color.purple_461567);
        getViewBinding().conversationFansList.setFooterViewHint("拼命加载中", "我也是有底线的", "网络不给力啊，点击再试一次吧");
        // Relation taps on rows come back to itemConversationRelation.
        adapter.setItemClick(this);
    }

    /**
     * Requests one page of friends. On success it feeds userRelation and hides the no-network
     * view. On failure it stops the spinner and shows the no-network view only when the list has
     * no rows.
     */
    private void getUseRelationFriends(String userId, int offset, int limit){
        MessageConversationParameter parameter = new MessageConversationParameter();
        parameter.setUserId(userId);
        parameter.setOffset(offset);
        parameter.setLimit(limit);
        // Network work runs on a fresh thread, and the callbacks come back on the main thread
        // because they touch views.
        CheeseRepository.getInstance().userRelationFriend(userId,offset,limit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<MessageConversationFriendModel>() {
                    @Override
                    protected void onSuccess(List<MessageConversationFriendModel> messageConversationFriendModels) {
                        userRelation(messageConversationFriendModels);
                        getViewBinding().rlNotNet.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        stopRefresh();
                        if (adapter != null){
                            // When rows are already shown, they stay visible. When there are none,
                            // the no-network view replaces the empty view so that the two never
                            // show together.
                            if (adapter.getDataList() != null && adapter.getDataList().size() != 0){
                                getViewBinding().rlNotNet.setVisibility(View.GONE);
                            }else {
                                getViewBinding().rlNotNet.setVisibility(View.VISIBLE);
                                getViewBinding().layoutEmptyView.getRoot().setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void stopRefresh() {
        if (getViewBinding().swipe.isRefreshing()) {
            getViewBinding().swipe.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        getViewBinding().swipe.setRefreshing(true);
        startIndex =0;
        if (type == 0){
            loadingFiend();
        } else {
            isRefresh = false;
            stopRefresh();
        }
    }

    @Override
    public void itemConversationRelation(String toUserId,int changeRelation, int changeRelationPosition) {
        if (isLoading) {
            return;
        }
        this.changeRelationPosition = changeRelationPosition;
        this.changeRelation = changeRelation;
        isLoading = true;
        // Finds the on-screen view for that adapter position through the layout manager.
        View view = getViewBinding().conversationFansList.getLayoutManager().findViewByPosition(changeRelationPosition);
        TextView textView = view.findViewById(R.id.tv_item_relation);
        textView.setVisibility(View.GONE);
        // Only the follow request takes this map; the unfollow request passes the two ids
        // directly.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.ins().getId());
        map.put("toUserId", toUserId);
        if (changeRelation == 1 || changeRelation == 2) {
            //取消关注
            userRelationCancelFollow(UserManager.ins().getId(), toUserId);
        } else if (changeRelation == 3) {
            //开始关注
            userRelationStartFollow(map);
        }
    }

    /**
     * On success it reports an unfollow. On failure it clears isLoading and redraws every row
     * through notifyDataSetChanged.
     */
    private void userRelationCancelFollow(String userId, String toUserId) {
        CheeseRepository.getInstance().userRelationCancelFollow(userId, toUserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        followRequestSuccess(false);
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        isLoading =false;
                        if (adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Same flow as the unfollow request, but sends the id map and reports a follow on success.
     */
    private void userRelationStartFollow(HashMap<String, Object> map) {
        CheeseRepository.getInstance().userRelationStartFollow(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        followRequestSuccess(true);
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                        isLoading =false;
                        if (adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * Shared success path: clears isLoading and posts a sticky FollowStateChangeEvent, which
     * subscribers that register later still receive. It then asks the listener to refresh for the
     * current type. The list itself is not reloaded here.
     */
    private void followRequestSuccess(boolean isFollow) {
        isLoading = false;
        EventBus.getDefault().postSticky(new FollowStateChangeEvent(isFollow));
        if (listener != null){
            listener.refreshMessage(type);
        }
    }

    /**
     * On a refresh it first clears the stored rows and the adapter, then hides the spinner. Any
     * non-null response then replaces both with its non-null entries rather than appending to
     * them. It advances startIndex and tells the list that a page of limit items has finished. An
     * empty result shows the empty view with an image and text picked by type; types outside 0 to
     * 2 leave that view's content unchanged.
     */
    private void userRelation(List<MessageConversationFriendModel> messageConversationFriendModels) {
        if (isRefresh){
            realFriendList.clear();
            adapter.clear();
            startIndex = 0;
            isRefresh = false;
            getViewBinding().swipe.setRefreshing(false);
        }
        if (messageConversationFriendModels != null && messageConversationFriendModels instanceof List) {
            realFriendList.clear();
            adapter.clear();
            for (int i =0 ;i<messageConversationFriendModels.size(); i++){
                if (messageConversationFriendModels.get(i) != null){
                    realFriendList.add(messageConversationFriendModels.get(i));
                }
            }
            adapter.addAll(realFriendList);
            // Starting from 0, a success moves startIndex to 20 however many rows came back.
            startIndex = startIndex + limit;
            getViewBinding().conversationFansList.refreshComplete(limit);
            adapter.notifyDataSetChanged();
        }
        if (realFriendList != null && realFriendList.size() <= 0){
            getViewBinding().layoutEmptyView.getRoot().setVisibility(View.VISIBLE);
            if (type == 0){
                getViewBinding().layoutEmptyView.ivEmptyIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_wuhaoyou));
                getViewBinding().layoutEmptyView.tvEmptyContent.setText("你还没有好友哦");
            }else if (type == 1){
                getViewBinding().layoutEmptyView.ivEmptyIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_wuguanzhu));
                getViewBinding().layoutEmptyView.tvEmptyContent.setText("你还没有关注哦");
            }else if (type == 2){
                getViewBinding().layoutEmptyView.ivEmptyIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_wufensi));
                getViewBinding().layoutEmptyView.tvEmptyContent.setText("你还没有粉丝哦");
            }
        }
    }
}
