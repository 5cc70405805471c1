/*
 * Runs a repeating timer that decides when to ask the server for a match recommendation and hand
 * it to FateViewManager for display. start() registers for EventBus events, sets the manager's
 * interval to 30 minutes and resumes from a due time saved in SharedPreferences. scheduleDialog
 * replaces any running timer and saves the new due time. When the timer fires, tryShowDialog
 * checks login, the manager's requested flag and the top activity, and only on the home screen
 * waits 30 more seconds before fetching. Most failure paths call scheduleDialog again with the
 * manager's interval, which keeps the cycle going.
 */
package cn.lansarex.commlib.widgets.matchingFate;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.lansarex.commlib.event.PositionEvent;
import cn.lansarex.commlib.event.ShareEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.MatchRecommendModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.user.AppContext;
import com.quavivex.base.activity.ActivityStack;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FateDialogScheduler {

    private Timer timer;
    private final Application application = AppContext.getApplication();

    private FateDialogScheduler() {
    }

    public static FateDialogScheduler getInstance() {
        return SingletonHolder.instance;
    }

    public void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        FateViewManager.getInstance().setIntervalMillis(30 * 60 * 1000);

        SharedPreferences sharedPreferences = application.getSharedPreferences("SP_FATE", Context.MODE_PRIVATE);
        // The stored value is an absolute due time in milliseconds, so the remaining delay is that
        // time minus now; a due time already past becomes zero in scheduleDialog.
        long lastTime = sharedPreferences.getLong("GET_IM_DIALOG_TIME", 0);
        if (lastTime == 0) {
            // 第一次运行，30秒后尝试弹窗
            scheduleDialog(30 * 1000);
        } else {
            // 把距离上一次弹窗剩余的时间也算上
            scheduleDialog((int) (lastTime - System.currentTimeMillis()));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startMatchingEventBus(PositionEvent event) {
        // The event's position is used directly as the delay in milliseconds.
        scheduleDialog(event.position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMatchingViewEventBus(ShareEvent event) {
        // Checks at once, without waiting for the timer.
        tryShowDialog();
    }

    public void scheduleDialog(int millis) {
        // Only one pending timer exists at a time, because a new schedule drops the previous one.
        cancelTimer();

        int time = millis;
        if (time <= 0) {
            time = 0;
        }

        final SharedPreferences.Editor editor = application.getSharedPreferences("SP_FATE", Context.MODE_PRIVATE).edit();
        // Saving the due time lets start() continue the countdown after a restart instead of
        // beginning anew.
        editor.putLong("GET_IM_DIALOG_TIME", System.currentTimeMillis() + time);
        editor.commit();

        // Clears a pause that was set when the user left the home screen before a fetch.
        FateViewManager.getInstance().setPaused(false);

        timer = new Timer();
        timer.schedule(new TimerTask() {

                           // The Handler is built when the task is constructed, so it binds to the
                           // Looper of the thread calling scheduleDialog. The timer thread only
                           // posts a message, and tryShowDialog then runs on that Looper thread.
                           // That thread must have a Looper, or the constructor throws.
                           private Handler handler = new Handler() {
                               @Override
                               public void dispatchMessage(Message msg) {
                                   super.dispatchMessage(msg);
                                   try {
                                       tryShowDialog();
                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }
                               }
                           };

                           @Override
                           public void run() {
                               try {
                                   handler.sendEmptyMessage(0);
                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                           }
                       }

                , time);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void tryShowDialog() {
        // If the user is not logged in, the check is tried again after the interval.
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            // 未登录
            scheduleDialog(FateViewManager.getInstance().getIntervalMillis());
            return;
        }

        if (FateViewManager.getInstance().isRequested()) {
            scheduleDialog(FateViewManager.getInstance().getIntervalMillis());
            return;
        }

        // With no activity on top, or below when the top activity is not the home screen, nothing
        // is rescheduled, and the cycle waits for start() or an event.
        if (ActivityStack.getInstance().getTopActivity() == null) {
            return;
        }

        if (isHomeActivity()) {
            // 在首页停留30秒后再请求推荐
            Timer homeTimer = new Timer();
            homeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling inside run ends this one-shot timer's thread.
                    homeTimer.cancel();
                    // The user must still be on the home screen after 30 seconds; otherwise the
                    // manager is marked paused and no fetch or reschedule follows.
                    if (isHomeActivity()) {
                        fetchRecommendation();
                    } else {
                        // 已离开首页，标记为暂停
                        FateViewManager.getInstance().setPaused(true);
                    }
                }
            }, 30 * 1000);
        }
    }

    // 请求匹配推荐
    private void fetchRecommendation() {
        // The request is made on the IO scheduler and handled on the main thread, so the callbacks
        // can reschedule and add views.
        ApiClient.getInstance().getMatchRecommend()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<MatchRecommendModel>() {
                    @Override
                    public void showMessage(int code, String msg) {
                        // A failed request tries again after the interval.
                        scheduleDialog(FateViewManager.getInstance().getIntervalMillis());
                    }

                    @Override
                    protected void onSuccess(MatchRecommendModel model) {
                        // A null result, or the user having left the home screen, also retries
                        // after the interval; once a recommendation is shown, nothing further is
                        // scheduled here.
                        if (model == null || !isHomeActivity()) {
                            scheduleDialog(FateViewManager.getInstance().getIntervalMillis());
                            return;
                        }

                        FateViewManager.getInstance().showRecommendation(model);
                    }
                });
    }

    private boolean isHomeActivity() {
        // getLocalClassName is the class name relative to the application package, so this matches
        // only that one home activity.
        return ActivityStack.getInstance().getTopActivity() != null
                && ActivityStack.getInstance().getTopActivity().getComponentName() != null
                && TextUtils.equals(ActivityStack.getInstance().getTopActivity().getLocalClassName(), "home.views.HomeActivity");

    }

    private static class SingletonHolder {
        /**
         * Created on first access of the holder class, which the JVM does once and thread-safely.
         */
        private static final FateDialogScheduler instance = new FateDialogScheduler();
    }
}
