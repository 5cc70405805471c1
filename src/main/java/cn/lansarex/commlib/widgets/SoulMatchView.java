/*
 * Shows a matching screen with a centre avatar, a diffuse scan view, and three to five small
 * avatars scattered over fixed positions. Construction inflates view_soul_match, reads the
 * optional svga attribute with a default asset name as fallback, starts the scan, and then places
 * random avatars into distinct slots from the AvatarSlot table. Each placed avatar loads a random
 * image and pulses in scale and alpha on its own animator set. stopScan and clearScan stop the
 * diffuse view, and setCheeseView sets the centre avatar's image.
 */
package cn.lansarex.commlib.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.utils.DiffuseView;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.ImageLoader2;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.Random;

/**
 * 匹配中 视图
 */
public class SoulMatchView extends RelativeLayout {

    private final Context context;
    private DiffuseView diffuseView;
    private CheeseAvatarView cheeseAvatarView;
    private String svgaFile;
    private final int avatarCount = 3;
    private final String defaultSvga = "soulmatch_scan.svga";
    /**
     * Slots still free during initView; each slot is removed once it is used.
     */
    private ArrayList<AvatarSlot> avatarSlots;

    public SoulMatchView(Context context) {
        this(context, null);
    }

    public SoulMatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoulMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflate(context, R.layout.view_soul_match, this);
        cheeseAvatarView = findViewById(R.id.avatar_cheese_view);
        diffuseView = findViewById(R.id.svga_animation);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SoulMatchView);
        // A missing attribute and an empty one both fall back to defaultSvga below.
        svgaFile = array.getString(R.styleable.SoulMatchView_svga);
        array.recycle();
        if (TextUtils.isEmpty(svgaFile)) {
            svgaFile = defaultSvga;
        }
        // startScan needs diffuseView and svgaFile set above, so it must stay after them.
        startScan();
        fillAvatarSlots();
        // nextInt(3) + 3 yields 3, 4 or 5 avatars; this local shadows the field of the same name.
        int avatarCount = new Random().nextInt(3) + 3;
        for (int i = 0; i < avatarCount; i++) {
            // 选择AvatarSlot一个网格
            int randomSlot = new Random().nextInt(avatarSlots.size());
            AvatarSlot avatarSlot = avatarSlots.get(randomSlot);
            // 头像url
            String avatarUrl = i % 2 == 1 ? "https://static.media-host.example/image/avatar/m/" : "https://static.media-host.example/image/avatar/f/";
            // 随机一个头像
            int link = new Random().nextInt(100) + 1;
            avatarUrl += link + ".jpg";
            addAvatar(avatarUrl, avatarSlot.getSizeDp(), avatarSlot.getLeft(), avatarSlot.getTop());
            avatarSlots.remove(randomSlot);
        }
    }

    public void startScan() {
        diffuseView.start();
        SVGAParser parser = new SVGAParser(context);
        // Decodes svgaFile from the app's assets and reports the result through the callback.
        parser.decodeFromAssets(svgaFile, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
            }

            @Override
            public void onError() {

            }
        });
    }

    public void setCheeseView(String avatarUrl) {
        cheeseAvatarView.setAvatarUrl(avatarUrl);
    }

    private void addAvatar(String avatarUrl, int sizeDp, int leftMarDp, int topMarDp) {
        ImageView avatarView = new ImageView(context);
        // The view is added first; setLayoutParams below then replaces its default params with the
        // sized and margined ones.
        addView(avatarView);
        ImageLoader2.getInstance().loadImage(context, avatarView, avatarUrl, R.mipmap.avatar_default_small);
        int sizePx = DensityUtils.dpToPx(context, sizeDp);
        // RelativeLayout params with no alignment rules place the view at the top-left, so the
        // left and top margins alone set its position.
        LayoutParams lp = new LayoutParams(sizePx, sizePx);
        lp.setMargins(DensityUtils.dpToPx(context, leftMarDp), DensityUtils.dpToPx(context, topMarDp), 0, 0);
        avatarView.setLayoutParams(lp);
        animateAvatar(avatarView);
    }

    private void animateAvatar(ImageView avatarView) {
        ObjectAnimator objectAnimatorx = ObjectAnimator.ofFloat(avatarView, "scaleX", 1f, 1.1f, 1f);
        objectAnimatorx.setDuration(4000L);
        // All three animators share the 4000 ms duration and the repeat count, so they stay in
        // step: each cycle grows to 1.1 and fades out at the midpoint, then returns.
        objectAnimatorx.setRepeatCount(1000);
        ObjectAnimator objectAnimatory = ObjectAnimator.ofFloat(avatarView, "scaleY", 1f, 1.1f, 1f);
        objectAnimatory.setDuration(4000L);
        objectAnimatory.setRepeatCount(1000);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(avatarView, "alpha", 1f, 0f, 1f);
        objectAnimatorAlpha.setDuration(4000L);
        objectAnimatorAlpha.setRepeatCount(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorx, objectAnimatory, objectAnimatorAlpha);
        // A random start delay of 0 to 900 ms, in 100 ms steps, keeps the avatars from pulsing
        // together.
        animatorSet.setStartDelay(new Random().nextInt(10) * 100);
        animatorSet.start();
    }

    private void fillAvatarSlots() {
        avatarSlots = new ArrayList<>();
        avatarSlots.add(AvatarSlot.ONE);
        avatarSlots.add(AvatarSlot.TWO);
        avatarSlots.add(AvatarSlot.THREE);
        avatarSlots.add(AvatarSlot.FOUR);
        avatarSlots.add(AvatarSlot.FIVE);
        avatarSlots.add(AvatarSlot.SIX);
        avatarSlots.add(AvatarSlot.SEVEN);
        avatarSlots.add(AvatarSlot.EIGHT);
        avatarSlots.add(AvatarSlot.NINE);
    }

    public void stopScan() {
        diffuseView.stop();
    }

    public void clearScan() {
        diffuseView.stop();
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    /**
     * Fixed avatar positions, each giving the avatar size, left margin and top margin in dp,
     * measured from the layout's top-left. For example, ONE places a 32 dp avatar 50 dp from the
     * left and 20 dp from the top.
     */
    public enum AvatarSlot {
        ONE(32, 50, 20),
        TWO(22, 96, 125),
        THREE(31, 40, 50),
        FOUR(34, 237, 239),
        FIVE(34, 216, 20),
        SIX(28, 278, 200),
        SEVEN(30, 250, 100),
        EIGHT(28, 40, 90),
        NINE(36, 40, 180);

        private final int sizeDp;
        private final int left;
        private final int top;

        AvatarSlot(int sizeDp, int left, int top) {
            this.sizeDp = sizeDp;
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
