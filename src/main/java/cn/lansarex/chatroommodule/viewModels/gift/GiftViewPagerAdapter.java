/*
 * Splits a flat gift list into pages of eight and binds each page as a four-column grid
 * RecyclerView inside the pager. Each page gets a new GiftIconAdapter with its slice of the list.
 * Its RecyclerView is tagged with the page position so GiftMainVM can find and refresh it. A tap
 * turns the grid index into an absolute index, clears every selected flag on the shared list, sets
 * the tapped gift's flag, and reports the list and index through GiftViewPagerListener. That
 * listener must be set before any tap.
 */
package cn.lansarex.chatroommodule.viewModels.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.adapters.GiftIconAdapter;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class GiftViewPagerAdapter extends RecyclerView.Adapter<GiftViewPagerAdapter.ViewHolder> {

    /**
     * Both counts are fixed in the constructor; later changes to the list's size are not
     * reflected.
     */
    private final int totalPage; // 总的页数
    private final int totalSize; // 总的数据
    private final List<GiftIconDetailModel> giftData;
    private Context mContext;
    public GiftViewPagerListener giftViewPagerListener;

    public void setAgreementListenerListener(GiftViewPagerListener giftViewPagerListener) {
        this.giftViewPagerListener = giftViewPagerListener;
    }


    public GiftViewPagerAdapter(Context mContext, List<GiftIconDetailModel> giftIconDetailModels) {
        this.mContext = mContext;
        this.giftData = giftIconDetailModels;
        totalSize = giftIconDetailModels.size();
        // Rounds up so a partial last page still counts: 17 gifts give ceil(2.125) = 3 pages, 16
        // give 2, and an empty list gives 0.
        totalPage = (int) Math.ceil(((double) totalSize) / 8);
    }

    @NonNull
    @Override
    public GiftViewPagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycleview_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GiftIconAdapter adapter = new GiftIconAdapter();
        // The grid never scrolls vertically itself, so vertical drags are left to the outer
        // vertical pager.
        GridLayoutManager giftManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false; //设置为false 不可以滑动
            }
        };
        // Stable ids must be set before the adapter is attached to a RecyclerView, which happens
        // on the following lines.
        adapter.setHasStableIds(true);
        RecyclerView recyclerView = holder.itemRecycleView;
        recyclerView.setAdapter(adapter);
        // Zero change duration plus disabled change animations let a payload refresh swap an item
        // in place without a fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//关闭控件默认的动画效果
        // The tag is the Integer position, matched by findViewWithTag in GiftMainVM.clickGiftIcon.
        recyclerView.setTag(position);
        recyclerView.setLayoutManager(giftManager);
        recyclerView.setAdapter(adapter);
        // subList returns views over giftData, so selected flags changed on the full list show up
        // in every page's slice.
        if (position + 1 == totalPage) {
            adapter.setList(giftData.subList(position * 8, totalSize));
        } else {
            adapter.setList(giftData.subList(position * 8, (position + 1) * 8));
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int index) {
                // Grid index plus page offset gives the absolute index, e.g. index 2 on page 1 is
                // gift 10; position is the value captured at bind time.
                int giftClickPosition = index + position * 8;
                giftViewPagerListener.onClick(changeGiftData(giftData,giftClickPosition), giftClickPosition);
            }
        });
    }

    /**
     * 切换选中的礼物
     * @param giftData
     * @param giftClickPosition
     * @return
     */
    private List<GiftIconDetailModel> changeGiftData(List<GiftIconDetailModel> giftData,int giftClickPosition) {
        // Clearing all flags first leaves exactly one gift selected across every page.
        for (GiftIconDetailModel model : giftData) {
            model.selected = false;
        }
        giftData.get(giftClickPosition).selected = true;
        return giftData;
    }

    @Override
    public int getItemCount() {
        // One pager page per eight gifts, rounded up.
        return totalPage;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView itemRecycleView;

        ViewHolder(View itemView) {
            super(itemView);
            itemRecycleView = itemView.findViewById(R.id.recycleView);
        }
    }

    public interface GiftViewPagerListener {
        void onClick(List<GiftIconDetailModel> datas, int position);
    }
}
