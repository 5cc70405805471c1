/*
 * Shows a horizontal strip of recommended online users above the room home list, and hides itself
 * when there is nothing to show. The constructor inflates the layout, sets up the list and then
 * starts a request at once. Results from the request fill the adapter, while empty or failed
 * results set the whole view to GONE. A tap on an item is handed to the host through the avatar
 * click interface.
 */
package cn.lansarex.chatroommodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.adapters.OnlineRecommendAdapter;
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.model.chatRoom.HomeOnlineRecommendModel;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.widgets.recycleItemSpace.LinearSpaceItemDecoration;

import java.util.List;

/**
 * 房间首页列表顶部在线推荐
 */
public class HomeRecommendOnlineView extends RelativeLayout {
    private RecyclerView rvOnlineUser;
    private OnlineRecommendAdapter onlineRecommendAdapter;
    /**
     * Receives item taps and is set through setOnClickListener; nothing here sets a default.
     */
    public HomeRecommendOnlineView.OnAvatarClickListener listener;

    public HomeRecommendOnlineView(Context context) {
        this(context, null);
    }

    public HomeRecommendOnlineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: rvOnlineUser must be found before initOnlineRecommendView uses it, and
     * the adapter must exist before getHomeOnlineRecommend can deliver data into it.
     */
    public HomeRecommendOnlineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_home_recommend_online_list, this);
        rvOnlineUser = rootView.findViewById(R.id.rv_online_user);
        initOnlineRecommendView();
        getHomeOnlineRecommend();
    }

    private void initOnlineRecommendView() {

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOnlineUser.setLayoutManager(manager);
        onlineRecommendAdapter = new OnlineRecommendAdapter();
        rvOnlineUser.setAdapter(onlineRecommendAdapter);
        // The two spacing values, 15 and 9, are in dp and are converted to pixels for the current
        // screen density before the decoration uses them.
        rvOnlineUser.addItemDecoration(new LinearSpaceItemDecoration(DensityUtils.dip2px(getContext(), 15.0F), DensityUtils.dip2px(getContext(), 9.0F)));
        onlineRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Relies on a listener having been set before any item is tapped; the adapter item is
            // cast to the model type the list was filled with.
            listener.onItemClick((HomeOnlineRecommendModel) adapter.getItem(position));
        });
    }

    /**
     * Public, so callers can refresh the strip; each call subscribes anew and the latest result
     * replaces the adapter's list.
     */
    public void getHomeOnlineRecommend() {
        CheeseRepository.getInstance()
                .getHomeOnlineRecommendList()
                .subscribe(new CheeseListBaseObserver<HomeOnlineRecommendModel>() {
                    @Override
                    protected void onSuccess(List<HomeOnlineRecommendModel> data) {
                        // A null or zero-length list hides the strip instead of showing an empty
                        // row.
                        if (data == null || data.size() == 0) {
                            setVisibility(GONE);
                            return;
                        }
                        setVisibility(VISIBLE);
                        onlineRecommendAdapter.setList(data);
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                        // On failure the strip is hidden after the base observer's handling runs.
                        setVisibility(GONE);
                    }
                });
    }

    /**
     * Overloads View's setOnClickListener with a different parameter type, so it does not replace
     * a normal View click listener; it only stores the avatar callback.
     */
    public void setOnClickListener(OnAvatarClickListener listener) {
        this.listener = listener;
    }

    public interface OnAvatarClickListener {
        void onItemClick(HomeOnlineRecommendModel item);
    }

}
