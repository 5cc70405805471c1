/*
 * Keeps one process-wide ordered list of activities, with the oldest first and the newest last,
 * behind a lazily created singleton. Activities are appended by add, which skips duplicates, or
 * placed at an index by insert, and are removed by reference. Readers get the top (last) activity,
 * the one below it, or one by index, and finishAll walks the list from the front.
 */
package com.quavivex.base.activity;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ActivityStack instance;
    private final LinkedList<Activity> activities;
    private boolean cleared;
    private boolean locked;

    private ActivityStack() {
        super();
        this.activities = new LinkedList<>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public static ActivityStack instance() {
        return getInstance();
    }

    public void insertActivity(int index, Activity activity) {
        // Unlike addActivity, this does no duplicate check, and an index outside 0..size throws
        // IndexOutOfBoundsException.
        activities.add(index, activity);
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // The loop re-reads index 0 until the list is empty, so it ends only if each finish()
        // leads to that activity leaving the list.
        while (activities.size() > 0) {
            Activity activity = activities.get(0);
            activity.finish();
        }
    }

    public Activity getActivity(int index) {
        return activities.get(index);
    }

    public List<Activity> getActivities() {
        // Returns the backing list itself, so changes made through it alter the stack.
        return activities;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setCleared(boolean cleared) {
        this.cleared = cleared;
    }

    public Activity getTopActivity() {
        if (activities.size() == 0) {
            return null;
        }
        return activities.getLast();
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    public Activity getPreviousActivity() {
        if (activities.size() == 0) {
            return null;
        }
        if (activities.size() == 1) {
            // With one activity, the previous and the top are the same object; with three, index 1
            // is returned.
            return activities.get(0);
        }
        return activities.get(activities.size() - 2);
    }

}
