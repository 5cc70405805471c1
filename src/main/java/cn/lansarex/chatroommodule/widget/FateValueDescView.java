/*
 * A panel that explains how the fate value changes. It inflates a layout with a title bar padded
 * below the status bar, a back icon that hides the panel, and two lists. show() makes the panel
 * visible and fetches the fate value configuration off the main thread. On the main thread it then
 * splits the items by operation type into an "add" list (types 1 and 3) and a "cut" list (type 2).
 * The panel never removes itself; it only toggles its own visibility.
 */
package cn.lansarex.chatroommodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.adapters.FateValueAddAdapter;
import cn.lansarex.chatroommodule.viewModels.adapters.FateValueCutAdapter;
import cn.lansarex.commlib.model.chatRoom.FateValueDetailModel;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.utils.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FateValueDescView extends ConstraintLayout {
    /**
     * Only the constructor taking attributes stores the context and builds the child views and
     * adapters.
     */
    private Context mContext;
    private RecyclerView mFateValueAddList;

    private FateValueAddAdapter mFateValueAddAdapter;
    private FateValueCutAdapter mFateValueCutAdapter;
    private RecyclerView mFateValueCutList;

    /**
     * Leaves the context and adapters unset; onSuccess in show() checks the adapters for null for
     * this reason.
     */
    public FateValueDescView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is declared in XML; it is the only one that calls
     * initViews.
     */
    public FateValueDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public FateValueDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        // Inflated with this view as the parent, so the layout's children are attached directly
        // here.
        LayoutInflater.from(mContext).inflate(R.layout.activity_fate_value, this);
        //设置顶部布局
        View titleLayout = findViewById(R.id.title_layout);
        //设置沉浸式
        titleLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        // The shared title layout hides this icon by default; it is made visible and turned into a
        // back button.
        ImageView mLeftImage = (ImageView) titleLayout.findViewById(R.id.iv_left_icon);
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setImageResource(R.mipmap.setting_back);
        mLeftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back only hides the panel and keeps the loaded lists, so the next show()
                // starts from the old contents.
                FateValueDescView.this.setVisibility(GONE);
            }
        });

        //设置标题
        TextView toolbarTitle = (TextView) titleLayout.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(mContext.getResources().getString(R.string.fate_value));
        toolbarTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        toolbarTitle.setVisibility(View.VISIBLE);

        // Each list gets its own adapter; onSuccess later replaces their data.
        mFateValueAddList = (RecyclerView) findViewById(R.id.fate_value_add_list);
        mFateValueAddAdapter = new FateValueAddAdapter();
        mFateValueAddList.setAdapter(mFateValueAddAdapter);

        mFateValueCutList = (RecyclerView) findViewById(R.id.fate_value_cut_list);
        mFateValueCutAdapter = new FateValueCutAdapter();
        mFateValueCutList.setAdapter(mFateValueCutAdapter);
    }

    /**
     * 显示并从网络获取缘分值配置
     */
    public void show() {
        // The panel becomes visible before the request completes, so it first shows whatever the
        // lists held before.
        this.setVisibility(View.VISIBLE);
        // Subscribed on a new thread and observed on the main thread, so adapter updates in
        // onSuccess run on the UI thread.
        CheeseRepository.getInstance().getFateValueConfig()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<FateValueDetailModel>() {
                    @Override
                    protected void onSuccess(List<FateValueDetailModel> data) {
                        // A null or empty result leaves both adapters unchanged rather than
                        // clearing them.
                        if (data != null && data.size() > 0) {
                            List<FateValueDetailModel> addModels = new ArrayList<>();
                            List<FateValueDetailModel> cutModels = new ArrayList<>();
                            for (FateValueDetailModel model : data) {
                                if (model != null) {
                                    // For example, items with types 1, 2, 3 and 4 put types 1 and
                                    // 3 in addModels and type 2 in cutModels; type 4 is shown in
                                    // neither list.
                                    if (model.getOperationType() == 1 || model.getOperationType() == 3) {//增加缘分值
                                        addModels.add(model);
                                    } else if (model.getOperationType() == 2) {//减少缘分值
                                        cutModels.add(model);
                                    }
                                }
                            }
                            if (mFateValueAddAdapter != null) {
                                // setNewInstance swaps in the new list, so each successful fetch
                                // replaces the previous rows instead of appending.
                                mFateValueAddAdapter.setNewInstance(addModels);
                            }
                            if (mFateValueCutAdapter != null) {
                                mFateValueCutAdapter.setNewInstance(cutModels);
                            }
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        // Failures go only to the base observer; both lists keep their earlier
                        // contents.
                        super.onSafeFailed(code, msg);
                    }
                });
    }
}
