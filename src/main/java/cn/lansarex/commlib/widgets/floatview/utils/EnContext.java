package cn.lansarex.commlib.widgets.floatview.utils;

import android.app.Application;

import cn.lansarex.commlib.user.AppContext;

/**
 * The application, for views that float above every activity.
 */
public class EnContext {

    public static Application get() {
        return AppContext.getApplication();
    }
}
