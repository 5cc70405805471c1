/*
 * Runs a matching screen that plays an SVGA effect, runs a profile check, then polls the server
 * for a room match and joins the room it is given. initView resets the shared static match state,
 * builds MatchPollHandler and starts the effect. When the effect decodes, startEffectLoop passes
 * the handler to the profile checker, and the checker's completion calls scheduleMatchPoll. Each
 * poll is a message 100 on MatchPollHandler that calls pollMatch. A room id leads to joinRoom,
 * errors retry up to a limit, and cancelMatching sets matchCancelled so that late responses are
 * dropped.
 */
package cn.lansarex.chatroommodule.viewModels;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGADrawable;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.chatroommodule.databinding.ActivityChatRoomMatchingMasqueradeBinding;
import cn.lansarex.chatroommodule.views.ChatRoomMatchingMasqueradeActivity;
import cn.lansarex.commlib.R;
import cn.lansarex.commlib.manager.ChatRoomManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.MatchModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.ProfileCompletenessChecker;
import cn.lansarex.commlib.utils.ImageLoader2;
import cn.lansarex.effectlib.views.DynamicImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 匹配变装房间
 */
public class ChatRoomMatchingMasqueradeVM extends BaseMatchingRoomVM<ActivityChatRoomMatchingMasqueradeBinding> {
    /**
     * Static, so every instance shares it, and initView resets it to 0. It is sent to
     * getMatchByType and also counts failed polls: errors raise it to 1, 2, then 3, and at 3 the
     * screen closes, so at most three requests go out when each one fails.
     */
    public static int matchRetryCount;
    public static String matchRoomId;
    SpannableString styledHint;

    private final String svgaFileName = "match_masquerade.svga";
    private MatchPollHandler pollHandler;
    private DynamicImageView effectView;
    private String roomContent;
    /**
     * Set only by cancelMatching. pollMatch and both of its callbacks check it, so a response that
     * arrives after a cancel neither joins a room nor schedules a retry.
     */
    private boolean matchCancelled;
    /**
     * Taken when the view model is constructed, and cancelMatching measures the elapsed time from
     * it.
     */
    private Long startTimeMillis = System.currentTimeMillis();

    private ProfileCompletenessChecker animHelper;

    @Override
    public void initView() {
        super.initView();
        applyHintStyle();

        ImageLoader2.getInstance().loadImage(context, getViewBinding().ivCenterAvatar, UserManager.getInstance().getAvatar() + "!square_mini", R.mipmap.avatar_default);

        // The cast needs this view model to be bound to ChatRoomMatchingMasqueradeActivity. A
        // missing "content" extra gives null, which leaves matchingDes showing no text.
        Intent intent = ((ChatRoomMatchingMasqueradeActivity) context).getIntent();
        matchRetryCount = 0;
        matchRoomId = "";
        roomContent = intent.getStringExtra("content");
        getViewBinding().matchingDes.setText(roomContent);
        effectView = getViewBinding().matchingAnimation;

        // The handler must exist before the effect finishes decoding, because startEffectLoop
        // passes it to the profile checker. Its messages are handled on the Looper of the thread
        // that runs initView.
        pollHandler = new MatchPollHandler((ChatRoomMatchingMasqueradeActivity) context);

        playMatchingEffect(svgaFileName);

        ChatRoomManager.getInstance().closeRoomActivities();
    }

    /**
     * Styles the education_dialog string. Characters 0 to 2 get the color_9726F7 colour, character
     * 0 is sized 55 px and character 2 is sized 40 px, since AbsoluteSizeSpan's int constructor
     * takes pixels. The string needs at least three characters or setSpan throws.
     */
    private void applyHintStyle() {
        styledHint = new SpannableString(context.getResources().getString(cn.lansarex.chatroommodule.R.string.education_dialog));
        styledHint.setSpan(new ForegroundColorSpan(context.getResources().getColor(cn.lansarex.chatroommodule.R.color.color_9726F7)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledHint.setSpan(new AbsoluteSizeSpan(55), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledHint.setSpan(new AbsoluteSizeSpan(40), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void scheduleMatchPoll() {
        super.scheduleMatchPoll();
        if (pollHandler != null) {
            pollHandler.sendEmptyMessageDelayed(100, 3 * 1000);
        }
    }

    /**
     * Creates or enters a room of mode 7 with source 2. It passes the match token, or an empty
     * string when the token is null or empty. The request runs on the IO scheduler and the
     * callbacks run on the main thread, so they can update views. Success opens the room through
     * ChatRoomManager, an error shows a toast, and both close this screen.
     */
    public void joinRoom(String token) {
        EventParams params = new EventParams();
        params.put("Roomentrance", "");
        Tracker.eventWithParams("", params);
        Map<String, Object> params2 = new HashMap<>();
        params2.put("joinRoomToken", TextUtils.isEmpty(token) ? "" : token);
        params2.put("roomModeId", 7);
        params2.put("source", 2);
        ApiClient.getInstance().createRoom(params2)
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
                        finish();
                    }
                });
    }

    private void playMatchingEffect(String fileName) {
        SVGAParser parser = new SVGAParser(context);

        parser.decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                effectView.setVisibility(View.VISIBLE);
                SVGADrawable drawable = new SVGADrawable(videoItem);
                effectView.setImageDrawable(drawable);
                effectView.startAnimation();
                startEffectLoop();
            }

            @Override
            public void onError() {
            }
        });
    }

    // Runs the profile check; polling for a match starts once it completes
    private void startEffectLoop() {
        animHelper = new ProfileCompletenessChecker();
        // navigateTo forwards the checker's destination and first-time flag to the base navigate
        // with an empty last argument. onComplete is this class's only call to scheduleMatchPoll.
        animHelper.checkProfileAndNavigate(pollHandler, new ProfileCompletenessChecker.Navigator() {
            @Override
            public void onComplete() {
                scheduleMatchPoll();
            }

            @Override
            public void navigateTo(String destination, boolean isFirstTime) {
                navigate((ChatRoomMatchingMasqueradeActivity) context, destination, isFirstTime, "");
            }
        });
    }

    /**
     * A response with a non-empty room id stores the id, switches the UI to success and joins with
     * the response token. A successful response without an id changes nothing. Errors go to
     * dispatchError, which retries or closes the screen.
     */
    private void pollMatch() {
        if (matchCancelled) {
            return;
        }
        ApiClient.getInstance().getMatchByType(matchRetryCount)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<MatchModel>() {
                    @Override
                    protected void onSuccess(MatchModel data) {
                        // Checked again because cancelMatching can run while the request is in
                        // flight.
                        if (matchCancelled) {
                            return;
                        }
                        if (data != null && !TextUtils.isEmpty(data.matchRoomId)) {
                            EventParams params = new EventParams();
                            params.put("Getintostate", "");
                            params.put("Matchingstate", "");
                            params.put("Matchingmode", "");
                            Tracker.eventWithParams("", params);
                            matchRoomId = data.matchRoomId;
                            showMatchSuccess();
                            joinRoom(data.token);
                        }
                    }

                    @Override
                    protected void dispatchError(int errorCode, String errorMsg) {
                        super.dispatchError(errorCode, errorMsg);
                        if (matchCancelled) {
                            return;
                        }
                        matchRetryCount++;
                        // Trace: the first error takes the count from 0 to 1 and the second from 1
                        // to 2, each retrying after 1 s. The third error brings it to 3 and the
                        // screen finishes.
                        if (matchRetryCount < 3) {
                            pollHandler.sendEmptyMessageDelayed(100, 1000);
                        } else {
                            EventParams params = new EventParams();
                            params.put("Getintostate", "");
                            params.put("Matchingstate", "");
                            params.put("Matchingmode", "");
                            Tracker.eventWithParams("", params);
                            finish();
                        }
                    }
                });
    }

    private void showMatchSuccess() {
        getViewBinding().ivCenterAvatar.setVisibility(View.GONE);
        getViewBinding().tvMatchingContent.setText(context.getResources().getString(cn.lansarex.chatroommodule.R.string.matching_success_des));
    }

    public void cancelMatching() {
        EventParams params = new EventParams();
        // Integer division gives whole seconds, so 7,500 ms becomes "7".
        params.put("Matchingtime", ((System.currentTimeMillis() - startTimeMillis) / 1000) + "");
        Tracker.eventWithParams("", params);

        matchCancelled = true;
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (((AppCompatActivity) context).isFinishing()) {
            pauseEffect();
        }
    }

    private void pauseEffect() {
        getViewBinding().matchingAnimation.stopAnimation(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every queued message and callback, so no poll fires after teardown.
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
        pollHandler = null;
        animHelper = null;
    }

    /**
     * An inner class, so it holds this view model, while it holds the activity only weakly. Only
     * message 100 triggers pollMatch, and the message does nothing once the activity has been
     * garbage collected.
     */
    private class MatchPollHandler extends Handler {
        private final WeakReference<ChatRoomMatchingMasqueradeActivity> activityRef;

        public MatchPollHandler(ChatRoomMatchingMasqueradeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatRoomMatchingMasqueradeActivity activity = activityRef.get();
            super.handleMessage(msg);
            if (activity != null && msg.what == 100) {
                pollMatch();
            }
        }
    }
}
