package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.databinding.ViewEmptyNewBinding;
import cn.lansarex.commlib.model.EmptyViewModel;

/**
 * A list's empty state: the view_empty_new placeholder (icon and title), shown or hidden by its screen.
 */
public class EmptyNewView extends FrameLayout {

    public EmptyNewView(Context context) {
        this(context, null);
    }

    public EmptyNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewEmptyNewBinding binding = ViewEmptyNewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setViewModel(new EmptyViewModel(context.getString(R.string.base_load_empty), "", R.mipmap.ic_no_data));
    }
}
