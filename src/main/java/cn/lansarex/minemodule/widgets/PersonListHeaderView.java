/*
 * Plain FrameLayout container for the header of a personal page. It adds no behaviour, only the
 * three constructors used for creation in code and from XML.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 个人主页头部资料区的容器
 */
public class PersonListHeaderView extends FrameLayout {

    public PersonListHeaderView(@NonNull Context context) {
        super(context);
    }

    public PersonListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
