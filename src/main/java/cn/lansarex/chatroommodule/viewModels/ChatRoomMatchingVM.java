/*
 * Runs a matching screen that polls the server for a room and then joins it. initView resets the
 * shared static attempt counter and room id, starts both animations and a Timer that, after 2 s
 * and then every 3 s, posts message 0 to MatchingHandler on the thread that created it. Each
 * message calls requestMatch until five attempts have been made. A returned room id stops polling.
 * The matching animation's finish callback then plays the one-shot success clip, and that clip's
 * own finish fetches a join token, creates the room and opens it. Any failure stops polling and
 * offers retry or exit, through a dialog or inline buttons.
 */
package cn.lansarex.chatroommodule.viewModels;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.databinding.ActivityChatroomMatchingBinding;
import cn.lansarex.chatroommodule.views.ChatRoomMatchingActivity;
import cn.lansarex.chatroommodule.emoji.StringHolder;
import cn.lansarex.commlib.event.UserEvent;
import cn.lansarex.commlib.manager.ChatRoomManager;
import cn.lansarex.commlib.model.BaseModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.MatchModel;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.certify.CertifyDialog;
import cn.lansarex.commlib.network.NetworkMonitor;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAImageView;
import cn.lansarex.effectlib.views.DynamicImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomMatchingVM extends BaseViewModel<ActivityChatroomMatchingBinding> {
    private String title;
    private String contentText;
    private Timer timer;
    private MatchingHandler handler;
    /**
     * Name of the clip last passed to playSvga; the finish callback compares it with matchingSvga
     * to tell whether the searching clip or the success clip has just ended.
     */
    public String currentSvga;
    private SVGAImageView starsView;
    private DynamicImageView matchingView;
    /**
     * Static, so the static MatchingHandler and the callbacks share it; empty means no match yet,
     * and initView clears it for each new screen.
     */
    public static String matchRoomId;
    /**
     * Number of match requests already issued in this round; read by MatchingHandler and
     * requestMatch, and reset to 0 by initView and restartMatching.
     */
    public static int attemptCount = 0;
    private final String starsSvga = "stars.svga";
    private final String matchingSvga = "matching_one.svga";
    private final String matchingSuccessSvga = "matching_one_success.svga";

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void initView() {
        super.initView();
        currentSvga = matchingSvga;

        // The "content" extra supplies the waiting text, kept in a field so restartMatching can
        // put it back after a failure message replaced it.
        Intent intent = ((ChatRoomMatchingActivity) context).getIntent();
        attemptCount = 0;
        matchRoomId = "";
        contentText = intent.getStringExtra("content");
        (getViewBinding()).tvMatchingContent.setText(contentText);
        starsView = getViewBinding().svgaAnimation;
        matchingView = getViewBinding().matchingAnimation;
        // Created here on the thread running initView, so Timer ticks, which fire on the Timer's
        // own thread, are delivered back to this thread.
        handler = new MatchingHandler((ChatRoomMatchingActivity) context);

        loadStarsAnimation();
        playSvga(currentSvga);

        ChatRoomManager.getInstance().closeRoomActivities();

        EventBus.getDefault().post(new UserEvent());

        // A fresh Timer for each start; stopMatching cancels and nulls it, which is why
        // restartMatching must create another before polling again.
        timer = new Timer();
        startPolling();

        matchingView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // A finish without a room id does nothing. With one, the end of the searching clip
                // switches to the success clip, and the end of that clip moves on to fetching the
                // token.
                if (!TextUtils.isEmpty(matchRoomId)) {
                    if (TextUtils.equals(currentSvga, matchingSvga)) {
                        playSvga(matchingSuccessSvga);
                    } else {
                        fetchRoomToken();
                    }
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });

    }

    /**
     * Static nested class holding only a weak reference, so queued messages do not keep the
     * activity alive; a message arriving after the activity is gone is dropped.
     */
    private static class MatchingHandler extends Handler {
        private final WeakReference<ChatRoomMatchingActivity> activityRef;

        public MatchingHandler(ChatRoomMatchingActivity activity) {
            this.activityRef = new WeakReference<ChatRoomMatchingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatRoomMatchingActivity activity = this.activityRef.get();
            super.handleMessage(msg);
            // Attempts 0 to 4 each send a request and then count up, so the fifth tick sends
            // attemptCount 4 and leaves it at 5; any later tick that still arrives shows the
            // timeout failure instead.
            if (activity != null && msg.what == 0) {
                if (attemptCount < 5) {
                    activity.getViewModel().requestMatch();
                    ++attemptCount;
                } else {
                    activity.getViewModel().showMatchFailure(activity.getString(R.string.matching_fail_reason3));
                }
            }
        }
    }

    private void startPolling() {
        if (this.timer != null) {
            // Does nothing once stopMatching has cleared the timer. First tick after 2000 ms, then
            // every 3000 ms, so the five requests go out at roughly 2, 5, 8, 11 and 14 s.
            this.timer.schedule(new TimerTask() {
                public void run() {
                    Message msg = new Message();
                    msg.what = 0;
                    // Read at each tick because onDestroy nulls the handler while the Timer thread
                    // may still fire.
                    MatchingHandler currentHandler = ChatRoomMatchingVM.this.handler;
                    if (currentHandler != null) {
                        currentHandler.sendMessage(msg);
                    }

                }
            }, 2000L, 3000L);
        }
    }

    private void fetchRoomToken() {
        // Joins the matched room with an empty secret; the returned token goes to joinRoom, and
        // any error message ends in the join failure text.
        ApiClient.getInstance().joinRoomWithSecret(matchRoomId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        ChatRoomMatchingVM.this.joinRoom(baseModel.token);
                    }

                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                        ChatRoomMatchingVM.this.showMatchFailure(context.getString(R.string.matching_fail_reason4));
                    }
                });
    }

    public void joinRoom(String fetchedToken) {
        EventParams params = new EventParams();
        params.put("Roomentrance", "怦然心动");
        Tracker.eventWithParams("1k98sGUYLx1OunOw", params);

        Map<String, Object> body = new HashMap<>();
        // A null or empty token is sent as an empty string rather than left out.
        body.put("joinRoomToken", TextUtils.isEmpty(fetchedToken) ? "" : fetchedToken);
        body.put("roomModeId", 2);

        ApiClient.getInstance().createRoom(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ChatRoomModel>() {
                    @Override
                    protected void onSuccess(ChatRoomModel roomModel) {
                        // The intro dialog may be absent; then, or when the context is not an
                        // Activity, the room opens at once. With the dialog, both callbacks open
                        // the room, so closing it either way still navigates.
                        CertifyDialog dialog = CertifyDialog.HeartJumpIntro.Factory.onTrigger(null, null);
                        if (dialog != null && context instanceof Activity) {
                            dialog.showWithDismiss((Activity) context, title + "-加入房间", () -> {
                                navigateToRoom(roomModel);
                                return null;
                            }, () -> {
                                navigateToRoom(roomModel);
                                return null;
                            });
                        } else {
                            navigateToRoom(roomModel);
                        }
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        ToastUtils.show(msg);
                        ChatRoomMatchingVM.this.showMatchFailure(context.getString(R.string.matching_fail_reason4));
                    }
                });
    }

    private void navigateToRoom(ChatRoomModel roomModel) {
        ChatRoomManager.getInstance().showRoom(roomModel, false);
        StringHolder holder = new StringHolder();
        // Posted sticky so a subscriber that registers after this screen finishes still receives
        // the matched room id.
        holder.value = matchRoomId;
        EventBus.getDefault().postSticky(holder);
        finish();
    }

    private void playSvga(final String name) {
        // Set before decoding completes, so the finish callback already sees the new name while
        // the old clip is still on screen.
        currentSvga = name;
        (new SVGAParser(context)).decodeFromAssets(name, new SVGAParser.ParseCompletion() {
            public void onComplete(SVGAVideoEntity videoItem) {
                if (TextUtils.equals(name, matchingSuccessSvga)) {
                    // Only the success clip is limited to one loop, which makes it finish once and
                    // trigger the token fetch.
                    matchingView.setLoops(1);
                }

                matchingView.setVisibility(View.VISIBLE);
                SVGADrawable drawable = new SVGADrawable(videoItem);
                matchingView.setImageDrawable(drawable);
                matchingView.startAnimation();
            }

            public void onError() {
            }
        });
    }

    private void loadStarsAnimation() {
        (new SVGAParser(context)).decodeFromAssets(starsSvga, new SVGAParser.ParseCompletion() {
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                starsView.setImageDrawable(drawable);
                starsView.startAnimation();
            }

            public void onError() {

            }
        });
    }

    public void requestMatch() {
        // Sends the current count; because the handler increments it right after this call, the
        // response callbacks below see the incremented value.
        ApiClient.getInstance().getMatch("2", attemptCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<MatchModel>() {
                    @Override
                    protected void onSuccess(MatchModel matchModel) {
                        if (!TextUtils.isEmpty(matchModel.matchRoomId)) {
                            matchRoomId = matchModel.matchRoomId;
                            matchingView.stopAnimation();
                            showMatchSuccess();
                        } else if (attemptCount == 5) {
                            showMatchFailure(context.getString(R.string.matching_fail_reason1));
                        }
                    }

                    protected void dispatchError(int code, String msg) {
                        super.dispatchError(code, msg);
                        // Errors before the last attempt are ignored; on the last one the message
                        // depends on whether the device currently has a network connection.
                        if (attemptCount == 5) {
                            if (!NetworkMonitor.getInstance().isNetworkAvailable(context)) {
                                showMatchFailure(context.getString(R.string.matching_fail_reason2));
                            } else {
                                showMatchFailure(context.getString(R.string.matching_fail_reason1));
                            }
                        }
                    }
                });
    }

    private void showMatchSuccess() {
        // Stops polling so no further requests go out while the success clip and the join run.
        this.stopMatching();
        getViewBinding().btnCancel.setVisibility(View.GONE);
        (getViewBinding()).btnConfirm.setVisibility(View.GONE);
        (getViewBinding()).matchingDes.setText(context.getResources().getString(R.string.matching_success_des));
    }

    /**
     * Retry path from the failure dialog: the counter goes back to 0, the animation resumes, and
     * polling restarts on a new timer if the old one was cancelled.
     */
    public void restartMatching() {
        attemptCount = 0;
        if (!matchingView.isAnimating()) {
            matchingView.startAnimation();
        }

        if (timer == null) {
            timer = new Timer();
        }

        startPolling();
        (getViewBinding()).tvMatchingContent.setText(contentText);
        (getViewBinding()).btnCancel.setVisibility(View.GONE);
        (getViewBinding()).btnConfirm.setVisibility(View.VISIBLE);
        (getViewBinding()).matchingDes.setText(context.getResources().getString(R.string.matching_des));
    }

    public void cancelMatching() {
        showMatchFailure(contentText);
        finish();
    }

    public void showMatchFailure(String message) {
        // Polling stops first so no tick starts a request behind the dialog; the animation is only
        // paused, so restartMatching can resume it.
        this.stopMatching();
        matchingView.pauseAnimation();
        CertifyDialog dialog = CertifyDialog.HeartJumpRetry.Factory.create(message);
        if (dialog != null && context instanceof Activity) {
            // Confirm restarts matching and the other action closes the screen; without a dialog,
            // the inline cancel button and failure text are shown instead.
            dialog.showWithDismiss((Activity) context, title + "-匹配失败", () -> {
                restartMatching();
                return null;
            }, () -> {
                finish();
                return null;
            });
        } else {
            getViewBinding().btnCancel.setVisibility(View.VISIBLE);
            (getViewBinding()).btnConfirm.setVisibility(View.GONE);
            (getViewBinding()).matchingDes.setText(context.getResources().getString(R.string.matching_fail_des));
            (getViewBinding()).tvMatchingContent.setText(message);
        }
    }


    public void onPause() {
        super.onPause();
        // Cleanup runs only when the activity is finishing, so on an ordinary pause the timer
        // keeps polling.
        if (((AppCompatActivity) context).isFinishing()) {
            this.stopAnimations();
        }

    }

    private void stopAnimations() {
        getViewBinding().svgaAnimation.stopAnimation(true);
        getViewBinding().matchingAnimation.stopAnimation(true);
        // stopMatching checks for null, so a second call from a later onDestroy finds nothing left
        // to cancel.
        this.onDestroy();
    }

    public void stopMatching() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (handler != null) {
            // Clears ticks already queued, so no request starts after the timer is cancelled.
            handler.removeCallbacksAndMessages(null);
        }

    }

    public void onDestroy() {
        super.onDestroy();
        this.stopMatching();
        // With the handler null, a Timer tick already under way finds nothing to send to.
        handler = null;
    }
}
