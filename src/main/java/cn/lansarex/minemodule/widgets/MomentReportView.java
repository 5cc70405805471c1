/*
 * Panel with a single report option; choosing it hides the panel and calls the ReportCallBack. No
 * request is made here, so reportSuccess means the option was picked, not that a report was filed.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报动态面板
 */
public class MomentReportView extends BaseTopView {

    private ReportCallBack callBack;
    private List<String> options;

    public MomentReportView(@NonNull Context context) {
        super(context);
    }

    public MomentReportView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentReportView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews() {
        // onItemSelected matches against options.get(0), so it relies on this list having been
        // built first.
        options = new ArrayList<>();
        options.add("举报");
        setItems(options);
    }

    public void setCallBack(ReportCallBack callBack) {
        this.callBack = callBack;
    }

    public void viewVisibility() {
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onItemSelected(String item) {
        super.onItemSelected(item);
        if (options.get(0).equals(item)) {
            setVisibility(View.GONE);
            // The callback is optional; without one, the panel just hides.
            if (callBack != null) {
                callBack.reportSuccess();
            }
        }
    }

    public interface ReportCallBack {
        void reportSuccess();
    }
}
