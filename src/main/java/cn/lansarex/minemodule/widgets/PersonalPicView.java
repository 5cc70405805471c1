/*
 * Shows a post's pictures either as one large image or as a three-column grid, depending on how
 * many resources setList receives. initView inflates the layout and wires the grid adapter and
 * both click paths once, at construction. setList then chooses which of the two views is visible
 * and fills it. A tap on the single image or on a grid cell calls openImgDetail, which builds a
 * full-screen preview list from the stored mList and reuses one lazily created preview helper
 * across clicks.
 */
package cn.lansarex.minemodule.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.model.dynamic.MomentModel;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.GlideUtil;
import cn.lansarex.commlib.utils.ShowPicUtils;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.views.adapters.PersonalItemAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonalPicView extends FrameLayout {

    /**
     * Kept so openImgDetail can cast it to Activity, so previews open only if the view was created
     * with an Activity context.
     */
    private Context mContext;
    private ImageWatcherHelper imageWatcherHelper;
    /**
     * Last non-empty list passed to setList and read by openImgDetail, so clicks only act on data
     * after setList has run.
     */
    private List<MomentModel.ResourceEntity> mList;
    private PersonalItemAdapter msgAdapter;
    private ImageView mImageView;
    private RecyclerView mRecycle;

    public PersonalPicView(Context context) {
        this(context,null);
    }

    public PersonalPicView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PersonalPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setList(List<MomentModel.ResourceEntity> list) {
        // Null or empty input returns early and leaves the previously shown pictures and mList
        // untouched.
        if(list==null || list.size()<1){
            return;
        }
        this.mList = list;
        if (list.size()==1){
            isShowOneImage(true);
            // The "!rectangle_medium" suffix is appended to the URL before loading, and 4 is
            // passed straight through to the image loader.
            GlideUtil.getInstance().disRadiusPlay(getContext(),mImageView,list.get(0).url+"!rectangle_medium", 4);
        }else {
            isShowOneImage(false);
            // For two or more items the adapter gets the whole list, so grid positions match
            // indexes in mList.
            msgAdapter.setNewInstance(list);
        }
    }

    /**
     * true shows only the single image view and false shows only the grid, so exactly one of them
     * is visible afterwards.
     */
    private void isShowOneImage(boolean flag){
        mImageView.setVisibility(flag ? View.VISIBLE:View.GONE);
        mRecycle.setVisibility(flag ? View.GONE:View.VISIBLE);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        LayoutInflater.from(getContext()).inflate(R.layout.view_personal_pic, this);

        mImageView = findViewById(R.id.iv_one_pic);
        mRecycle = (RecyclerView)findViewById(R.id.recycle);
        // Disabling nested scrolling keeps the grid from scrolling on its own inside a scrolling
        // parent.
        mRecycle.setNestedScrollingEnabled(false);
        msgAdapter = new PersonalItemAdapter();
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(msgAdapter);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets a 3 dp gap below it and none on the other sides.
                outRect.set(0,0,0,  DensityUtils.dip2px(getContext(),3));
            }
        };
        mRecycle.addItemDecoration(decoration);

        // Registering this id is what makes the adapter report clicks on that child view to the
        // listener below.
        msgAdapter.addChildClickViewIds(R.id.iv_item_personal_pic);
        msgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int itemViewType = view.getId();
                if (itemViewType == R.id.iv_item_personal_pic){
                    openImgDetail(position);
                }
            }
        });

        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single-image layout only appears when mList has one item, so index 0 is the
                // one to preview.
                openImgDetail(0);
            }
        });

    }

    /**
     * Entries with empty URLs are skipped, so the clicked index must be remapped. For URLs [a, "",
     * c] and pos 2, uriList becomes [a, c] and showPos is 1. If the clicked entry itself has an
     * empty URL, showPos stays -1 and no preview opens.
     */
    private void openImgDetail(int pos){
        if(imageWatcherHelper==null) {
            // Created on the first click only and reused on every later one.
            imageWatcherHelper = ShowPicUtils.previewPic((Activity)mContext);
        }
        List<Uri>uriList = new ArrayList<>();
        int showPos = -1;
        for (int i = 0; i < mList.size(); i++){
            MomentModel.ResourceEntity model = mList.get(i);
            if(!TextUtils.isEmpty(model.url)){
                if (i == pos) {
                    showPos = uriList.size();
                }
                uriList.add(Uri.parse(model.url));
            }
        }
        if(showPos >= 0) {
            imageWatcherHelper.show(uriList,showPos);
        }
    }

}
