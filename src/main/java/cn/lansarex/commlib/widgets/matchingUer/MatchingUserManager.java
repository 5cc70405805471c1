/*
 * Keeps one process-wide MatchingUserView floating in a FrameLayout, normally an activity's
 * content frame. It also holds the interval value that the card posts in its timer event. Callers
 * attach a container before add, because add only inserts the card into the container already
 * held; attach also moves an existing card to a newly given container. The container is held
 * through a WeakReference. remove clears the card field under the instance lock and detaches the
 * card on the main thread.
 */
package cn.lansarex.commlib.widgets.matchingUer;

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
import cn.lansarex.commlib.widgets.floatview.utils.EnContext;

import java.lang.ref.WeakReference;

public class MatchingUserManager implements IMatchingUserView {
    private volatile static MatchingUserManager mInstance;
    /**
     * Defaults to 30 * 60 * 1000 = 1,800,000. The close button scales it up and the start-chat
     * button scales it down.
     */
    private int matchingTime = 30 * 60 * 1000;
    private boolean needShowMatchingView = false;
    private MatchingUserView mMatchingUserView;
    private WeakReference<FrameLayout> mContainer;

    private ViewGroup.LayoutParams mLayoutParams;

    private MatchingUserManager() {
        mLayoutParams = getParams();
    }

    /**
     * Double-checked locking. The volatile field lets other threads see the fully built instance.
     */
    public static MatchingUserManager ins() {
        if (mInstance == null) {
            synchronized (MatchingUserManager.class) {
                if (mInstance == null) {
                    mInstance = new MatchingUserManager();
                }
            }
        }
        return mInstance;
    }

    public void setMatchingTime(int time) {
        matchingTime = time;
    }

    public void setCloseBtnMatchingTime() {
        // Triples the interval, computing in long and capping at Integer.MAX_VALUE so repeated
        // closes cannot overflow into a negative value. For example, 1,800,000 becomes 5,400,000.
        matchingTime = (int) Math.min((long) matchingTime * 3, Integer.MAX_VALUE);
    }

    public void isNeedShowMatchingView(boolean isShow) {
        needShowMatchingView = isShow;
    }

    public boolean getNeedShowMatchingView() {
        return needShowMatchingView;
    }


    public void setStartBtnMatchingTime() {
        // The threshold is 30 * 30 * 1000 = 900,000. Above it the interval drops to 60%,
        // truncated: 1,800,000 becomes 1,080,000, then 648,000, and it then stays put because
        // 648,000 is not above 900,000.
        if (matchingTime > 30 * 30 * 1000) {
            matchingTime = (int) (matchingTime * 0.6);
        }
    }

    public int getMatchingTime() {
        return matchingTime;
    }

    @Override
    public MatchingUserManager remove() {
        // The view field is cleared at once; the view itself leaves its container later on the
        // main thread.
        final MatchingUserView view;
        synchronized (this) {
            view = mMatchingUserView;
            mMatchingUserView = null;
        }
        // Changes to the view hierarchy go to the main looper. The local copy still holds the card
        // after the field has been nulled.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                // Nothing is removed if the card is not attached or if the weakly held container
                // has been collected.
                if (ViewCompat.isAttachedToWindow(view) && getContainer() != null) {
                    getContainer().removeView(view);
                }
            }
        });
        return this;
    }

    /**
     * At most one card exists. While the field is set, further calls return at once and do not
     * replace the shown data. Creation builds the card, applies the current params, adds it, fills
     * it and vibrates for 1000 ms, all under the instance lock.
     */
    private void ensureFloatingView(MatchRecommendModel recommendModel) {
        synchronized (this) {
            if (mMatchingUserView != null) {
                return;
            }
            if (mMatchingUserView != null && mMatchingUserView.getVisibility() == View.VISIBLE) {
                return;
            }
            mMatchingUserView = new MatchingUserView(EnContext.get());
            mMatchingUserView.setLayoutParams(mLayoutParams);
            // If no container is held yet, the card is created but not shown. A later
            // attach(container) adds it.
            addViewToWindow(mMatchingUserView);
            mMatchingUserView.setMatchingData(recommendModel);

            Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(1000);
        }
    }

    @Override
    public MatchingUserManager add(MatchRecommendModel recommendModel) {
        ensureFloatingView(recommendModel);
        return this;
    }

    @Override
    public MatchingUserManager attach(Activity activity) {
        attach(getActivityRoot(activity));
        return this;
    }

    @Override
    public MatchingUserManager attach(FrameLayout container) {
        // Without a card, or with a null container, only the reference is stored so a later add
        // uses it. A null container makes getContainer return null.
        if (container == null || mMatchingUserView == null) {
            mContainer = new WeakReference<>(container);
            return this;
        }
        if (mMatchingUserView.getParent() == container) {
            return this;
        }
        // A view may have only one parent, so the card leaves its old container first.
        if (mMatchingUserView.getParent() != null) {
            ((ViewGroup) mMatchingUserView.getParent()).removeView(mMatchingUserView);
        }
        mContainer = new WeakReference<>(container);
        container.addView(mMatchingUserView);
        return this;
    }

    @Override
    public MatchingUserManager layoutParams(ViewGroup.LayoutParams layoutParams) {
        // Kept for cards created later and applied at once to any current card.
        mLayoutParams = layoutParams;
        if (mMatchingUserView != null) {
            mMatchingUserView.setLayoutParams(mLayoutParams);
        }
        return this;
    }

    private void addViewToWindow(View view) {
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


    /**
     * Default placement: wrap content, top and horizontally centred, 35 dp below the top edge.
     */
    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.setMargins(params.leftMargin, DensityUtils.dip2px(AppContext.getContext(), 35), params.rightMargin, 0);
        return params;
    }

    /**
     * Returns the android.R.id.content frame, or null if the activity is null or the lookup
     * throws. In that case attach stores a null container.
     */
    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        FrameLayout contentParent = null;
        try {
            contentParent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentParent;
    }
}
