package cn.lansarex.commlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * View helpers.
 */
public class ViewUtils {

    /**
     * The activity a view lives in; null when its context is not inside one.
     */
    public static Activity getActivity(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
