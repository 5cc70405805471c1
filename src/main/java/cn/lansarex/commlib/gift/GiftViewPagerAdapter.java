/*
 * Splits a gift list into pages of eight, each shown as a non-scrolling four-column grid inside
 * one RecyclerView item. The page count is fixed at construction from the list size. A tap maps
 * the page-local index back to the whole list, marks only that gift selected and hands the full
 * list to the listener.
 */
package cn.lansarex.commlib.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class GiftViewPagerAdapter extends RecyclerView.Adapter<GiftViewPagerAdapter.ViewHolder>{
    private final List<GiftIconDetailModel> giftData;
    public GiftViewPagerListener giftViewPagerListener;
    private Context mContext;
    /**
     * ceil(size / 8): 19 gifts give 3 pages and an empty list gives 0 pages. It is computed once,
     * so later changes to the list's size are not reflected.
     */
    private final int totalPage;
    private final int totalSize;

    public void setAgreementListenerListener(GiftViewPagerListener agreementListenerListener) {
        this.giftViewPagerListener = agreementListenerListener;
    }

    public interface GiftViewPagerListener {
        void onClick(List<GiftIconDetailModel> data,int position);
    }
    public GiftViewPagerAdapter(Context context, List<GiftIconDetailModel> data) {
        this.mContext = context;
        this.giftData = data;
        totalSize = data.size();//总条数
        totalPage = (int) Math.ceil(totalSize / 8.0);//总页数 向上取整
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycleview_layout, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A new inner adapter and grid are built on each bind; four columns make each eight-gift
        // page two rows.
        final GiftIconAdapter adapter = new GiftIconAdapter();
        // 重写 canScrollVertically() 禁止滚动
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        adapter.setHasStableIds(true);
        final RecyclerView recycleView = holder.itemRecycleView;
        recycleView.setAdapter(adapter);
        // Zero change duration and no change animations let a newly selected gift redraw without a
        // cross-fade.
        recycleView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        recycleView.setTag(position);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(adapter);
        // 最后一页只截取到数据末尾
        if ((position+1) == totalPage) {
            // Example: with 19 gifts, page 2 takes indexes 16 to 18 through subList(16, 19).
            adapter.setList(giftData.subList(8*position,totalSize));
        }else{
            adapter.setList(giftData.subList(8*position,8*(position+1)));
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // Converts the page-local index to a global one: item 3 on page 1 is gift 11.
                // giftViewPagerListener must be set before any tap, because it is called without a
                // null check.
                int nowPosition = i + position * 8;
                giftViewPagerListener.onClick(changeGiftData(giftData,nowPosition),nowPosition);
            }
        });
    }

    /**
     * Changes the shared list in place, clearing every gift's flag and setting only the one at
     * position, then returns that same list.
     */
    private List<GiftIconDetailModel> changeGiftData(List<GiftIconDetailModel> data,int position){
        for (GiftIconDetailModel giftData:data){
            giftData.setSelected(false);
        }
        data.get(position).setSelected(true);
        return data;
    }

    @Override
    public int getItemCount() {
        return totalPage;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView itemRecycleView;
        ViewHolder(View convertView) {
            super(convertView);
            itemRecycleView = convertView.findViewById(R.id.recycleView);
        }
    }
}
