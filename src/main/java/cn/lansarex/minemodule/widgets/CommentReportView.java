/*
 * A single-option report menu built on BaseTopView. show makes it visible. Choosing the report
 * entry calls onReport on the listener and hides the view, while the appended "取消" entry hides it
 * through the base class. setCallBack must be called before the report entry is chosen.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CommentReportView extends BaseTopView {

    /**
     * Set inside the BaseTopView constructor through setupViews, so it has no field initializer;
     * it ends up as ["举报", "取消"].
     */
    private List<String> options;
    private ReportListener callback;

    public CommentReportView(@NonNull Context context) {
        super(context);
    }

    public CommentReportView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentReportView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews() {
        options = new ArrayList<>();
        options.add("举报");
        setItems(options);
    }

    @Override
    public void setItems(List<String> items) {
        super.setItems(items);
    }

    @Override
    protected void onItemSelected(String item) {
        super.onItemSelected(item);
        // Only the first entry reports; the super call has already handled "取消".
        if (options.get(0).equals(item)) {
            reportComment();
        }
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void setCallBack(ReportListener callback) {
        this.callback = callback;
    }

    private void reportComment() {
        this.callback.onReport();
        // Hides after notifying, so the listener runs while the menu is still visible.
        this.setVisibility(View.GONE);
    }

    public interface ReportListener{
        void onReport();
    }
}
