/*
 * Job-queue form of the matching countdown: each enqueued work item runs on a worker thread,
 * registers for EventBus events and resumes the countdown from the due time saved in the "sp"
 * preferences. startTimer saves the new due time, schedules a one-shot Timer and, on a thread
 * without a Looper, runs one so its Handler brings the fired task back to that thread. showMatchUi
 * waits for a non-empty user id before the same HomeActivity check and fetch as the plain service.
 */
package cn.lansarex.commlib.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import cn.lansarex.commlib.event.ShowMatchingViewEvent;
import cn.lansarex.commlib.event.StartMatchingEvent;
import cn.lansarex.commlib.manager.MatchingUserShowManager;
import cn.lansarex.commlib.manager.UserManager;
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

public class MatchingUserService2 extends JobIntentService {

    /**
     * JobIntentService needs the same job id for all work enqueued for this class.
     */
    private static final int jobId = 40962;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The intent's contents are not read; every work item reruns the same start logic.
        onStartMatching();
    }

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, MatchingUserService2.class, jobId, work);
    }

    public void onStartMatching() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Same 30-minute interval and 30000 ms first delay as the plain service; a past due time
        // gives a negative delay that startTimer raises to 0.
        MatchingUserManager.ins().setMatchingTime(1800000);
        SharedPreferences sp = getSharedPreferences("sp", MODE_PRIVATE);
        long getTime = sp.getLong("GET_IM_DIALOG_TIME", 0);
        if (getTime == 0) {
            startTimer(30000);
        } else {
            getTime = getTime - System.currentTimeMillis();
            startTimer((int) getTime);
        }
    }

    /**
     * Subscribers run on the main thread, where a Looper already exists, so startTimer neither
     * prepares nor loops there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startMatchingEventBus(StartMatchingEvent event) {
        startTimer(event.time);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMatchingViewEventBus(ShowMatchingViewEvent event) {
        showMatchUi();
    }


    public void startTimer(int time) {
        if (time <= 0) time = 0;
        SharedPreferences sp = getSharedPreferences("sp", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putLong("GET_IM_DIALOG_TIME", System.currentTimeMillis() + time);
        ed.commit();
        MatchingUserManager.ins().isNeedShowMatchingView(false);
        // Each call makes its own Timer, held only by its task, which cancels it after firing so
        // the Timer thread ends.
        Timer matchingTimer = new Timer();
        // The worker thread needs a Looper for the Handler below. prepare() requires that the
        // thread has none yet, so a thread that already has one keeps using it.
        final boolean ownLooper = Looper.myLooper() == null;
        if (ownLooper) Looper.prepare();
        matchingTimer.schedule(new TimerTask() {
            // Created now, so it binds to this thread's Looper: the prepared worker Looper from
            // onHandleWork, or the main Looper from events and network callbacks.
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
                matchingTimer.cancel();
                try {
                    updateUI.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //延迟时间
        }, time);
        // loop() processes this thread's messages, including the fired task's, and blocks the
        // caller while it runs; a nested call from showMatchUi on that thread finds the Looper and
        // skips prepare and loop.
        if (ownLooper) Looper.loop();
    }

    @Override
    public void onDestroy() {
        // Stops event delivery to the destroyed job service.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showMatchUi() {

        // An empty user id postpones the whole check by the matching interval.
        if (TextUtils.isEmpty(UserManager.ins().getId())) {
            startTimer(MatchingUserManager.ins().getMatchingTime());
            return;
        }

        // Same outcomes as the plain service: retry while shown, stop with no last activity, fetch
        // on HomeActivity, else set the need-show flag.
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
