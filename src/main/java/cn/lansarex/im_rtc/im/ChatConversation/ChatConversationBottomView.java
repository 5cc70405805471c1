/*
 * Runs the chat input bar: a text box that can swap with a hold-to-talk button, plus an emoji
 * panel and a "more actions" panel that take turns filling the one more_groups container. Flags
 * isShowVoice, isShowFaceView and isShowMoreAction record which mode is up, and the show and hide
 * methods keep them in step with the container's visibility and with the listener's icon
 * callbacks. Typed text is sent from the send button, voice clips are sent from the AudioPlayer
 * completion callback after the press ends, and random greetings come from the server or, failing
 * that, from a local string array. Each panel is opened 100 ms after the keyboard is asked to
 * hide, and the keyboard is shown again when a panel closes by its own button.
 */
package cn.lansarex.im_rtc.im.ChatConversation;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.commlib.model.RandomMsgModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.im_rtc.R;
import cn.lansarex.chat.im.emoji.Face;
import cn.lansarex.chat.im.emoji.FaceFragment;
import cn.lansarex.chat.im.emoji.FaceManager;
import cn.lansarex.commlib.model.chat.ChatMessageInfo2;
import cn.lansarex.commlib.utils.AudioPlayer;
import cn.lansarex.commlib.utils.chat.MessageInfoUtil;
import cn.lansarex.im_rtc.utils.PermissionUtils;
import cn.lansarex.commlib.ui.FillCircularProgressView;
import cn.lansarex.chat.widget.TIMMentionEditText;
import cn.lansarex.im_rtc.widget.inputLayout.InputMoreFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The view is its own listener for clicks, touches, text changes, emoji picks, more-panel actions
 * and progress events, so all routing goes through the methods below.
 */
public class ChatConversationBottomView extends LinearLayout implements View.OnClickListener, View.OnTouchListener, TextWatcher,
        FaceFragment.FaceSelectListener, InputMoreFragment.InputMoreListener, FillCircularProgressView.ProgressFinishListener {

    private static final String TAG = "ChatConversationBottomView";
    /**
     * Codes passed to listener.stopAbnormally: too short means the recorded duration was under
     * 1000 ms, and failed means the recorder reported failure or a zero duration.
     */
    private static final int RECORD_TOO_SHORT = 0x4;
    private static final int RECORD_FAILED = 0x5;
    private ImageView voice_input_switch;
    private TIMMentionEditText chat_message_input;
    private Button chat_voice_input;
    private ImageView face_btn;
    private ImageView more_btn;
    private ImageView giftBtn;
    private FrameLayout more_groups;
    private Button send_btn;

    private Context context;
    private ChatConversationBottomListener listener;
    private boolean isShowFaceView;
    private boolean isShowMoreAction;
    private boolean isShowVoice;
    private boolean isShowLinkMicIcon;
    public boolean isSoftShow;
    boolean isHideAllView;
    /**
     * Y of the ACTION_DOWN that began recording; later events compare against it to detect an
     * upward slide of more than 100 px, which cancels.
     */
    private float mStartRecordY;
    private boolean mAudioCancel;//录音是否取消
    private boolean hasRecordPermission;//录音是否有权限
    /**
     * Despite its name, this is a per-press guard: it is set when a permission request is made
     * during a press and cleared on any ACTION_UP, so each press asks at most once.
     */
    private boolean refuseRecordPermission;//拒绝录音权限
    /**
     * Last seen line count of the input box; a change makes afterTextChanged call onInputAreaClick
     * so the host can relayout.
     */
    private int mLastMsgLineCount;

    private Map<String, String> atUserInfoMap = new HashMap<>(); // 缓存@昵称和id

    /**
     * Callbacks the host screen supplies; every call here is guarded by a null check on listener,
     * so the bar works with no host set, only without effect.
     */
    public interface ChatConversationBottomListener {
        void inputViewSendMessage(ChatMessageInfo2 message);

        void onInputAreaClick();

        void messageToBottom();

        void isShowMoreAction(boolean show);

        /**
         * Called with false when a panel opens and true when it closes, so the host can hide its
         * own shortcut icons while the panel covers them.
         */
        void isShowHiIcon(boolean show);

        void isShowLinkMicIcon(boolean show);

        void startRecording();

        void stopRecording();

        void stopAbnormally(int what);

        void cancelRecording();

        void startSendPhoto();

        void startCapture();

        void startLinkMic();

        void clickGiftBtn();
    }

    public ChatConversationBottomView(Context context) {
        super(context);
        init(context);
    }

    public ChatConversationBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatConversationBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The fast-message array must be loaded here, before any random message is requested, because
     * getRandomMsgFromLocal draws from randomMessageList.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.im_chat_input_layout, this);
        initView();
        String[] fastMessage = context.getResources().getStringArray(R.array.conversation_chat_fast_message);
        randomMessageList = new ArrayList<>();
        randomMessageList.addAll(Arrays.asList(fastMessage));
    }

    private List<String> randomMessageList;

    /**
     * The text box and the voice button both route to onTouch; the four buttons route to onClick.
     */
    private void initView() {
        voice_input_switch = findViewById(R.id.voice_input_switch);
        chat_message_input = findViewById(R.id.chat_message_input);
        chat_voice_input = findViewById(R.id.chat_voice_input);
        face_btn = findViewById(R.id.face_btn);
        send_btn = findViewById(R.id.send_btn);
        more_groups = findViewById(R.id.more_groups);
        more_btn = findViewById(R.id.more_btn);
        giftBtn = findViewById(R.id.gift_btn);

        voice_input_switch.setOnClickListener(this);
        face_btn.setOnClickListener(this);
        send_btn.setOnClickListener(this);
        more_btn.setOnClickListener(this);
        giftBtn.setOnClickListener(this);
        chat_message_input.addTextChangedListener(this);
        chat_message_input.setOnTouchListener(this);
        chat_voice_input.setOnTouchListener(this);
    }

    @Override
    public void onClick(View view) {
        // Toggles between voice and text mode; the views are updated from the old flag value, and
        // the flag is flipped last. Entering voice mode also hides the keyboard and both panels,
        // while leaving it does not bring the keyboard back.
        if (view.getId() == R.id.voice_input_switch) {//语音与文本切换
            if (isShowVoice) {
                voice_input_switch.setImageDrawable(context.getResources().getDrawable(R.mipmap.im_conversation_chat_yuyin));
                chat_message_input.setVisibility(VISIBLE);
                chat_voice_input.setVisibility(GONE);
            } else {
                voice_input_switch.setImageDrawable(context.getResources().getDrawable(R.mipmap.im_conversation_chat_jianpan));
                chat_message_input.setVisibility(GONE);
                chat_voice_input.setVisibility(VISIBLE);
                hideAllView();
            }
            isShowVoice = !isShowVoice;
        } else if (view.getId() == R.id.face_btn) {
            // A second tap on the emoji button closes the panel and returns to the keyboard; a
            // first tap forces text mode, since emoji go into the text box.
            if (isShowFaceView) {
                hideFaceView();
                showSoftInput();
            } else {
                isShowVoice = false;
                voice_input_switch.setImageDrawable(context.getResources().getDrawable(R.mipmap.im_conversation_chat_yuyin));
                chat_message_input.setVisibility(VISIBLE);
                chat_voice_input.setVisibility(GONE);
                hideSoftInput();
                // The panel is posted on a main-thread Handler after 100 ms, so it opens after the
                // hide-keyboard request rather than in the same pass.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFaceView();
                    }
                }, 100);
            }
        } else if (view.getId() == R.id.more_btn) {
            // The emoji panel shares more_groups with the more panel, so it is closed first, or
            // its state flags would stay set while the more panel replaces it.
            if (isShowFaceView) {
                face_btn.setImageDrawable(context.getResources().getDrawable(R.mipmap.im_conversation_chat_biaoqing));
                hideFaceView();
            }
            if (isShowMoreAction) {
                hideMoreActionView();
                showSoftInput();
            } else {
                hideSoftInput();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showMoreActionView();
                    }
                }, 100);
            }
        } else if (view.getId() == R.id.send_btn) {
            // updateAtUserList also empties the mention cache. The message holds only the trimmed
            // text; because afterTextChanged shows this button only for non-blank text, a blank
            // message is not normally sent.
            List<String> atUserList = updateAtUserList(chat_message_input.getMentionList(true));
            ChatMessageInfo2 message;
            if (atUserList != null && !atUserList.isEmpty()) {
                message = MessageInfoUtil.buildTextMessage(chat_message_input.getText().toString().trim());
            } else {
                message = MessageInfoUtil.buildTextMessage(chat_message_input.getText().toString().trim());
            }
            if (null != listener) {
                listener.inputViewSendMessage(message);
            }
            // Clearing the box fires afterTextChanged, which hides the send button and shows the
            // more button again.
            chat_message_input.setText("");
        } else if (view.getId() == R.id.gift_btn) {
            if (null != listener) {
                listener.clickGiftBtn();
            }
        }
    }

    /**
     * The flag is only read when a new InputMoreFragment is built, so a change takes effect the
     * next time the more panel opens.
     */
    public void setShowLinkMicIcon(boolean showLinkMicIcon) {
        isShowLinkMicIcon = showLinkMicIcon;
    }

    /**
     * Fetches random messages on a new thread and handles the result on the main thread. The first
     * item of a non-empty list is sent, so a reply of ["a", "b"] sends "a"; a null or empty list,
     * or a failed call, falls back to a random local message.
     */
    public void senRandomMessage(int sex, int page, int count) {
        CheeseRepository.getInstance().getRandomMsg(sex, page, count).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CheeseBaseObserver<RandomMsgModel>() {
                    @Override
                    protected void onSuccess(RandomMsgModel o) {
                        if (null != o && null != o.getData() && o.getData().size() > 0) {
                            ChatMessageInfo2 message = MessageInfoUtil.buildTextMessage(o.getData().get(0));
                            if (null != listener) {
                                listener.inputViewSendMessage(message);
                            }
                        } else {
                            getRandomMsgFromLocal();
                        }

                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        getRandomMsgFromLocal();
                    }
                });
    }

    /**
     * Sends one message picked uniformly from the fast-message array. The array must not be empty,
     * since Random.nextInt(0) throws IllegalArgumentException.
     */
    private void getRandomMsgFromLocal() {
        Random random = new Random();
        ChatMessageInfo2 message = MessageInfoUtil.buildTextMessage(randomMessageList.get(random.nextInt(randomMessageList.size())));
        if (null != listener) {
            listener.inputViewSendMessage(message);
        }
    }

    /**
     * Maps mention ids to cached values, skipping ids with no entry: ids [u1, u2] with cache {u1:
     * A} give [A]. A null or empty id list returns null and leaves the cache intact; otherwise the
     * cache is cleared after the lookup.
     */
    private List<String> updateAtUserList(List<String> userIds) {
        if (userIds == null || userIds.isEmpty()) {
            return null;
        }
        List<String> atUsers = new ArrayList<>();
        for (String id : userIds) {
            if (atUserInfoMap.containsKey(id)) {
                atUsers.add(atUserInfoMap.get(id));
            }
        }
        atUserInfoMap.clear();
        return atUsers;
    }

    /**
     * The new FaceFragment replaces the more_groups content only when the context is an
     * AppCompatActivity. Otherwise the container is shown with whatever it held before.
     * commitAllowingStateLoss lets the commit go through even after the activity has saved its
     * state, where commit() would throw.
     */
    private void showFaceView() {
        if (isShowMoreAction) {
            hideMoreActionView();
        }
        isHideAllView = false;
        isShowFaceView = true;
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            final FaceFragment faceFragment = FaceFragment.newInstance(this);
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.more_groups, faceFragment)
                    .commitAllowingStateLoss();
        }
        face_btn.setImageDrawable(context.getResources().getDrawable(R.mipmap.im_conversation_chat_jianpan));
        more_groups.setVisibility(VISIBLE);
        if (null != listener) {
            listener.isShowHiIcon(false);
            listener.isShowLinkMicIcon(false);
            listener.messageToBottom();
        }
    }

    /**
     * Reports the host icons as visible and resets the emoji icon even when the panel was not
     * open, because hideAllView and onTouch call this without checking isShowFaceView.
     */
    private void hideFaceView() {
        if (null != listener) {
            listener.isShowHiIcon(true);
            listener.isShowLinkMicIcon(true);
        }
        isShowFaceView = false;
        face_btn.setImageDrawable(context.getResources().getDrawable(R.mipmap.im_conversation_chat_biaoqing));
        more_groups.setVisibility(GONE);
    }

    /**
     * The link-mic flag is set on the fragment before the transaction, so the panel is built with
     * the current choice.
     */
    private void showMoreActionView() {
        isShowMoreAction = true;
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            InputMoreFragment inputMoreFragment = InputMoreFragment.newInstance(this);
            inputMoreFragment.isShowLinkMicIcon(isShowLinkMicIcon);
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.more_groups, inputMoreFragment)
                    .commitAllowingStateLoss();
        }
        more_groups.setVisibility(VISIBLE);

        if (null != listener) {
            listener.isShowMoreAction(true);
            listener.isShowHiIcon(false);
            listener.isShowLinkMicIcon(false);
            listener.messageToBottom();
        }
    }

    /**
     * Hiding more_groups also hides the emoji panel's content, since both live in that container;
     * only this method's flag and callbacks are specific to the more panel.
     */
    public void hideMoreActionView() {
        isShowMoreAction = false;
        more_groups.setVisibility(GONE);
        if (null != listener) {
            listener.isShowMoreAction(false);
            listener.isShowHiIcon(true);
            listener.isShowLinkMicIcon(true);
        }
    }

    /**
     * Closes the panel container, resets both icons, focuses the text box, then asks the input
     * method to show the keyboard. The host scrolls to bottom at once and gets onInputAreaClick
     * 200 ms later, after the keyboard has started to open.
     */
    private void showSoftInput() {
        isHideAllView = false;
        more_groups.setVisibility(GONE);
        voice_input_switch.setImageResource(R.mipmap.im_conversation_chat_yuyin);
        face_btn.setImageResource(R.mipmap.im_conversation_chat_biaoqing);
        chat_message_input.requestFocus();
        requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(chat_message_input, 0);
        if (null != listener) {
            listener.messageToBottom();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onInputAreaClick();
                }
            }, 200);
        }
    }

    /**
     * The keyboard is dismissed through the text box's window token, and focus is dropped so the
     * cursor stops showing.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(chat_message_input.getWindowToken(), 0);
        chat_message_input.clearFocus();
    }

    /**
     * Each hide step notifies the listener in turn, so the host gets isShowHiIcon(true) and
     * isShowLinkMicIcon(true) twice, from both panels.
     */
    public void hideAllView() {
        hideSoftInput();
        hideMoreActionView();
        hideFaceView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mInputContent = s.toString();
    }

    private String mInputContent;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Blank text after trimming shows the more button; any other text shows send. For example, "
     * " counts as blank. Line-count changes are only tracked while the text is non-blank.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable.toString().trim())) {
            send_btn.setVisibility(GONE);
            more_btn.setVisibility(VISIBLE);
        } else {
            send_btn.setVisibility(VISIBLE);
            more_btn.setVisibility(GONE);

            if (chat_message_input.getLineCount() != mLastMsgLineCount) {
                mLastMsgLineCount = chat_message_input.getLineCount();
                if (null != listener) {
                    listener.onInputAreaClick();
                }
            }

        }
    }

    /**
     * Any ACTION_UP lifts the per-press permission guard. Returning false leaves the event
     * unconsumed, so the text box and button keep their normal touch handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            refuseRecordPermission = false;
        }
        if (v.getId() == R.id.chat_voice_input) {
            String[] permissionArray = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            if (hasRecordPermission) {
                startRecording(event);
            } else if (!refuseRecordPermission) {
                // 每次按下只请求一次权限，抬起后才允许再次请求
                refuseRecordPermission = true;
                PermissionUtils.checkPermission(getContext(), new PermissionUtils.PermissionListener() {
                    @Override
                    public void isAcceptPermission(boolean isPermission) {
                        if (isPermission) {
                            hasRecordPermission = true;
                        } else {
                            hasRecordPermission = false;
                            ToastUtils.showToast(getContext(), "语音权限被拒绝，请去权限界面打开");
                        }
                    }
                }, permissionArray);
                // Recording starts on this same event only if the permission callback has already
                // set hasRecordPermission by the time checkPermission returns; otherwise the user
                // must press again.
                if (hasRecordPermission) {
                    startRecording(event);
                }
            }
        } else if (v.getId() == R.id.chat_message_input) {
            // Runs for every touch event on the text box, not just the down event: it closes both
            // panels and shows the keyboard.
            hideMoreActionView();
            hideFaceView();
            showSoftInput();
        }
        return false;
    }

    /**
     * Reaching here means permission is granted, so both flags are set to match. The press is
     * split by action: down starts recording, move checks for a cancel slide, and up or cancel
     * ends recording.
     */
    private void startRecording(MotionEvent event) {
        hasRecordPermission = true;
        refuseRecordPermission = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mAudioCancel = false;
                mStartRecordY = event.getY();
                if (null != listener) {
                    listener.startRecording();
                }
                chat_voice_input.setText("松开结束");
                // The completion callback decides the outcome in order: failure or zero duration,
                // then a cancelled recording, then under 1000 ms, then success. Only the success
                // case builds a voice message from the recorder's path and duration.
                AudioPlayer.getInstance().start(getContext(), new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(boolean success) {
                        final int duration = AudioPlayer.getInstance().getDuration();
                        if (!success || duration == 0) {
                            if (null != listener) {
                                listener.stopAbnormally(RECORD_FAILED);
                            }
                            return;
                        }
                        if (mAudioCancel) {
                            if (null != listener) {
                                listener.cancelRecording();
                            }
                        } else if (duration < 1000) {
                            if (null != listener) {
                                listener.stopAbnormally(RECORD_TOO_SHORT);
                            }
                        } else {
                            if (null != listener) {
                                listener.stopRecording();
                            }
                            if (null != listener && success) {
                                ChatMessageInfo2 message = MessageInfoUtil.buildSoundMessage(AudioPlayer.getInstance().getPath(), duration);
                                listener.inputViewSendMessage(message);
                            }
                        }
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                // An upward move of more than 100 px cancels. For example, a start at y 400 and a
                // move to y 250 gives -150, which cancels. Sliding back within range calls
                // startRecording again, but only if the recording had been cancelled.
                if (moveY - mStartRecordY < -100) {
                    mAudioCancel = true;
                    if (null != listener) {
                        listener.cancelRecording();
                    }
                } else {
                    if (mAudioCancel && null != listener) {
                        listener.startRecording();
                    }
                    mAudioCancel = false;
                }
                chat_voice_input.setText("松开结束");
                break;
            // The final position decides mAudioCancel before AudioPlayer.stop, so the completion
            // callback sees the settled cancel choice when it runs.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                refuseRecordPermission = false;
                moveY = event.getY();
                if (moveY - mStartRecordY < -100) {
                    mAudioCancel = true;
                } else {
                    mAudioCancel = false;
                }
                if (null != listener) {
                    listener.stopRecording();
                }
                AudioPlayer.getInstance().stop();
                chat_voice_input.setText("按住说话");
                break;
            default:
                break;
        }
    }

    public void setChatConversationBottomListener(ChatConversationBottomListener listener) {
        this.listener = listener;
    }

    /**
     * Always false, so child views receive every touch and the bar never takes over a gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Deletes the character before the cursor. If that character is ']', the code scans back to
     * the nearest '[' and deletes the whole bracketed token when FaceManager knows it. For
     * example, with "hi[smile]" and the cursor at 9, '[' is found at 2 and indexes 2 to 9 are
     * removed, leaving "hi". An unknown token loses only its ']'. A cursor at 0 does nothing.
     */
    @Override
    public void onDeleteClick() {
        int index = chat_message_input.getSelectionStart();
        Editable editable = chat_message_input.getText();
        if (index <= 0) {
            return;
        }
        boolean isDelete = false;
        if (editable.charAt(index - 1) == ']') {
            int i;
            for (i = index - 2; i >= 0; i--) {
                if (editable.charAt(i) == '[') {
                    if (FaceManager.hasBitmap(editable.subSequence(i, index).toString())) {
                        editable.delete(i, index);// 删除表情
                        isDelete = true;
                    }
                    break;
                }
            }
        }
        if (!isDelete) {
            editable.delete(index - 1, index);
        }
    }

    @Override
    public void onFaceClick(Face emoji) {
        int index = chat_message_input.getText().length();
        Editable editable = chat_message_input.getText();
        editable.insert(index, emoji.getFilter());
        FaceManager.setTextWithFaces(getContext(), chat_message_input, editable.toString(), true);
    }

    /**
     * This method and the next two only forward actions from the more panel to the host listener.
     */
    @Override
    public void startSendPhoto() {
        if (null != listener) {
            listener.startSendPhoto();
        }
    }

    @Override
    public void startCapture() {
        if (null != listener) {
            listener.startCapture();
        }
    }

    @Override
    public void startLinkMic() {
        if (null != listener) {
            listener.startLinkMic();
        }
    }

    @Override
    public void progressViewClickFinish() {

    }
}
