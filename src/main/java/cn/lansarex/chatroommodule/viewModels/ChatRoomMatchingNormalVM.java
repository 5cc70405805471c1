/*
 * Runs a timed room search behind a decorative screen: floating avatars, a pulsing centre avatar
 * and SVGA effects. A java.util.Timer posts message 0 to SearchTickHandler after 2 s and then
 * every 3 s. The handler calls searchRoom and raises the shared searchAttempts, capped at 5. A
 * match id goes through checkRoom (joinRoomWithSecret) and then joinRoom (createRoom, mode 1)
 * before the room opens and the screen finishes. Failure states stop the timer and show a reason,
 * resumeMatching restarts the search, and stopTimer and onDestroy tear the ticking down.
 */
package cn.lansarex.chatroommodule.viewModels;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGADrawable;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.chatroommodule.databinding.ActivityChatroomMatchingNormalBinding;
import cn.lansarex.chatroommodule.views.ChatRoomMatchingNormalActivity;
import cn.lansarex.commlib.R;
import cn.lansarex.commlib.event.UserEvent;
import cn.lansarex.commlib.manager.ChatRoomManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.BaseModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.network.NetworkMonitor;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.MatchModel;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.ImageLoader2;
import com.opensource.svgaplayer.SVGAImageView;
import cn.lansarex.effectlib.views.DynamicImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomMatchingNormalVM extends BaseViewModel<ActivityChatroomMatchingNormalBinding> {
    private String logTag = "ChatRoomMatchingNormalVM";
    /**
     * Static, so SearchTickHandler can change it without holding a view model. It is the attempt
     * number sent with each search and also the counter the callbacks compare with 5. initView and
     * resumeMatching reset it.
     */
    public static int searchAttempts;
    /**
     * Static. initView clears it, a search that returns a room id sets it, and checkFoundRoom then
     * reads it.
     */
    public static String matchRoomId;
    private final String placeholderName = "";
    /**
     * stopTimer sets this to null because a cancelled Timer cannot take new tasks. resumeMatching
     * creates a new Timer when it finds null.
     */
    private Timer pollTimer;
    private SVGAImageView topSvgaView;
    private DynamicImageView searchEffectView;
    private final String searchSvgaFile = "matching_search.svga";
    /**
     * Slots still free for floating avatars. initView removes each slot it uses, so no two avatars
     * share a place.
     */
    private ArrayList<AvatarPosition> availableSlots;

    private SearchTickHandler tickHandler;
    private String roomContent;

    /**
     * The task runs on the Timer's own thread, so it only posts a message, and the handler does
     * the work on the thread that created it. The field is copied to a local once, so onDestroy
     * setting it to null cannot land between the check and sendMessage. With a 2000 ms delay and a
     * 3000 ms period, ticks fall at 2 s, 5 s, 8 s and so on.
     */
    private void startTicking() {
        if (pollTimer != null) {
            pollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    SearchTickHandler currentHandler = tickHandler;
                    if (currentHandler != null) {
                        currentHandler.sendMessage(message);
                    }
                }
            }, 2000, 3000);
        }
    }

    private void fillSlots() {
        availableSlots = new ArrayList<>();
        availableSlots.add(AvatarPosition.ONE);
        availableSlots.add(AvatarPosition.TWO);
        availableSlots.add(AvatarPosition.THREE);
        availableSlots.add(AvatarPosition.FOUR);
        availableSlots.add(AvatarPosition.FIVE);
        availableSlots.add(AvatarPosition.SIX);
        availableSlots.add(AvatarPosition.SEVEN);
        availableSlots.add(AvatarPosition.EIGHT);
        availableSlots.add(AvatarPosition.NINE);
    }

    @Override
    public void initView() {
        super.initView();
        searchAttempts = 0;
        Intent intent = ((ChatRoomMatchingNormalActivity) context).getIntent();
        roomContent = intent.getStringExtra("content");
        getViewBinding().tvMatchingContent.setText(roomContent);
        topSvgaView = getViewBinding().svgaAnimation;
        searchEffectView = getViewBinding().matchingAnimation;
        tickHandler = new SearchTickHandler((ChatRoomMatchingNormalActivity) context);
        loadTopEffect();
        loadSearchEffect(searchSvgaFile);
        fillSlots();
        searchAttempts = 0;
        matchRoomId = "";
        ChatRoomManager.getInstance().closeRoomActivities();
        EventBus.getDefault().post(new UserEvent());
        pollTimer = new Timer();
        startTicking();
        startCenterAnimation();
        // Picks three distinct slots. The index is drawn from the list's current size (9, then 8,
        // then 7), and the chosen slot is removed afterwards. Odd i uses the first base URL and
        // even i the second, and each URL ends in a number from 1 to 100 followed by .jpg.
        for (int i = 0; i < 3; i++) {
            Random random = new Random();
            int index = random.nextInt(availableSlots.size());
            AvatarPosition position = availableSlots.get(index);
            StringBuilder url = new StringBuilder();
            url.append(i % 2 == 1 ? "https://static.avatar-cdn.example/image/avatar/m/" : "https://static.avatar-cdn.example/image/avatar/f/");
            url.append(new Random().nextInt(100) + 1);
            url.append(".jpg");
            addFloatingAvatar(url.toString(), position.getSizeDp(), position.getLeft(), position.getTop());
            availableSlots.remove(index);
        }
    }

    private void startCenterAnimation() {
        ImageLoader2.getInstance().loadImage(context, getViewBinding().ivClose, UserManager.getInstance().getAvatar() + "!square_mini", R.mipmap.avatar_default);
        // The cast needs the matching_center resource to inflate as a ScaleAnimation. The
        // animation runs on layoutContent while ivClose shows the user's avatar.
        ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(context, cn.lansarex.chatroommodule.R.anim.matching_center);
        getViewBinding().layoutContent.startAnimation(animation);
    }

    /**
     * The view is added to layoutRoot before its RelativeLayout params are set. Size and margins
     * are converted from dp to px. Example: slot ONE gives a 22 dp square placed 90 dp from the
     * left and 240 dp from the top.
     */
    private void addFloatingAvatar(String avatarUrl, int sizeDp, int left, int top) {
        ImageView imageView = new ImageView(context);
        getViewBinding().layoutRoot.addView(imageView);
        ImageLoader2.getInstance().loadImage(context, imageView, avatarUrl, R.mipmap.avatar_default_small);
        int dimension = DensityUtils.dp2px(context, sizeDp);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimension, dimension);
        layoutParams.setMargins(DensityUtils.dp2px(context, left), DensityUtils.dp2px(context, top), 0, 0);
        imageView.setLayoutParams(layoutParams);
        animateAvatar(imageView);
    }

    /**
     * Each cycle lasts 4000 ms. Both axes scale 1 → 1.1 → 1 while alpha goes 1 → 0 → 1, and a
     * repeat count of 1000 means 1001 runs. The start delay is 0 to 900 ms in 100 ms steps, so the
     * avatars pulse out of step.
     */
    private void animateAvatar(ImageView imageView) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.1f, 1f);
        scaleXAnimator.setDuration(4000);
        scaleXAnimator.setRepeatCount(1000);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.1f, 1f);
        scaleYAnimator.setDuration(4000);
        scaleYAnimator.setRepeatCount(1000);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.0f, 1f);
        alphaAnimator.setDuration(4000);
        alphaAnimator.setRepeatCount(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.setStartDelay(new Random().nextInt(10) * 100);
        animatorSet.start();
    }

    private void loadSearchEffect(String filename) {
        SVGAParser effectLoader = new SVGAParser(context);
        effectLoader.decodeFromAssets("matching_search.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoEntity) {
                SVGADrawable drawable = new SVGADrawable(videoEntity);
                searchEffectView.setImageDrawable(drawable);
                searchEffectView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    private void loadTopEffect() {
        String effectName = "";
        SVGAParser effectLoader = new SVGAParser(context);
        effectLoader.decodeFromAssets(effectName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoEntity) {
                SVGADrawable drawable = new SVGADrawable(videoEntity);
                topSvgaView.setImageDrawable(drawable);
                topSvgaView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * The handler raises searchAttempts right after this call, and the callbacks run later on the
     * main thread. So a callback sees the raised count: the fifth request, sent with 4, always
     * sees 5 and ends the search if it finds nothing. A non-empty id goes to checkRoom before the
     * UI switches to success, and a null body is ignored.
     */
    public void searchRoom() {
        ApiClient.getInstance().getMatch("5", searchAttempts)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<MatchModel>() {
                    @Override
                    protected void onSuccess(MatchModel data) {
                        if (data == null) return;
                        Log.d(logTag, "searchRoom" + data.matchRoomId);
                        if (!TextUtils.isEmpty(data.matchRoomId)) {
                            matchRoomId = data.matchRoomId;
                            checkFoundRoom();
                            showMatchSuccess();
                        } else if (searchAttempts == 5) {
                            showMatchFailure(context.getString(cn.lansarex.chatroommodule.R.string.matching_fail_reason1));
                        }
                    }

                    @Override
                    protected void dispatchError(int errorCode, String errorMsg) {
                        super.dispatchError(errorCode, errorMsg);
                        // Only a callback that sees the capped count reports a failure. The
                        // network check chooses between the no-network reason and the general
                        // reason.
                        if (searchAttempts == 5) {
                            if (!NetworkMonitor.getInstance().isNetworkAvailable(context)) {
                                showMatchFailure(context.getString(cn.lansarex.chatroommodule.R.string.matching_fail_reason2));
                            } else {
                                showMatchFailure(context.getString(cn.lansarex.chatroommodule.R.string.matching_fail_reason1));
                            }
                        }
                    }
                });
    }

    private void checkFoundRoom() {
        checkRoom(matchRoomId);
    }

    /**
     * An empty id returns at once. On success the returned token goes to joinRoom. A failure shows
     * reason 4 and keeps the screen open, so resumeMatching can restart the search.
     */
    private void checkRoom(String id) {
        if (TextUtils.isEmpty(id)) return;
        ApiClient.getInstance().joinRoomWithSecret(id, "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel data) {
                        if (data == null) return;
                        Log.d(logTag, "checkRoom");
                        joinRoom(data.token);
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                        Log.d(logTag, "checkRoom,onSafeFailed" + message);
                        showMatchFailure(context.getString(cn.lansarex.chatroommodule.R.string.matching_fail_reason4));
                    }
                });
    }

    /**
     * Creates or enters a room of mode 1, with an empty token when the given one is null or empty.
     * Success opens the room through ChatRoomManager and finishes this screen. A failure shows a
     * toast and the reason-4 failure state.
     */
    public void joinRoom(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("joinRoomToken", TextUtils.isEmpty(token) ? "" : token);
        params.put("roomModeId", 1);
        ApiClient.getInstance().createRoom(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ChatRoomModel>() {
                    @Override
                    protected void onSuccess(ChatRoomModel data) {
                        ChatRoomManager.getInstance().showRoom(data, false);
                        finish();
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                        ToastUtils.show(message);
                        showMatchFailure(context.getString(cn.lansarex.chatroommodule.R.string.matching_fail_reason4));
                    }
                });
    }

    private void showMatchSuccess() {
        // Stopping the timer first means no further search starts while the join requests are in
        // flight.
        stopTimer();
        getViewBinding().tvTitle.setVisibility(View.GONE);
        getViewBinding().ivAvatar.setVisibility(View.GONE);
        getViewBinding().tvDescription.setText(context.getResources().getString(cn.lansarex.chatroommodule.R.string.matching_success_des));
    }

    /**
     * Undoes showMatchFailure: the count returns to 0, and the search effect restarts if it has
     * stopped. A new Timer is made when stopTimer has cleared the old one, because scheduling on a
     * cancelled Timer throws IllegalStateException. Ticks resume after 2 s.
     */
    public void resumeMatching() {
        searchAttempts = 0;
        if (!searchEffectView.isAnimating()) {
            searchEffectView.startAnimation();
        }
        if (pollTimer == null) {
            pollTimer = new Timer();
        }
        startTicking();
        getViewBinding().tvMatchingContent.setText(roomContent);
        getViewBinding().tvTitle.setVisibility(View.GONE);
        getViewBinding().ivAvatar.setVisibility(View.VISIBLE);
        getViewBinding().tvDescription.setText(context.getResources().getString(cn.lansarex.chatroommodule.R.string.matching_des));
    }

    public void exitMatching() {
        // Runs the failure state first, with the room content as the message, so the timer and
        // effect stop before finish.
        showMatchFailure(roomContent);
        finish();
    }

    public void showMatchFailure(String message) {
        stopTimer();
        searchEffectView.pauseAnimation();
        getViewBinding().tvTitle.setVisibility(View.VISIBLE);
        getViewBinding().ivAvatar.setVisibility(View.GONE);
        getViewBinding().tvDescription.setText(context.getResources().getString(cn.lansarex.chatroommodule.R.string.matching_fail_des));
        getViewBinding().tvMatchingContent.setText(message);
    }

    /**
     * Cancelling the Timer stops future ticks, and removeCallbacksAndMessages(null) drops any
     * message 0 already posted but not yet handled. Both null checks let this run more than once.
     */
    public void stopTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (tickHandler != null) {
            tickHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When finishing, the effects stop and teardown runs now instead of waiting for the
        // lifecycle. stopTimer's null checks let the later onDestroy run it again.
        if (((AppCompatActivity) context).isFinishing()) {
            releaseEffects();
        }
    }

    private void releaseEffects() {
        getViewBinding().svgaAnimation.stopAnimation(true);
        getViewBinding().matchingAnimation.stopAnimation(true);
        onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        tickHandler = null;
    }

    /**
     * Static with a weak activity reference, so it holds neither the view model nor the activity
     * strongly. For message 0 it asks the activity's view model to search, then raises
     * searchAttempts up to 5. Once the activity is garbage collected, ticks do nothing.
     */
    private static class SearchTickHandler extends Handler {
        private final WeakReference<ChatRoomMatchingNormalActivity> activityRef;

        public SearchTickHandler(ChatRoomMatchingNormalActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatRoomMatchingNormalActivity activity = activityRef.get();
            super.handleMessage(msg);
            if (activity != null && msg.what == 0) {
                activity.getViewModel().searchRoom();
                if (searchAttempts < 5) {
                    searchAttempts++;
                }
            }
        }
    }

    /**
     * Fixed spots for floating avatars. Each gives a size, a left margin and a top margin in dp,
     * which addFloatingAvatar converts to pixels.
     */
    public enum AvatarPosition {
        ONE(22, 90, 240),
        TWO(12, 196, 185),
        THREE(21, 267, 267),
        FOUR(24, 257, 338),
        FIVE(24, 136, 374),
        SIX(18, 148, 218),
        SEVEN(20, 229, 241),
        EIGHT(18, 128, 310),
        NINE(16, 214, 391);

        private int sizeDp;
        private int left;
        private int top;

        AvatarPosition(int size, int left, int top) {
            this.sizeDp = size;
            this.left = left;
            this.top = top;
        }

        public int getSizeDp() {
            return sizeDp;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }
    }
}
