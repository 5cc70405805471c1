/*
 * Runs a countdown that, when it fires, decides whether to fetch a match recommendation.
 * onStartCommand registers for EventBus events and resumes the countdown from a due time saved in
 * the "sp" preferences, so a restarted service continues where it left off. On firing, a Handler
 * moves the work to the main thread into showMatchUi, which fetches only when HomeActivity is the
 * last activity and otherwise sets a flag or reschedules. StartMatchingEvent restarts the
 * countdown, ShowMatchingViewEvent runs the check at once, and onDestroy unregisters and cancels.
 */
package cn.lansarex.commlib.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.event.ShowMatchingViewEvent;
import cn.lansarex.commlib.event.StartMatchingEvent;
import cn.lansarex.commlib.manager.MatchingUserShowManager;
import cn.lansarex.commlib.model.MatchRecommendModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.utils.ActivityUtil;
import cn.lansarex.commlib.widgets.matchingUer.MatchingUserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchingUserService extends Service {

    /**
     * The one pending Timer; startTimer replaces it and onDestroy cancels it.
     */
    private Timer matchingTimer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public MatchingUserService getService() {
            return MatchingUserService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android 8.0 the service enters the foreground with a notification on the
        // low-importance "service_03" channel, and stopForeground(true) removes it again at once;
        // older versions and a null NotificationManager skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationMnanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationMnanager != null) {
                NotificationChannel channel = new NotificationChannel("service_03", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                notificationMnanager.createNotificationChannel(channel);
                Notification notification = new Notification
                        .Builder(getApplicationContext(), "service_03")
                        .setContentText("IM匹配服务").build();
                startForeground(1, notification);
                stopForeground(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering and cancelling keep events and a pending task from reaching the destroyed
        // service.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (matchingTimer != null) {
            matchingTimer.cancel();
            matchingTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on every start, and EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 1800000 ms is 30 minutes, the delay used after a failed fetch, an empty result, or while
        // a view is showing.
        MatchingUserManager.ins().setMatchingTime(1800000);
        SharedPreferences sp = getSharedPreferences("sp", MODE_PRIVATE);
        long getTime = sp.getLong("GET_IM_DIALOG_TIME", 0);
        // 0 means no due time is saved, so the first check comes after 30000 ms; otherwise the
        // delay is due minus now, e.g. due 1,000,060,000 at now 1,000,000,000 gives 60000 ms, and
        // a past due time gives a negative delay that startTimer raises to 0.
        if (getTime == 0) {
            startTimer(30000);
        } else {
            getTime = getTime - System.currentTimeMillis();
            startTimer((int) getTime);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on the main thread, so the Handler built in startTimer binds to the main Looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startMatchingEventBus(StartMatchingEvent event) {
        startTimer(event.time);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMatchingViewEventBus(ShowMatchingViewEvent event) {
        showMatchUi();
    }


    /**
     * Stores the new due time before scheduling. Each call cancels the pending Timer and starts a new one.
     */
    public void startTimer(int time) {
        // The saved due time is now plus the clamped delay, written synchronously with commit so
        // the next onStartCommand reads it.
        if (time <= 0) time = 0;
        SharedPreferences sp = getSharedPreferences("sp", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putLong("GET_IM_DIALOG_TIME", System.currentTimeMillis() + time);
        ed.commit();
        // A fresh countdown clears any need-show flag set by an earlier check.
        MatchingUserManager.ins().isNeedShowMatchingView(false);
        if (matchingTimer != null) {
            matchingTimer.cancel();
        }
        matchingTimer = new Timer();
        matchingTimer.schedule(new TimerTask() {
            // Built while startTimer runs, so the no-argument Handler takes the calling thread's
            // Looper, the main thread on every path here, and showMatchUi runs there rather than
            // on the Timer thread.
            private Handler updateUI = new Handler() {
                @Override
                public void dispatchMessage(@NonNull Message msg) {
                    super.dispatchMessage(msg);
                    try {
                        showMatchUi();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            @Override
            public void run() {
                // Runs on the Timer's background thread and only posts a message.
                try {
                    updateUI.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //延迟时间
        }, time);
    }

    /**
     * While the show flag is set, it retries after the matching interval; with no last activity it
     * returns without scheduling, so checks stop until an event or a restart.
     */
    private void showMatchUi() {
        if (!MatchingUserShowManager.ins().getShow()) {
            if (ActivityUtil.instance().getLastActivity() == null) return;
            if (TextUtils.equals(ActivityUtil.instance().getLastActivity().getComponentName().getClassName(), "cn.lansarex.cheese.home.views.HomeActivity")) {
                getMatchRecommendInfo();
            } else {
                MatchingUserManager.ins().isNeedShowMatchingView(true);
            }
        } else {
            startTimer(MatchingUserManager.ins().getMatchingTime());
        }
    }

    /**
     * Fetches on a new thread and delivers on the main thread; a non-null model goes to
     * MatchingUserManager and starts no new countdown.
     */
    private void getMatchRecommendInfo() {
        CheeseRepository.getInstance().getMatchRecommendInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<MatchRecommendModel>() {
                    @Override
                    protected void onSuccess(MatchRecommendModel matchRecommendModel) {
                        // An empty result retries after the matching interval, as a failure does.
                        if (matchRecommendModel == null) {
                            startTimer(MatchingUserManager.ins().getMatchingTime());
                        } else {
                            MatchingUserManager.ins().add(matchRecommendModel);
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String failed) {
                        super.onSafeFailed(code, failed);
                        // A failed request retries after the matching interval.
                        startTimer(MatchingUserManager.ins().getMatchingTime());
                    }
                });
    }
}
