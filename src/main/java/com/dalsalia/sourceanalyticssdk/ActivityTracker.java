/*
 * Lazily created singleton that, registered as activity lifecycle callbacks, keeps a weak
 * reference to the latest created or resumed activity. It also keeps the decor view hash of the
 * resumed top-level activity, which is -1 while none is resumed.
 */
package com.dalsalia.sourceanalyticssdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks{
    private static volatile ActivityTracker instance = null;
    /**
     * Weak so that a tracked activity can still be garbage collected after it is destroyed; the
     * reference starts out empty.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private int decorViewHash = -1;
    private String pendingTag = null;

    private ActivityTracker() {
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }

        return instance;
    }

    private void setCurrentActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.setCurrentActivity(activity);
        // Child activities embedded in a parent leave the hash untouched, so only the top-level
        // window is tracked.
        if (!activity.isChild()) {
            this.decorViewHash = -1;
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCurrentActivity(activity);
        if (!activity.isChild()) {
            this.decorViewHash = activity.getWindow().getDecorView().hashCode();
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!activity.isChild()) {
            this.decorViewHash = -1;
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
