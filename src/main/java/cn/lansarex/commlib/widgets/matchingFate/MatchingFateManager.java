/*
 * Schedules repeated checks for a match recommendation and passes any result to
 * MatchingFateViewManager. startTimer saves the due time in SharedPreferences and arms one Timer
 * whose task posts back through a Handler to run showMatchUi. showMatchUi either reschedules using
 * the manager's matching time, or on the home page waits a further 30 s and then fetches a
 * recommendation or flags a pending show. EventBus events restart the timer or run the check at
 * once, and they only arrive after onStartMatching has registered this object.
 */
package cn.lansarex.commlib.widgets.matchingFate;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.lansarex.commlib.event.ShowMatchingFateViewEvent;
import cn.lansarex.commlib.event.StartMatchingFateEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.MatchRecommendModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.commlib.utils.ActivityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchingFateManager {
    private final Application application;
    /**
     * Preferences file whose GET_IM_DIALOG_TIME entry is the absolute time in ms when the next
     * check is due.
     */
    private static final String SPFate = "SP_FATE";
    private Timer serviceTimer;

    private static class MatchingFateManagerHolder {
        private static final MatchingFateManager INSTANCE = new MatchingFateManager();
    }

    public static MatchingFateManager ins() {
        return MatchingFateManagerHolder.INSTANCE;
    }

    private MatchingFateManager() {
        application = AppContext.getApplication();
    }


    public void onStartMatching() {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //进入这里先设置半个小时
        MatchingFateViewManager.ins().setMatchingTime(30 * 60 * 1000);
        // A stored due time resumes the countdown: a stored value of now + 120000 gives a 120000
        // ms delay, and a time already past gives a negative delay that startTimer clamps to 0, so
        // the timer fires at once. Zero means nothing was stored, so the first check waits 30 s.
        long startTime = application.getSharedPreferences(SPFate, Context.MODE_PRIVATE).getLong("GET_IM_DIALOG_TIME", 0);

        if (startTime == 0) {
            startTimer(30 * 1000);
        } else {
            startTimer((int) (startTime - System.currentTimeMillis()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startMatchingEventBus(StartMatchingFateEvent event) {
        startTimer(event.time);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMatchingViewEventBus(ShowMatchingFateViewEvent event) {
        showMatchUi();
    }


    /**
     * 开始轮询联系
     */
    public void startTimer(int time) {
        // Cancelling first leaves at most one scheduled serviceTimer task.
        cancelTimer();
        if (time <= 0) {
            time = 0;
        }
        SharedPreferences.Editor spIntro = application.getSharedPreferences(SPFate, Context.MODE_PRIVATE).edit();
        // Saved as an absolute time rather than a delay, so onStartMatching can compute what
        // remains after a restart.
        spIntro.putLong("GET_IM_DIALOG_TIME", System.currentTimeMillis() + time);
        spIntro.commit();

        // A new schedule clears any pending-show flag set by an earlier check.
        MatchingFateViewManager.ins().isNeedShowMatchingView(false);

        serviceTimer = new Timer();
        serviceTimer.schedule(new TimerTask() {
            // Built when startTimer runs, so the Handler binds to the calling thread's Looper.
            // run() executes on the Timer thread and only sends a message, so showMatchUi runs
            // back on that Looper's thread.
            private Handler updateUI = new Handler() {
                @Override
                public void dispatchMessage(Message msg) {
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
                try {
                    updateUI.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, time);
    }

    /**
     * 取消轮询联系
     */
    private void cancelTimer() {
        if (serviceTimer != null) {
            serviceTimer.cancel();
        }
    }

    //显示弹窗
    private void showMatchUi() {
        // No logged-in user id: skip this round and retry after the manager's matching time.
        if (TextUtils.isEmpty(UserManager.ins().getId())) {
            startTimer(MatchingFateViewManager.ins().getMatchingTime());
        } else {
            if (!MatchingFateViewManager.ins().getShow()) {
                if (ActivityUtil.instance().getLastActivity() == null) {
                    return;
                }
                // Only the home page starts the 30000 ms wait; on other pages nothing is scheduled
                // here.
                if (isAtHomePage()) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer thread after the wait, and cancelling first ends
                            // this one-shot timer's thread. If the home page is still showing, a
                            // recommendation is fetched; otherwise the manager is flagged to show
                            // the view later.
                            timer.cancel();
                            if (isAtHomePage()) {
                                getMatchRecommendInfo();
                            } else {
                                MatchingFateViewManager.ins().
                                        isNeedShowMatchingView(true);
                            }
                        }
                    }, 30000);
                }
            } else {
                startTimer(MatchingFateViewManager.ins().getMatchingTime());
            }
        }
    }


    //获取推荐匹配的信息
    private void getMatchRecommendInfo() {
        // The request runs on a new thread and the result is delivered on the main thread. A null
        // model, leaving the home page, or a failure reschedules.
        CheeseRepository.getInstance().getMatchRecommendInfo().
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<MatchRecommendModel>() {

                    @Override
                    protected void onSuccess(MatchRecommendModel model) {
                        // Showing the model while on the home page does not restart the timer
                        // here; every other outcome reschedules with the current matching time.
                        if (model != null) {
                            if (isAtHomePage()) {
                                MatchingFateViewManager.ins().add(model);
                            }else{
                                startTimer(MatchingFateViewManager.ins().getMatchingTime());
                            }
                        } else {
                            startTimer(MatchingFateViewManager.ins().getMatchingTime());
                        }
                    }


                    @Override
                    public void onSafeFailed(int code, String msg) {
                        super.onSafeFailed(code, msg);
                        startTimer(MatchingFateViewManager.ins().getMatchingTime());
                    }
                });
    }

    //该页面是否在首页
    private boolean isAtHomePage() {
        if (ActivityUtil.instance().getLastActivity() != null) {
            if (ActivityUtil.instance().getLastActivity().getComponentName() != null) {
                // getLocalClassName gives the class name relative to the application package, so
                // this matches HomeActivity in its home.views subpackage.
                return TextUtils.equals(ActivityUtil.instance().getLastActivity().getLocalClassName(), "home.views.HomeActivity");
            }
        }
        return false;

    }


}
