/*
 * Gift banner that shows sender name, avatar, target name, gift icon and count, then pops the gift
 * icon and hides itself after a delay. showEffect records the session, bubble limit and target,
 * then binds the entity to the views either with the show animation or at once; both routes end in
 * onEnd. onEnd counts the show, and while the count is within the limit it plays the icon bubble
 * and tells the listener onShown. It then schedules AutoHideTask, whose run goes through
 * hideWithAnimation and then dismissFinal. The listener hears onShown, onCancelled and
 * onDismissed, each carrying the tag from bindTarget.
 */
package cn.lansarex.effectlib.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lansarex.commlib.utils.ImageLoader2;
import cn.lansarex.effectlib.R;
import cn.lansarex.effectlib.animation.AnimatorUtils;
import cn.lansarex.effectlib.model.EffectEntity;
import cn.lansarex.effectlib.thread.SoftRefTask;

public class EffectMultiView extends LinearLayout
        implements EffectMultiTextView.AnimationEndListener {

    public interface EffectActionListener {
        void onShown(String targetId, String iconUrl, String multiGrantSession);

        void onDismissed(String multiGrantSession);

        void onCancelled(String cancelledSession, String retainSession);
    }


    private TextView nameText;
    private ImageView avatarImage;
    private TextView contentText;
    private ImageView giftIcon;
    private EffectCountTextView countText;
    private EffectMultiTextView multiText;

    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * One task per view; schedule replaces any pending hide, so at most one auto-hide is queued.
     */
    private final AutoHideTask hideTask = new AutoHideTask(this);

    private EffectActionListener listener;
    private AnimatorSet bubbleAnimator;

    private String sessionId;
    private String tag;
    private String targetId;
    private String effectImage;

    /**
     * maxCount is the bubble limit; showCount counts onEnd calls since the last showEffect.
     */
    private int maxCount;
    private int showCount;
    /**
     * Set false after the first bubble and never set back in this class, so only the first bubble
     * in this view's life waits 3000 ms.
     */
    private boolean firstPlay = true;
    private boolean bound;
    private boolean multiVisible;
    /**
     * true: hides play the hide animation before dismissing; false: dismissal happens without
     * animation.
     */
    private boolean useHideAnimation;


    public EffectMultiView(Context context) {
        this(context, null);
    }

    public EffectMultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.effect_view_multi_container, this, true);
        nameText = findViewById(R.id.tv_send_name);
        avatarImage = findViewById(R.id.iv_send_avatar);
        giftIcon = findViewById(R.id.iv_grant_icon);
        contentText = findViewById(R.id.tv_grant_content);
        countText = findViewById(R.id.tv_grant_count);
        multiText = findViewById(R.id.tv_grant_multi);
        // The gift icon starts transparent; the bubble animation fades it in.
        fadeOut(giftIcon);
    }

    /**
     * 绑定
     */
    public void bindTarget(String tag, boolean useMultiIcon,
                           EffectActionListener actionListener) {
        this.tag = tag;
        this.multiVisible = useMultiIcon;
        this.listener = actionListener;
        multiText.setVisibility(useMultiIcon ? VISIBLE : GONE);
    }

    public void showEffect(EffectEntity effectEntity, String session, int multiMax,
                           boolean immediate, boolean hideUseAnim) {

        showCount = 0;
        sessionId = session;
        maxCount = multiMax;
        targetId = effectEntity.getTargetId();
        effectImage = effectEntity.getEffectImg();
        useHideAnimation = hideUseAnim;

        // immediate plays the show animation, whose end calls onEnd. Otherwise the view is bound
        // and shown without animation and onEnd is called directly. Both routes are posted to the
        // view's queue.
        if (immediate) {
            postShow(effectEntity);
        } else {
            playShowAnimation(effectEntity);
        }

    }

    public void updateMaxCount(String session, int maxCount) {
        // Ignored unless a session is showing and it matches, so a late update for an older
        // session cannot change the current limit.
        if (isBound() && TextUtils.equals(session, sessionId)) {
            this.maxCount = maxCount;
        }
    }

    protected boolean isBound() {
        return bound;
    }

    public void playShowAnimation(final EffectEntity data) {
        post(new Runnable() {
            @Override
            public void run() {
                setupToView(data);
                setVisibility(VISIBLE);
                onEnd();
            }
        });
    }

    public void postShow(final EffectEntity data) {
        post(new Runnable() {
            @Override
            public void run() {
                showNow(data);
            }
        });
    }

    /**
     * true ends the session at once; false goes through hideWithAnimation, which first reports the
     * cancellation.
     */
    public void setDismissed(boolean finished) {
        if (finished) {
            dismissFinal();
        } else {
            hideWithAnimation();
        }

    }

    public void showNow(EffectEntity data) {
        setupToView(data);
        showWithAnimation();

    }

    protected void setupToView(EffectEntity data) {
        // bound marks a live session for updateMaxCount, and every hide path clears it.
        bound = true;
        multiText.setText("");
        nameText.setText(data.getUserName());
        contentText.setText(data.getTargetName());
        // An exception here, such as a count with a non-digit character, skips the remaining image
        // loads but leaves the texts set.
        try {
            countText.setCountTextView(data.getCount());
            // The back image is preferred and the effect image is the fallback, with a default
            // gift placeholder while loading.
            if (!TextUtils.isEmpty(data.getBackImg())) {
                ImageLoader2.getInstance().loadImageWithPlaceholder(getContext(), data.getBackImg(), giftIcon, R.mipmap.effect_ic_def_gift);
            } else {
                ImageLoader2.getInstance().loadImageWithPlaceholder(getContext(), data.getEffectImg(), giftIcon, R.mipmap.effect_ic_def_gift);
            }
            // A fixed style query is appended to the avatar URL.
            ImageLoader2.getInstance().loadImage(getContext(), data.getUserImg() + "?x-oss-process=style/head-smaller",
                    avatarImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void incrementShowCount() {
        ++showCount;
    }

    protected boolean hasShowsLeft() {
        return showCount <= maxCount;
    }

    public void showWithAnimation() {
        // The show animation's listener calls onEnd when it finishes, which drives the bubble and
        // the auto-hide.
        startAnimation(getShowAnimation());
        setVisibility(VISIBLE);
    }

    public void hideWithAnimation() {
        // bound is cleared first, then onCancelled gets the session id and the tag. After that
        // comes either the hide animation, whose end calls setDismissed(true), or an immediate
        // dismissFinal.
        bound = false;
        if (null != listener) {
            listener.onCancelled(sessionId, tag);
        }
        if (useHideAnimation) {
            startAnimation(getHideAnimation());
        } else {
            setDismissed(true);
        }
    }

    public void dismissFinal() {
        // The view is made INVISIBLE here only when a hide animation was used; without one,
        // visibility is left as it is.
        if (useHideAnimation) {
            setVisibility(INVISIBLE);
        }
        bound = false;
        sessionId = null;
        if (null != listener) {
            listener.onDismissed(tag);
        }
    }

    /**
     * Unlike the other paths, this plays no animation, sends no onCancelled, and hides the view
     * unconditionally.
     */
    public void hideInstantly() {
        setVisibility(INVISIBLE);
        bound = false;
        sessionId = null;
        if (null != listener) {
            listener.onDismissed(tag);
        }
    }


    @Override
    public void onEnd() {
        incrementShowCount();
        // Example: with maxCount 3, the first onEnd gives showCount 1, so the bubble plays. The
        // hide is then due in 3000 ms on the view's first bubble and 600 ms on later ones. With
        // maxCount 0, 1 > 0, so no bubble plays and the hide is due in 3000 ms.
        if (hasShowsLeft()) {
            playBubbleAnimation(giftIcon);
            if (firstPlay) {
                firstPlay = false;
                hideTask.schedule(3000);
            } else {
                hideTask.schedule(600);
            }
        } else {
            hideTask.schedule(3000);
        }
    }


    protected Animation getShowAnimation() {
        // Loaded once and reused; the listener is attached only at creation.
        if (null == showAnimation) {
            showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim
                    .effect_anim_default_gift_show);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Makes the view visible when the animation starts, for example after an
                    // earlier dismissal left it INVISIBLE.
                    if (getVisibility() != VISIBLE) {
                        setVisibility(VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return showAnimation;
    }

    private void playBubbleAnimation(View view) {
        // Built once on first use and restarted on later calls; both chains target the same gift
        // icon.
        if (null == bubbleAnimator) {


            ObjectAnimator alphaAnimator = AnimatorUtils.createAnimator(view, 200,
                    AnimatorUtils.alphaHolder(0f, 1f));

            ObjectAnimator bubbleShowAnimator =
                    AnimatorUtils.createAnimator(view, 400,
                            AnimatorUtils.alphaHolder(1f, 1f));


            ObjectAnimator bubbleHideAnimator =
                    AnimatorUtils.createAnimator(view, 400,
                            AnimatorUtils.alphaHolder(1f, 1f));


            ObjectAnimator bubbleJumpShow = AnimatorUtils.createAnimator(view, 200,
                    AnimatorUtils.scaleXHolder(0.58f, 1f), AnimatorUtils.scaleYHolder(0.58f, 1f));


            ObjectAnimator bubbleJumpHide = AnimatorUtils.createAnimator(view, 200,
                    AnimatorUtils.scaleXHolder(1f, 0.72f), AnimatorUtils.scaleYHolder(1f, 0.72f));

            ObjectAnimator bubbleJumpHide2 = AnimatorUtils.createAnimator(view, 200,
                    AnimatorUtils.scaleXHolder(0.72f, 0.72f), AnimatorUtils.scaleYHolder(0.72f, 0.72f));

            bubbleAnimator = new AnimatorSet();
            // Alpha chain: fade in from 0, then two steps that keep alpha at 1, holding the icon
            // visible.
            bubbleAnimator.play(bubbleShowAnimator).after(alphaAnimator).before(bubbleHideAnimator);
            // Scale chain: grow from 0.58 to 1, shrink to 0.72, then hold at 0.72. It has no link
            // to the alpha chain, so both start together.
            bubbleAnimator.play(bubbleJumpHide).after(bubbleJumpShow).before(bubbleJumpHide2);
        }

        if (null != listener) {
            // onShown is sent with the tag as its last argument, before the animation starts.
            listener.onShown(targetId, effectImage, tag);
        }
        bubbleAnimator.start();
    }



    private void fadeOut(View view) {

        // Sets up the transparent starting state of the gift icon by animating alpha from 1 to 0.
        ObjectAnimator fadeAnimator = AnimatorUtils.createAnimator(view, 1,
                AnimatorUtils.alphaHolder(1f, 0f));

        fadeAnimator.start();
    }


    protected Animation getHideAnimation() {
        if (null == hideAnimation) {
            hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim
                    .effect_anim_default_gift_hide);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The end of the hide animation completes the dismissal through dismissFinal.
                    setDismissed(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return hideAnimation;
    }


    @Override
    protected void onDetachedFromWindow() {
        cancelAnimations();
        super.onDetachedFromWindow();
    }

    /**
     * Also called on detach; removing the pending auto-hide keeps it from running for a detached
     * view.
     */
    public void cancelAnimations() {
        if (null != showAnimation) {
            showAnimation.cancel();
        }
        if (null != hideAnimation) {
            hideAnimation.cancel();
        }
        if (null != hideTask) {
            removeCallbacks(hideTask);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Forwards only real changes of visibility to the layout.
        if (visibility != getVisibility()) {
            super.setVisibility(visibility);
        }
    }

    private static class AutoHideTask extends SoftRefTask<EffectMultiView> {

        protected AutoHideTask(EffectMultiView view) {
            super(view);
        }

        @Override
        public void run() {
            // After the delay, starts the hide path that reports the cancellation; isAlive()
            // guards the call.
            if (isAlive()) {
                get().setDismissed(false);
            }
        }

        public void schedule(long delayMillis) {
            // Removing before posting keeps at most one pending hide, so a new schedule replaces
            // the old delay.
            if (isAlive() && get().hideTask != null) {
                get().removeCallbacks(get().hideTask);
                get().postDelayed(get().hideTask, delayMillis);
            }
        }
    }
}
