/*
 * A hidden overlay that lists text options in a RecyclerView. It hides itself when the background,
 * v_set_view or the appended "取消" option is tapped. Subclasses override setupViews to call
 * setItems with their options, and override onItemSelected to act on a choice, calling super so
 * that "取消" still hides the view. The view starts GONE, and making it visible is left to the
 * caller or the subclass.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.views.adapters.TopViewAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class BaseTopView extends ConstraintLayout implements View.OnClickListener {

    private List<String> items;
    private Context context;//上下文

    public BaseTopView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public BaseTopView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initView, because bindItems, which is reached from setupViews during
        // construction, builds its layout manager with it.
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        ConstraintLayout cl = ((ConstraintLayout) ((ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_base_top, this)).findViewById(R.id.cl_bg));
        StatusBarUtil.getStatusBarHeight(context);
        cl.setPadding(0, 0, 0, 0);
        // Starts hidden; a caller or subclass makes it visible when the menu is needed.
        setVisibility(GONE);
        findViewById(R.id.cl_bg).setOnClickListener(this);
        findViewById(R.id.v_set_view).setOnClickListener(this);
        // This runs inside the constructor, so a subclass override executes before that subclass's
        // own field initializers. A field assigned here must have no initializer, or it would be
        // reset afterwards.
        setupViews();
    }

    protected void setItems(List<String> items) {
        bindItems(items);
    }

    /**
     * Keeps the caller's list itself. The list must be non-empty, since its last entry is read,
     * and mutable, since "取消" may be appended. For example, ["举报"] becomes ["举报", "取消"], and
     * binding that list again adds nothing because it already ends with "取消".
     */
    private void bindItems(List<String> items) {
        this.items = items;
        if (!TextUtils.equals(items.get(items.size() - 1), "取消")) {
            this.items.add("取消");
        }

        // A new adapter and layout manager are created on each call and replace any earlier ones.
        TopViewAdapter adapter = new TopViewAdapter(this.items);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_base_top_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setList(this.items);
        adapter.setOnItemClickListener(new OnItemClickListener() {//点击事件
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // Reads the adapter's current data at the clicked position and hands that string
                // to onItemSelected, which subclasses override.
                List<String> list = (List<String>) adapter.getData();
                String item = list.get(i);
                BaseTopView.this.onItemSelected(item);
            }
        });
    }

    protected void onItemSelected(String item) {
        // Only "取消" is handled here; any other entry does nothing unless a subclass handles it.
        if ("取消".equals(item)) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_set_view || id == R.id.cl_bg) {
            setVisibility(GONE);
        }
    }

    protected void setupViews() {
    }
}
