/*
 * Declares what a component placed in the refresh layout must provide: its View and spinner style,
 * a way to accept primary colors, and callbacks whose parameters carry heights, drag percents,
 * offsets and a success flag.
 */
package com.scwang.smart.refresh.layout.a;

import android.view.View;

import com.scwang.smart.refresh.layout.c.i;

/**
 * View component hosted by the refresh layout.
 */
public interface a_2 extends i {

    boolean b();

    View getView();

    com.scwang.smart.refresh.layout.b.c_2 getSpinnerStyle();

    void setPrimaryColors(int... primaryColors);

    void a(e_2 kernel, int height, int maxDragHeight);

    void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void a(float percentX, int offsetX, int offsetMax);

    void a(f refreshLayout, int height, int maxDragHeight);

    void b(f refreshLayout, int height, int maxDragHeight);

    int a(f refreshLayout, boolean success);

}
