/*
 * Schedules room invitations: a one-shot RxJava timer fires on the main thread, checks the user
 * and the screen, waits 15 more seconds on the home screen, then fetches a random room for
 * MatchingGuideRoomViewManager to show. Each deadline is saved to shared preferences so
 * onStartMatching can resume the remaining wait. The interval lives in the view manager and is
 * reset, stretched or shortened here. A missing user, an invitation already showing, an empty
 * result or a failed request restarts the timer with that interval.
 */
package cn.lansarex.commlib.widgets.matchingGuideRoom;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.lansarex.commlib.event.ShowMatchingGuideViewEvent;
import cn.lansarex.commlib.event.StartMatchingGuideEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.RandomRoomModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.ActivityUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchingGuideRoomManager {

    private final Application application;
    /**
     * The pending countdown; startTimer disposes it before scheduling a new one.
     */
    private Disposable serviceTimer;
    private static final String SP_GUIDE = "SP_GUIDE";
    /**
     * Rooms offered by invitations since start.
     */
    private int roomCount;

    private MatchingGuideRoomManager() {
        this.application = AppContext.getApplication();
    }

    public static MatchingGuideRoomManager ins() {
        return MatchingGuideRoomManager.MatchingGuideRoomManagerHolder.INSTANCE;
    }

    /**
     * Registers for EventBus events only once, since EventBus rejects a second registration of the
     * same subscriber, and resets the interval to 30 minutes (1,800,000 ms).
     */
    public void onStartMatching() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MatchingGuideRoomViewManager.ins().setMatchingTime(30 * 60 * 1000);
        SharedPreferences sp = application.getSharedPreferences(SP_GUIDE, Context.MODE_PRIVATE);
        long time = sp.getLong("GET_GUIDE_DIALOG_TIME", 0);
        if (time == 0) {
            startTimer(15 * 1000);
        } else {
            // Resume the saved deadline: one 10,000 ms ahead gives a 10,000 ms timer; a deadline
            // already past goes negative and startTimer clamps it to 0, so the check runs at once.
            startTimer((int) (time - System.currentTimeMillis()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startMatchingEventBus(StartMatchingGuideEvent event) {
        startTimer(event.time);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMatchingViewEventBus(ShowMatchingGuideViewEvent event) {
        showMatchUi();
    }

    public void startTimer(int time) {
        cancelTimer();
        if (time <= 0) {
            time = 0;
        }

        // Saves the absolute deadline (now + time) that onStartMatching resumes from; commit
        // writes it synchronously.
        SharedPreferences.Editor edit = application.getSharedPreferences(SP_GUIDE, Context.MODE_PRIVATE).edit();
        edit.putLong("GET_GUIDE_DIALOG_TIME", System.currentTimeMillis() + time);
        edit.commit();

        MatchingGuideRoomViewManager.ins().isNeedShowMatchingView(false);
        // Waits on a new thread, then runs showMatchUi on the main thread.
        serviceTimer = Observable.timer(time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> showMatchUi());
    }

    private void cancelTimer() {
        if (serviceTimer != null && !serviceTimer.isDisposed()) {
            serviceTimer.dispose();
        }
    }

    private void showMatchUi() {
        if (TextUtils.isEmpty(UserManager.ins().getId())) {
            startTimer(MatchingGuideRoomViewManager.ins().getMatchingTime());
            return;
        }
        if (!MatchingGuideRoomViewManager.ins().getShow()) {
            // With no foreground activity it returns without a new timer, so the cycle waits for
            // an event or onStartMatching.
            if (ActivityUtil.instance().getLastActivity() == null) {
                return;
            }
            // On the home screen a java.util.Timer waits 15 seconds on its own thread and
            // re-checks: still home fetches a room, otherwise needShowMatchingView is set; off the
            // home screen nothing is scheduled.
            if (isAtHomePage()) {
                //用定时器延迟15秒后再获取数据
                Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling inside the task lets the Timer's thread end after this one
                        // run.
                        timer.cancel();
                        if (isAtHomePage()) {
                            getMatchRecommendInfo();
                        } else {
                            MatchingGuideRoomViewManager.ins().isNeedShowMatchingView(true);
                        }
                    }
                };
                timer.schedule(timerTask, 15 * 1000);
            }
        } else {
            startTimer(MatchingGuideRoomViewManager.ins().getMatchingTime());
        }
    }


    /**
     * Only a room shown while still on the home screen is counted; after it no timer starts here,
     * so the next countdown comes from onInvitationCancelled, onInvitationSkipped or an event.
     */
    private void getMatchRecommendInfo() {
        CheeseRepository.getInstance().matchRandomRoom()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<RandomRoomModel>() {
                    @Override
                    protected void onSuccess(RandomRoomModel data) {
                        if (data != null && isAtHomePage()) {
                            roomCount++;
                            MatchingGuideRoomViewManager.ins().add(data);
                        } else {
                            startTimer(MatchingGuideRoomViewManager.ins().getMatchingTime());
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                        startTimer(MatchingGuideRoomViewManager.ins().getMatchingTime());
                    }
                });
    }

    /**
     * 是在首页
     */
    private boolean isAtHomePage() {
        // Compares the top activity's class name relative to the app package, so only that exact
        // activity counts.
        return ActivityUtil.instance().getLastActivity() != null &&
                ActivityUtil.instance().getLastActivity().getComponentName() != null &&
                TextUtils.equals(ActivityUtil.instance().getLastActivity().getLocalClassName(),
                        "home.views.HomeActivity");
    }

    /**
     * showMatchUi reads this flag to skip fetching while an invitation is up.
     */
    public void setShowing(boolean showing) {
        MatchingGuideRoomViewManager.ins().setShow(showing);
    }

    public int getRoomCount() {
        return roomCount;
    }

    /**
     * The invitation view was closed; it is taken off the page.
     */
    public void onInvitationClosed() {
        MatchingGuideRoomViewManager.ins().remove();
    }

    /**
     * Closed without entering: the next invitation comes later (the interval triples).
     */
    public void onInvitationCancelled() {
        MatchingGuideRoomViewManager.ins().setCloseBtnMatchingTime();
        startTimer(MatchingGuideRoomViewManager.ins().getMatchingTime());
    }

    /**
     * Closed by entering the room: the next invitation comes sooner.
     */
    public void onInvitationSkipped() {
        MatchingGuideRoomViewManager.ins().setStartBtnMatchingTime();
        startTimer(MatchingGuideRoomViewManager.ins().getMatchingTime());
    }

    /**
     * Holder idiom: class initialisation creates INSTANCE lazily and thread-safely on the first
     * ins() call.
     */
    private static class MatchingGuideRoomManagerHolder {
        private static final MatchingGuideRoomManager INSTANCE = new MatchingGuideRoomManager();
    }
}
