/*
 * Holds a single FloatingMagnetView in a process-wide singleton and moves it between activities'
 * content frames. customView sets the view and applies the stored layout params and listener to
 * it, attach adds it to a container after taking it off any previous parent, detach takes it off
 * only when it is in that container, and remove takes it off for good and notifies the listener.
 * FloatViewManager drives detach from onActivityPaused and remove from hide.
 */
package cn.lansarex.commlib.widgets.floatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * The one floating view of the app, moved from activity to activity: attach puts it on an
 * activity's content, detach takes it off again.
 */
public class FloatingView implements IFloatingView {

    private FloatingMagnetView mEnFloatingView;
    /**
     * Held weakly so the record of the last container does not keep a finished activity's views
     * alive.
     */
    private WeakReference<FrameLayout> mContainer;
    private ViewGroup.LayoutParams mLayoutParams = defaultParams();
    /**
     * Kept so a view set later through customView gets the same listener; listener and
     * layoutParams also push their value to the current view.
     */
    private MagnetViewListener mListener;

    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    @Override
    public FloatingView remove() {
        if (mEnFloatingView != null) {
            FloatingMagnetView view = mEnFloatingView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The field is cleared before the listener runs, so a listener that asks
            // get().getView() sees no view.
            mEnFloatingView = null;
            view.onRemove();
        }
        return this;
    }

    @Override
    public FloatingView add() {
        return this;
    }

    @Override
    public FloatingView customView(FloatingMagnetView view) {
        mEnFloatingView = view;
        view.setLayoutParams(mLayoutParams);
        view.setMagnetViewListener(mListener);
        return this;
    }

    @Override
    public FloatingView attach(Activity activity) {
        // android.R.id.content is the frame that holds the activity's own layout.
        return attach((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public FloatingView attach(FrameLayout container) {
        if (container == null || mEnFloatingView == null) {
            mContainer = new WeakReference<>(container);
            return this;
        }
        // A view can have only one parent, so it is removed from the old container before being
        // added; re-attaching to the current parent does nothing.
        if (mEnFloatingView.getParent() == container) return this;
        if (mEnFloatingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        }
        mContainer = new WeakReference<>(container);
        container.addView(mEnFloatingView);
        return this;
    }

    @Override
    public FloatingView detach(Activity activity) {
        return detach((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public FloatingView detach(FrameLayout container) {
        // A container the view is not in is left alone, so pausing an activity that never showed
        // the view changes nothing.
        if (mEnFloatingView != null && container != null && mEnFloatingView.getParent() == container) {
            container.removeView(mEnFloatingView);
        }
        if (mContainer != null && mContainer.get() == container) {
            mContainer = null;
        }
        return this;
    }

    @Override
    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mEnFloatingView != null) mEnFloatingView.setLayoutParams(params);
        return this;
    }

    @Override
    public FloatingView listener(MagnetViewListener listener) {
        mListener = listener;
        if (mEnFloatingView != null) mEnFloatingView.setMagnetViewListener(listener);
        return this;
    }

    @Override
    public FloatingMagnetView getView() {
        return mEnFloatingView;
    }

    private static FrameLayout.LayoutParams defaultParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        // Default placement: bottom-left, with 300 pixels below it.
        params.setMargins(0, 0, 0, 300);
        return params;
    }
}
