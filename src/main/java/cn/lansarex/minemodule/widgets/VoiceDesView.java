/*
 * Shows a BaseTopView with a single entry, "重新编辑", and calls the EditCallback when that entry is
 * picked. setupViews builds the list, passes it to the base view and makes the view visible.
 * onItemSelected compares the picked string against that same entry.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音页面
 */
public class VoiceDesView extends BaseTopView {

    private List<String> items2;
    private EditCallback callback;

    public VoiceDesView(Context context) {
        super(context);
    }

    public VoiceDesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews() {
        // Kept in a field because onItemSelected compares the picked item with element 0.
        items2 = new ArrayList<>();
        items2.add("重新编辑");

        setItems(items2);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void setItems(List<String> items) {
        super.setItems(items);
    }

    @Override
    protected void onItemSelected(String item) {

        super.onItemSelected(item);

        // Matching is by string equality with the stored entry. setCallBack must have been called
        // before the entry can be picked, because callback is used here without a check.
        if (items2.get(0).equals(item)) {
            callback.onEdit();
        }
    }

    public void setCallBack(EditCallback callBack) {
        callback = callBack;
    }

    public interface EditCallback {
        void onEdit();
    }
}
