/*
 * Contract for a dialog's layout, size matching, gravity and view setup.
 */
package cn.lansarex.baseproject.widget.dialog;

import android.view.View;

public interface IDialog {
    int layoutId();

    boolean matchWidth();

    boolean matchHeight();

    int getGravity();

    void initView(View view);
}
