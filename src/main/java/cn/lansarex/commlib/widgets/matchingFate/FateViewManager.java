/*
 * Holds one floating recommendation view at a time, along with the container it is placed in.
 * showRecommendation creates a MatchingUserView, adds it to the remembered FrameLayout if that
 * layout is still alive, and vibrates. attachToActivity or attachToLayout moves the view into a
 * new activity's content frame, and dismissView removes it on the main thread. It also stores the
 * interval, requested and paused values that FateDialogScheduler reads when deciding when to fetch
 * again.
 */
package cn.lansarex.commlib.widgets.matchingFate;

import cn.lansarex.commlib.widgets.matchingUer.MatchingUserView;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import cn.lansarex.commlib.model.MatchRecommendModel;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.widgets.floatview.FloatViewManager;

import java.lang.ref.WeakReference;

/**
 * 匹配推荐浮层管理
 */
public class FateViewManager {

    private MatchingUserView fateView;

    // 推荐配置，默认间隔30分钟
    private int intervalMillis = 30 * 60 * 1000;

    /**
     * volatile so that the double-checked locking in getInstance does not hand out a partly built
     * object.
     */
    private static volatile FateViewManager instance;

    private boolean paused = false;

    private FateViewManager() {
    }

    public static FateViewManager getInstance() {
        if (instance == null) {
            synchronized (FateViewManager.class) {
                if (instance == null) {
                    instance = new FateViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * One params object is built when the manager is created and set on each new view: wrap
     * content, centred at the top, 48 dp down.
     */
    private ViewGroup.LayoutParams layoutParams = createLayoutParams();
    /**
     * Held weakly so the remembered layout does not keep its activity alive; getContainer returns
     * null once the layout is collected.
     */
    private WeakReference<FrameLayout> containerRef;
    private boolean requested = false;

    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    public boolean isRequested() {
        return requested;
    }

    public void setIntervalMillis(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void extendInterval() {
        // Multiplies in long and caps at Integer.MAX_VALUE so the int cannot overflow; 30 minutes,
        // 1,800,000 ms, becomes 5,400,000.
        this.intervalMillis = (int) Math.min((long) this.intervalMillis * 3, Integer.MAX_VALUE);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void shortenInterval() {
        // Cuts by 40% only while above 15 minutes: 1,800,000 goes to 1,080,000 and then 648,000,
        // after which it stays.
        if (this.intervalMillis > 15 * 60 * 1000) {
            this.intervalMillis = (int) (this.intervalMillis * 0.6);
        }
    }

    public int getIntervalMillis() {
        return intervalMillis;
    }


    public FateViewManager dismissView() {
        // This posts to the main looper, so it may be called from any thread. fateView is cleared
        // at once, even when it was never attached, letting the next show create a fresh view.
        final MatchingUserView view;
        synchronized (this) {
            view = fateView;
            fateView = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }

                // The view captured above is removed only if it is still attached and its parent
                // is a ViewGroup.
                if (ViewCompat.isAttachedToWindow(view)
                        && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });
        return this;
    }

    private void showFateView(MatchRecommendModel bean) {
        synchronized (this) {
            // An existing view, shown or not, blocks a new one until dismissView clears the field.
            if (fateView != null) {
                return;
            }

            if (fateView != null && fateView.getVisibility() == View.VISIBLE) {
                return;
            }

            fateView = new MatchingUserView(FloatViewManager.getContext());
            fateView.setLayoutParams(layoutParams);
            // Added only if a container is remembered and still alive; otherwise the view waits
            // unattached until attachToLayout places it, though the vibration below still runs.
            addToContainer(fateView);
            fateView.setMatchingData(bean);

            // 弹出时震动提示
            Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(1000);
        }
    }


    public FateViewManager showRecommendation(MatchRecommendModel bean) {
        showFateView(bean);
        return this;
    }

    public FateViewManager attachToActivity(Activity activity) {
        return attachToLayout(findContentLayout(activity));
    }

    public FateViewManager attachToLayout(FrameLayout layout) {
        if (layout != null && fateView != null) {
            // The view is already in this layout, so there is nothing to do.
            if (fateView.getParent() == layout) {
                return this;
            } else {
                // A view can have only one parent, so it is detached from the old layout first.
                if (fateView.getParent() != null) {
                    ((ViewGroup) fateView.getParent()).removeView(fateView);
                }
                containerRef = new WeakReference<FrameLayout>(layout);
                layout.addView(fateView);
                return this;
            }
        } else {
            // Without a view, the layout is only remembered for the next show, and a null layout
            // leaves no container.
            containerRef = new WeakReference<FrameLayout>(layout);
        }
        return this;
    }

    private void addToContainer(View floatView) {
        if (getContainer() == null) {
            return;
        }
        getContainer().addView(floatView);
    }

    private FrameLayout getContainer() {
        if (containerRef == null) {
            return null;
        }
        return containerRef.get();
    }

    private FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(layoutParams.leftMargin, DensityUtils.dp2px(AppContext.getContext(), 48.0F), layoutParams.rightMargin, 0);
        return layoutParams;
    }

    private FrameLayout findContentLayout(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // Looks up the content frame from the decor view; any failure, including a failed
            // cast, is printed and gives null.
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
