/*
 * Fluent contract for managing one FloatingMagnetView: attach or detach it from an activity or
 * container, add, remove, set layout and listener, each returning the FloatingView.
 */
package cn.lansarex.commlib.widgets.floatview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public interface IFloatingView {
    FloatingView remove();

    FloatingView add();

    FloatingView customView(FloatingMagnetView view);

    FloatingView attach(Activity activity);

    FloatingView attach(FrameLayout container);

    FloatingView detach(Activity activity);

    FloatingView detach(FrameLayout container);

    FloatingView layoutParams(ViewGroup.LayoutParams params);

    FloatingView listener(MagnetViewListener listener);

    FloatingMagnetView getView();
}
