/*
 * Single shared registry of floating layouts keyed by an int window type, with
 * FLOAT_NORMAL_CHAT_ROOM as the only type defined. Bind, show, hide and remove-all are posted to a
 * main-looper Handler, so they run on the UI thread in the order they were called and the
 * SparseArray is only touched there. Binding caches a layout for a type the first time and hands
 * the bundle to whichever layout is cached; show and hide look up the cached layout and do nothing
 * when there is none. onActivityResumed shows or hides the chat overlay on each resume while the
 * TRTC flag is set.
 */
package cn.lansarex.commlib.widgets.floatview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.floatPermissions.FloatPermissions;

public class FloatingManger {

    public static final int FLOAT_NORMAL_CHAT_ROOM = 1;
    /**
     * One layout per type; it is filled only by bindFloatView and emptied only by
     * removeAllFloatView.
     */
    private SparseArray<FloatingLayout> mFloatingViews = new SparseArray<>();
    /**
     * Bound to the main looper so posted work runs on the UI thread, as WindowManager view calls
     * need.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * While false, onActivityResumed returns at once and resumes neither show nor hide the
     * overlay.
     */
    private boolean isOpenTRTC;//是否开启了TRTC

    /**
     * Always returns the same instance, which the JVM creates when the holder class is first
     * loaded.
     */
    public static FloatingManger newInstance() {
        return FloatingMangerInner.floatingManger;
    }

    public static class FloatingMangerInner {
        public static final FloatingManger floatingManger = new FloatingManger();
    }

    private FloatingManger() {
        context = AppContext.getApplication();
    }

    public void setOpenTRTC(boolean openTRTC) {
        isOpenTRTC = openTRTC;
    }

    public void onActivityResumed(Activity activity) {
        if (!isOpenTRTC) {
            return;
        }
        // The overlay is shown only when the overlay permission check passes and the activity is
        // not excluded; resuming an excluded activity hides it.
        if (FloatPermissions.newInstance().checkPermission(activity) && !interruptShowFloat(activity)) {
            showChatView(FLOAT_NORMAL_CHAT_ROOM);
        } else {
            hideChatView(FLOAT_NORMAL_CHAT_ROOM);
        }
    }

    private boolean interruptShowFloat(Activity activity) {
        if (activity != null) {
            String className = activity.getClass().getName();
            // A substring match on the fully qualified class name, so any activity whose name
            // contains this text suppresses the overlay.
            if (className.contains("ConversationCameraActivity")) {
                return true;
            }
        }
        return false;
    }

    public void bindFloatView(int floatWindowType, FloatingLayout floatingView, String headPic, String roomName,String userId) {
        // The bundle carries three string entries, under the keys headPic, roomName and userId,
        // for the layout to read.
        Bundle bundle = new Bundle();
        bundle.putString("headPic", headPic);
        bundle.putString("roomName",roomName);
        bundle.putString("userId",userId);
        bindFloatView(floatWindowType, floatingView, bundle);
    }

    private void bindFloatView(int floatWindowType, FloatingLayout floatingView, Bundle bundle) {
        // Posting keeps the order of calls, so a bind followed by a show runs the bind first.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // If a layout is already cached for this type, the passed floatingView is ignored.
                // For example, bind(1, A) then bind(1, B) leaves A cached and gives A the second
                // bundle.
                FloatingLayout wrapView = takeFloatingView(floatWindowType, floatingView);
                if (wrapView != null) {
                    wrapView.bindFloatingView(bundle);
                }
            }
        });
    }

    public void showChatView(int floatWindowType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Showing a type that was never bound finds null and does nothing.
                FloatingLayout wrapFloat = takeFloatingView(floatWindowType);
                if (wrapFloat != null) {
                    wrapFloat.showFloatingView();
                }
            }
        });
    }

    public void hideChatView(int floatWindowType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                FloatingLayout wrapFloat = takeFloatingView(floatWindowType);
                if (wrapFloat != null) {
                    wrapFloat.hideFloatingView();
                }
            }
        });
    }

    /**
     * Every cached layout, shown or hidden, is asked to remove itself, then the cache is cleared.
     * The next bind registers a fresh layout.
     */
    public void removeAllFloatView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Every layout is removed first and the array is cleared afterwards, so no entries
                // are deleted while the loop still indexes them.
                for (int index = 0; index < mFloatingViews.size(); index++) {
                    int floatWindowType = mFloatingViews.keyAt(index);
                    FloatingLayout wrapFloat = mFloatingViews.get(floatWindowType);
                    if (wrapFloat != null) {
                        wrapFloat.removeFloatView();
                    }
                }
                mFloatingViews.clear();
            }
        });
    }

    //get floatView
    private FloatingLayout takeFloatingView(int floatWindowType, FloatingLayout floatingView) {
        FloatingLayout wrapFloat = takeFloatView(floatWindowType);
        if (wrapFloat == null) {
            wrapFloat = obtainFloatView(floatingView);
            saveFloatView(floatWindowType, wrapFloat);
        }
        return wrapFloat;
    }

    private FloatingLayout takeFloatingView(int floatWindowType) {
        return takeFloatView(floatWindowType);
    }


    /**
     * A linear scan over the keys; keys in a SparseArray are unique, so at most one entry matches,
     * and null is returned when none does.
     */
    private FloatingLayout takeFloatView(int floatWindowType) {
        FloatingLayout wrapFloat = null;
        for (int index = 0; index < mFloatingViews.size(); index++) {
            if (floatWindowType == mFloatingViews.keyAt(index)) {
                wrapFloat = mFloatingViews.get(floatWindowType);
            }
        }
        return wrapFloat;
    }

    /**
     * 缓存数据
     */
    private void saveFloatView(int floatWindowType, FloatingLayout floatingView) {
        mFloatingViews.put(floatWindowType, floatingView);
    }

    /**
     * Returns the given layout unchanged; the cache stores the caller's instance itself.
     */
    private FloatingLayout obtainFloatView(FloatingLayout floatingView) {
        return floatingView;
    }

}
