package cn.lansarex.commlib.widgets.floatview;

import android.app.Activity;
import android.content.Context;

import cn.lansarex.commlib.user.AppContext;

/**
 * Keeps the floating room view on the current page: a paused activity gives it up, and hide()
 * takes it away for good (e.g. on logout).
 */
public class FloatViewManager {

    private static final FloatViewManager INSTANCE = new FloatViewManager();

    public static FloatViewManager getInstance() {
        return INSTANCE;
    }

    public static FloatViewManager get() {
        return INSTANCE;
    }

    /**
     * The application context, for floating views that outlive any one activity.
     */
    public static Context getContext() {
        return AppContext.getApplication();
    }

    public void onActivityPaused(Activity activity) {
        FloatingView.get().detach(activity);
    }

    public void hide() {
        FloatingView.get().remove();
    }

    public void hideFloatView() {
        hide();
    }
}
