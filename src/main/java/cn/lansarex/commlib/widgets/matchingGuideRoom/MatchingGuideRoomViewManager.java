/*
 * Lazily created singleton that owns one room-invitation view and the FrameLayout it sits in, and
 * holds the invitation interval and flags that MatchingGuideRoomManager reads. add builds the view
 * and plays an opening animation, inserting it only if a container is attached; attach moves an
 * existing view into a new container, detach takes it out, and remove drops it on the main thread.
 * The container is held weakly so the singleton does not keep an activity's root alive.
 */
package cn.lansarex.commlib.widgets.matchingGuideRoom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.chatRoom.RandomRoomModel;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.widgets.floatview.utils.EnContext;

import java.lang.ref.WeakReference;

public class MatchingGuideRoomViewManager implements IMatchingGuideRoomView {

    /**
     * volatile so a thread reading it in ins() sees a fully constructed instance.
     */
    private static volatile MatchingGuideRoomViewManager mInstance;
    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * Weak so a finished activity's root can be collected; getContainer then yields null.
     */
    private WeakReference<FrameLayout> mContainer;
    private RoomInvitationView mRoomInvitationView;
    private boolean isShow;
    /*默认30分钟获取一次接口*/
    private int matchingTime = 30 * 60 * 1000;

    /**
     * Set when the delayed check found the user off the home screen; cleared by every new
     * countdown.
     */
    private boolean needShowMatchingView = false;

    private MatchingGuideRoomViewManager() {
        mLayoutParams = getParams();
        isShow = false;
    }

    public static MatchingGuideRoomViewManager ins() {
        if (mInstance == null) {
            synchronized (MatchingGuideRoomViewManager.class) {
                if (mInstance == null) {
                    mInstance = new MatchingGuideRoomViewManager();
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

    public void setMatchingTime(int time) {
        this.matchingTime = time;
    }

    public void setCloseBtnMatchingTime() {
        // Triples the interval, computed in long and capped at Integer.MAX_VALUE: 1,800,000 ms
        // becomes 5,400,000 ms.
        this.matchingTime = (int) Math.min((long) this.matchingTime * 3, Integer.MAX_VALUE);
    }

    public void isNeedShowMatchingView(boolean needShowMatchingView) {
        this.needShowMatchingView = needShowMatchingView;
    }

    public boolean getNeedShowMatchingView() {
        return needShowMatchingView;
    }

    /**
     * 超过15分钟时 倍率0.6
     * */
    public void setStartBtnMatchingTime() {
        // The compound assignment casts back to int, truncating: 1,800,000 becomes 1,080,000, then
        // 648,000, after which it is below 900,000 ms (15 minutes) and no longer shrinks.
        if (matchingTime > 15 * 60 * 1000) {
            this.matchingTime *= 0.6;
        }
    }

    public int getMatchingTime() {
        return this.matchingTime;
    }

    @Override
    public MatchingGuideRoomViewManager remove() {
        // The field is swapped to null under the lock so a later add can build a fresh view; the
        // old view is removed on the main thread, so remove can be called from any thread.
        final RoomInvitationView view;
        synchronized (MatchingGuideRoomViewManager.this) {
            view = mRoomInvitationView;
            mRoomInvitationView = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                // Removed only if still attached and the container reference is still alive;
                // otherwise nothing happens.
                if (ViewCompat.isAttachedToWindow(view)) {
                    if (getContainer() != null) {
                        getContainer().removeView(view);
                    }
                }
            }
        });
        return this;
    }

    private void ensureFloatingView(RandomRoomModel dataList) {
        synchronized (MatchingGuideRoomViewManager.this) {
            // Only one invitation at a time: an add while a view exists is ignored.
            if (mRoomInvitationView != null) {
                return;
            }

            if (mRoomInvitationView != null && mRoomInvitationView.getVisibility() == View.VISIBLE) {
                return;
            }
            mRoomInvitationView = new RoomInvitationView(EnContext.get(), dataList);
            // Closing only plays the shrink animation; the listener itself does not take the view
            // off the container.
            mRoomInvitationView.getVm().setCloseListener(() -> {
                Animation animation = AnimationUtils.loadAnimation(EnContext.get(), R.anim.dialog_scale_close);
                if(mRoomInvitationView != null) {
                    mRoomInvitationView.startAnimation(animation);
                }
            });
            mRoomInvitationView.setLayoutParams(mLayoutParams);
            // Without an attached container the view is built but not shown until attach places
            // it.
            addViewToWindow(mRoomInvitationView);
            Animation animation = AnimationUtils.loadAnimation(EnContext.get(), R.anim.dialog_scale_open);
            mRoomInvitationView.startAnimation(animation);
        }
    }

    @Override
    public MatchingGuideRoomViewManager add(RandomRoomModel dataList) {
        ensureFloatingView(dataList);
        return this;
    }

    @Override
    public MatchingGuideRoomViewManager attach(Activity activity) {

        attach(getActivityRoot(activity));
        return this;
    }

    @Override
    public MatchingGuideRoomViewManager attach(FrameLayout container) {
        // An existing view is first taken out of any other parent, since a view can have only one;
        // if it already sits in this container nothing changes.
        if (container != null && mRoomInvitationView != null) {
            if (mRoomInvitationView.getParent() == container) {
                return this;
            }

            if (mRoomInvitationView.getParent() != null) {
                ((ViewGroup) mRoomInvitationView.getParent()).removeView(mRoomInvitationView);
            }
            mContainer = new WeakReference<>(container);
            container.addView(mRoomInvitationView);
        } else {
            // No view yet, or a null container: only the target is remembered for the next add.
            mContainer = new WeakReference<>(container);
        }
        return this;
    }

    @Override
    public MatchingGuideRoomViewManager detach(Activity activity) {
        detach(getActivityRoot(activity));
        return this;
    }

    @Override
    public MatchingGuideRoomViewManager detach(FrameLayout container) {
        // The view is removed only while attached to a window; the stored container is cleared
        // only if it is the one passed.
        if (mRoomInvitationView != null && container != null) {
            if (ViewCompat.isAttachedToWindow(mRoomInvitationView)) {
                container.removeView(mRoomInvitationView);
            }
        }
        if (getContainer() == container) {
            mContainer = null;
        }
        return this;
    }

    @Override
    public MatchingGuideRoomViewManager layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mRoomInvitationView != null) {
            mRoomInvitationView.setLayoutParams(params);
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

    /**
     * Default placement: wrap content, centred at the top with a 48 dp top margin converted to
     * pixels.
     */
    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.setMargins(
                params.leftMargin,
                DensityUtils.dip2px(AppContext.getContext(), 48),
                params.rightMargin,
                0
        );
        return params;
    }

    private FrameLayout getActivityRoot(Activity activity) {

        if (activity == null) {
            return null;
        }
        FrameLayout frameLayout = null;
        // The decor view's android.R.id.content root; any failure, such as a failed cast, is
        // printed and yields null.
        try {
            frameLayout = (FrameLayout) activity.getWindow().
                    getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frameLayout;
    }
}
