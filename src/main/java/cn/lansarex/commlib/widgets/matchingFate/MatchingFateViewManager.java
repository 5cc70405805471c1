/*
 * Singleton that holds at most one MatchingUserView, the FrameLayout it is shown in, and the
 * timing state that MatchingFateManager reads. attach records the container and moves an existing
 * view into it. add creates the view, adds it, fills it with recommendation data and vibrates.
 * remove takes the view out on the main thread. matchingTime is the reschedule delay, grown or
 * shrunk by the close- and start-button setters, and the isShow and needShowMatchingView flags
 * steer MatchingFateManager.
 */
package cn.lansarex.commlib.widgets.matchingFate;

import cn.lansarex.commlib.widgets.matchingUer.MatchingUserView;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import cn.lansarex.commlib.model.MatchRecommendModel;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.widgets.floatview.utils.EnContext;

import java.lang.ref.WeakReference;

public class MatchingFateViewManager implements IMatchingFateView {

    /**
     * volatile so the double-checked locking in ins() never hands out a partly built instance.
     */
    private static volatile MatchingFateViewManager mInstance;

    /**
     * Weak so a finished activity's root layout can be collected; getContainer then returns null.
     */
    private WeakReference<FrameLayout> mContainer;
    private MatchingUserView mMatchingUserView;
    /**
     * Delay in ms before the next check: 30 * 60 * 1000 = 1,800,000, i.e. 30 minutes.
     */
    private int matchingTime = 30 * 60 * 1000;
    private boolean needShowMatchingView = false;
    private ViewGroup.LayoutParams mLayoutParams;

    private boolean isShow = false;

    private MatchingFateViewManager() {
        mLayoutParams = getParams();
    }

    public static MatchingFateViewManager ins() {
        if (mInstance == null) {
            synchronized (MatchingFateViewManager.class) {
                if (mInstance == null) {
                    mInstance = new MatchingFateViewManager();
                }
            }
        }
        return mInstance;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean getShow() {
        return isShow;
    }

    public void setMatchingTime(int matchingTime) {
        this.matchingTime = matchingTime;
    }

    //关闭按钮的值
    public void setCloseBtnMatchingTime() {
        // Widened to long before tripling so large values cap at Integer.MAX_VALUE instead of
        // wrapping: 1,800,000 becomes 5,400,000, while 1,000,000,000 becomes 2,147,483,647.
        matchingTime = (int) Math.min((long) matchingTime * 3, Integer.MAX_VALUE);
    }

    public void isNeedShowMatchingView(boolean show) {
        needShowMatchingView = show;
    }

    public boolean getNeedShowMatchingView() {
        return needShowMatchingView;
    }

    /**
     * 超过15分钟时，时间×0.6
     */
    public void setStartBtnMatchingTime() {
        // Repeated calls shrink the delay until it is at most 900,000: 1,800,000 goes to 1,080,000
        // and then to 648,000, after which it stays.
        if (matchingTime > 15 * 60 * 1000) {
            matchingTime = (int) (matchingTime * 0.6);
        }
    }

    public int getMatchingTime() {
        return matchingTime;
    }

    @Override
    public MatchingFateViewManager remove() {
        // Posted to the main looper so it may be called from any thread. The reference is cleared
        // at once, even when the view was never attached.
        final MatchingUserView view;
        // Swapped out under the same lock as ensureFloatingView, so a concurrent add sees null and
        // builds a new view.
        synchronized (this) {
            view = mMatchingUserView;
            mMatchingUserView = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                if (ViewCompat.isAttachedToWindow(view)) {
                    if (getContainer() != null) {
                        getContainer().removeView(view);
                    }
                }
            }
        });
        return this;
    }

    private void ensureFloatingView(MatchRecommendModel data) {
        // The lock and null check make add a no-op while a view exists, so new data does not
        // replace the shown view.
        synchronized (this) {
            if (mMatchingUserView != null) {
                return;
            }
            if (mMatchingUserView != null && mMatchingUserView.getVisibility() == View.VISIBLE) {
                return;
            }
            mMatchingUserView = new MatchingUserView(EnContext.get());
            mMatchingUserView.setLayoutParams(mLayoutParams);
            // With no container recorded yet, the view is kept but not added; a later
            // attach(FrameLayout) adds it.
            addViewToWindow(mMatchingUserView);
            mMatchingUserView.setMatchingData(data);
            // Vibrates for 1000 ms whenever a new view is created, whether or not it was added.
            Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(1000);
        }
    }

    @Override
    public MatchingFateViewManager add(MatchRecommendModel data) {
        ensureFloatingView(data);
        return this;
    }

    @Override
    public MatchingFateViewManager attach(Activity activity) {
        FrameLayout contentView = getActivityRoot(activity);
        attach(contentView);
        return this;
    }

    @Override
    public MatchingFateViewManager attach(FrameLayout container) {
        // With no view to move, only the container is recorded (null included), for the next add
        // to use.
        if (container == null || mMatchingUserView == null) {
            mContainer = new WeakReference<>(container);
            return this;
        }
        if (mMatchingUserView.getParent() == container) {
            return this;
        }
        // Detached from its previous parent first, because adding a view that still has a parent
        // throws IllegalStateException.
        if (mMatchingUserView.getParent() != null) {
            ((ViewGroup) mMatchingUserView.getParent()).removeView(mMatchingUserView);
        }
        mContainer = new WeakReference<>(container);
        container.addView(mMatchingUserView);
        return this;
    }


    @Override
    public MatchingFateViewManager layoutParams(ViewGroup.LayoutParams params) {
        // Stored for views created later as well as applied to the current one.
        mLayoutParams = params;
        if (mMatchingUserView != null) {
            mMatchingUserView.setLayoutParams(params);
        }
        return this;
    }

    private void addViewToWindow(final View view) {
        if (getContainer() == null) {
            return;
        }
        getContainer().addView(view);
    }

    private FrameLayout getContainer() {
        if (mContainer == null) {
            return null;
        }
        return mContainer.get();
    }

    //默认布局参数：顶部水平居中
    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = 0x31;
        params.setMargins(params.leftMargin, DensityUtils.dip2px(AppContext.getContext(), 48),
                params.rightMargin, 0);
        return params;
    }

    //获取当前activity的内容根布局
    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // android.R.id.content is the activity's content frame; any failure, such as a cast
            // error, yields null just like a missing activity.
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
