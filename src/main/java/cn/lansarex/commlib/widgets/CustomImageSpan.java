/*
 * Built from a URL, the span starts with the R.mipmap.ic_default_gift drawable and, whenever its
 * drawable is requested, asks Glide to load giftUrl. When a load completes, the callback swaps the
 * result into ImageSpan's private drawable fields by reflection, scales it to 20 dp high, sets
 * picShowed and passes the stored SpannableString, TextView and position to the
 * OnGiftPicRefreshListener. getSize and draw both call getDrawable, so layout and drawing start
 * the load, and until one succeeds each such call starts another Glide request.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.reflect.Field;

import cn.lansarex.commlib.R;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 自定义ImageSpan
 * 增加了替换显示的Drawable方法
 * 将ImageSpan的Drawable定义从final转换为com.bumptech.glide.request.target.Target的onResourceReady回调的Drawable
 * 实际使用的时候是在执行ImageSpan的getDrawable方法时用Glide去获取实际的资源图片
 */
public class CustomImageSpan extends ImageSpan {

    /**
     * Value of mVerticalAlignment that centres the image on the text's ascent-to-descent band;
     * draw treats any other value except ALIGN_BASELINE as bottom alignment.
     */
    private static final int ALIGN_FONTCENTER = 2;

    /**
     * Used for Glide.with and the dp-to-px conversion; every constructor sets it.
     */
    private Context mContext;
    /**
     * Set only by the URL constructor; the other constructors also leave tv, spannableString and
     * position unset.
     */
    private String giftUrl;
    private TextView tv;
    private SpannableString spannableString;
    /**
     * 是否加载过礼物图片了,false为没有加载过，true为加载过了
     */
    private boolean picShowed;
    /**
     * Passed back unchanged to the listener together with tv and spannableString.
     */
    private int position;

    /**
     * constructor
     *
     * @param context context
     * @param url     图片的URL
     * @param tv      显示图片的TextView
     */
    public CustomImageSpan(Context context, String url, int verticalAlignment, TextView tv, SpannableString sp, int position) {
        // Starting with the placeholder resource gives the span a drawable with bounds to measure
        // and draw before the network image arrives.
        super(context, R.mipmap.ic_default_gift, verticalAlignment);
        mContext = context;
        this.tv = tv;
        giftUrl = url;
        spannableString = sp;
        this.position = position;
    }

    public CustomImageSpan(Context context, int resourceId) {
        super(context, resourceId);
        mContext = context;
    }

    public CustomImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
        mContext = context;
    }

    public CustomImageSpan(Context mContext, Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.mContext = mContext;

    }

    /**
     * Returns rect.right as the width and, when fm is given, makes the line exactly as tall as the
     * drawable, centred a quarter font height above the baseline: a 40 px drawable with a 32 px
     * font gives top 20 - 8 = 12 and bottom 20 + 8 = 28, so ascent -28 and descent 12.
     */
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    /**
     * Shifts the canvas to x and the computed offset, draws, then restores so later spans see an
     * unshifted canvas.
     */
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 调正图片位于文字中间
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        // Default case: the drawable's bottom sits on the line's bottom; this assumes bounds start
        // at 0.
        int transY = bottom - d.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Lifting by the descent puts the drawable's bottom on the baseline.
            transY -= fontMetricsInt.descent;
        } else if (mVerticalAlignment == ALIGN_FONTCENTER) {
            // Centres on the midpoint of ascent and descent around baseline y: y 100, ascent -28,
            // descent 7 gives (107 + 72) / 2 = 89, so a 40 px drawable starts at 89 - 20 = 69.
            transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - d.getBounds().bottom / 2;
        }

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the drawable associated with this span.
     */
    @Override
    public Drawable getDrawable() {
        // Returns the current drawable at once, the placeholder at first; the loaded image shows
        // only when the span is measured and drawn again.
        if (picShowed == false) {
            Glide.with(mContext)
                    .load(giftUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // If either field lookup fails, the catch prints the error and
                            // picShowed stays false, so the next getDrawable starts another load.
                            try {
                                // 通过反射替换ImageSpan持有的Drawable并清除缓存
                                Field f = ImageSpan.class.getDeclaredField("mDrawable");
                                f.setAccessible(true);
                                f.set(CustomImageSpan.this, resource);

                                Field fimg = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                                fimg.setAccessible(true);
                                // With the weak cache cleared, DynamicDrawableSpan's
                                // getCachedDrawable fetches the new drawable instead of the
                                // placeholder.
                                fimg.set(CustomImageSpan.this, null);

                                int reSize = AutoSizeUtils.dp2px(mContext, 20);
                                // Fixed 20 dp height with the width multiplied before dividing to
                                // keep the ratio: a 60 x 30 image with reSize 60 px becomes 120 x
                                // 60. A zero intrinsic height throws ArithmeticException, which
                                // the catch absorbs.
                                resource.setBounds(0, 0, resource.getIntrinsicWidth() * reSize / resource.getIntrinsicHeight(), reSize);
                                // Set only after the swap and resize succeed, which stops further
                                // Glide requests from getDrawable.
                                picShowed = true;
                                if (mOnGiftPicRefreshListener != null) {
                                    mOnGiftPicRefreshListener.getGiftPicRefresh(spannableString, tv, position);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        // Returns the drawable set by reflection, or the placeholder while the load is pending.
        return super.getDrawable();
    }

    /**
     * 对图片按照指定的宽度进行缩放，这里高度随之变化，保持缩放后图片宽度和高度的比例不变。
     *
     * @param bitmap 图片位图。
     * @param newW   要缩放到的宽度。
     */
    public static Bitmap zoom(Bitmap bitmap, int newW) {

        int w = bitmap.getWidth();  //原始宽度
        int h = bitmap.getHeight(); //原始高度

        // One factor for both axes keeps the aspect ratio: a 200 x 100 bitmap with newW 100 gives
        // scale 0.5 and a 100 x 50 result.
        float scale = (float) newW / w; //获得宽度缩放的比例
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); //对matrix设置宽度的比例
        //创建缩放后的图片的位图对象
        Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

        return newbitmap;
    }

    /**
     * 将Drawable对象转换成Bitmap对象
     */
    private Bitmap drawableToBitmap(Drawable drawable) {

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables get RGB_565, two bytes per pixel with no alpha; any other opacity keeps
        // alpha with ARGB_8888.
        Bitmap bitmapOrg = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapOrg);
        // Resetting bounds to the intrinsic size makes the whole drawable land on the bitmap, and
        // also changes the bounds seen by anyone else holding this drawable.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmapOrg;
    }

    /**
     * Your selection the text, the image has been modified. Requires redrawing.
     */
    public interface OnGiftPicRefreshListener {
        /**
         * Called from the Glide callback after the loaded image has replaced the drawable, with
         * the values given to the URL constructor.
         */
        void getGiftPicRefresh(SpannableString sp, TextView textView, int position);
    }

    private OnGiftPicRefreshListener mOnGiftPicRefreshListener;

    /**
     * Gets the callback class for the selection the text,the image has been modified
     */

    public OnGiftPicRefreshListener getGiftPicRefreshListener() {
        return this.mOnGiftPicRefreshListener;
    }

    /**
     * Set the callback class for the selection the text,the image has been modified
     *
     * @param onGiftPicRefreshListener
     */
    public void setOnGiftPicRefreshListener(OnGiftPicRefreshListener onGiftPicRefreshListener) {
        // Holds a single listener; a later call replaces it and null turns notification off.
        this.mOnGiftPicRefreshListener = onGiftPicRefreshListener;
    }
}
