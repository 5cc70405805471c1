/*
 * Holds one activity's icons, address and a bindable countdown. setDuration notifies both duration
 * and the derived time text, and countdown ticks the value down once a second until it reaches
 * zero.
 */
package cn.lansarex.commlib.model;

import android.content.Context;
import android.os.Handler;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.lansarex.commlib.BR;

import java.util.Locale;

/**
 * <p>
 * 功能:活动
 * <p>
 */
public class ActivityModel extends BaseObservable {

    public int activityId = 0; //活动ID
    public String waitIcon = null; //等待图标
    public String enterIcon = null; //进入图标
    @Bindable
    public int duration = 0; //倒数秒数
    public String activityUrl = null; //活动地址

    public void setDuration(int duration) {
        this.duration = duration;
        notifyPropertyChanged(BR.duration);
        notifyPropertyChanged(BR.time);
    }

    @Bindable
    public String getTime() {
        if (duration > 0) {
            // 3725 seconds gives 3725/3600=1, 125/60=2, 3725%60=5, so "01:02:05".
            return String.format(Locale.CHINA, "%02d:%02d:%02d", duration / 3600, (duration % 3600) / 60, duration % 60);
        }
        // Zero or negative durations show as empty text.
        return "";
    }


    public ActivityModel(Context context) {

    }

    private Handler handler;

    /**
     * 开始倒数
     */
    public void countdown() {
        if (handler == null) {
            // The no-argument Handler posts to the looper of the thread that first calls
            // countdown.
            handler = new Handler();
        }
        if (duration > 0) {
            // Decrements first, so a value of 1 becomes 0 and no further tick is posted.
            setDuration(--duration);
            handler.postDelayed(this::countdown, 1000);
        }
    }
}
