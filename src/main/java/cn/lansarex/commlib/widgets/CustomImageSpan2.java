/*
 * Built from a URL, the span shows the R.mipmap.ic_default_gift drawable and, each time its
 * drawable is requested before a load has succeeded, asks Glide for giftUrl. The load callback
 * replaces ImageSpan's private drawable by reflection, clears the weak drawable cache, keeps the
 * image at its intrinsic size, sets picShowed and hands the stored SpannableString, TextView and
 * position to the OnGiftPicRefreshListener. Since getSize and draw both go through getDrawable,
 * measuring or drawing the text is what starts the load.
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

/**
 * 自定义ImageSpan
 * 增加了替换显示的Drawable方法
 * 将ImageSpan的Drawable定义从final转换为com.bumptech.glide.request.target.Target的onResourceReady回调的Drawable
 * 实际使用的时候是在执行ImageSpan的getDrawable方法时用Glide去获取实际的资源图片
 */
public class CustomImageSpan2 extends ImageSpan {

    /**
     * Alignment value for centring on the font's ascent-to-descent band; draw handles
     * ALIGN_BASELINE separately and anything else as bottom alignment.
     */
    private static final int ALIGN_FONTCENTER = 2;

    /**
     * Set by every constructor and used as the Glide request context.
     */
    private Context mContext;
    /**
     * Only the URL constructor fills this, tv, spannableString and position; the other
     * constructors leave them unset.
     */
    private String giftUrl;
    private TextView tv;
    private SpannableString spannableString;
    /**
     * 是否加载过礼物图片了,false为没有加载过，true为加载过了
     */
    private boolean picShowed;
    /**
     * Handed back unchanged to the listener along with tv and spannableString.
     */
    private int position;

    /**
     * constructor
     *
     * @param context context
     * @param url     图片的URL
     * @param tv      显示图片的TextView
     */
    public CustomImageSpan2(Context context, String url, int verticalAlignment, TextView tv, SpannableString sp, int position) {
        // The placeholder resource gives the span measurable bounds until the network image
        // replaces it.
        super(context, R.mipmap.ic_default_gift, verticalAlignment);
        mContext = context;
        this.tv = tv;
        giftUrl = url;
        spannableString = sp;
        this.position = position;
    }

    public CustomImageSpan2(Context context, int resourceId) {
        super(context, resourceId);
        mContext = context;
    }

    public CustomImageSpan2(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
        mContext = context;
    }

    public CustomImageSpan2(Context mContext, Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.mContext = mContext;

    }

    /**
     * Width is rect.right; with fm present the line height becomes the drawable height, centred fh
     * / 4 above the baseline: a 24 px drawable and 16 px font give top 12 - 4 = 8 and bottom 12 +
     * 4 = 16, so ascent -16 and descent 8.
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
     * Translates to x and the chosen offset, draws, and restores the canvas so the shift does not
     * leak to other spans.
     */
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 调正图片位于文字中间
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        // Bottom alignment by default, using bounds.bottom as the height on the assumption that
        // bounds start at 0.
        int transY = bottom - d.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Subtracting the descent rests the drawable's bottom on the baseline.
            transY -= fontMetricsInt.descent;
        } else if (mVerticalAlignment == ALIGN_FONTCENTER) {
            // Centres on the ascent/descent midpoint around baseline y: y 50, ascent -15, descent
            // 5 gives (55 + 35) / 2 = 45, and a 24 px drawable is placed at 45 - 12 = 33.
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
        // Returns immediately with whatever drawable is current; the loaded image only appears
        // when the span is measured and drawn again after the callback.
        if (picShowed == false) {
            Glide.with(mContext)
                    .load(giftUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // A failed field lookup or set lands in the catch, leaving picShowed
                            // false so the next call retries the load.
                            try {
                                // 通过反射替换ImageSpan持有的Drawable并清除缓存
                                Field f = ImageSpan.class.getDeclaredField("mDrawable");
                                f.setAccessible(true);
                                f.set(CustomImageSpan2.this, resource);

                                Field fimg = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                                fimg.setAccessible(true);
                                // Nulling the weak reference makes DynamicDrawableSpan's cached
                                // lookup fetch the new drawable instead of the placeholder.
                                fimg.set(CustomImageSpan2.this, null);
                                // Bounds take the image's own pixel size, so a 48 x 24 drawable
                                // makes getSize report a width of 48.
                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                // Only a completed swap sets this, ending the repeated Glide
                                // requests.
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
        // Returns the reflected drawable once set, otherwise the placeholder.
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

        // Same factor on both axes preserves the ratio: 300 x 150 with newW 150 gives scale 0.5
        // and a 150 x 75 bitmap.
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
        // Fully opaque drawables use RGB_565 with no alpha channel; translucent or transparent
        // ones use ARGB_8888.
        Bitmap bitmapOrg = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapOrg);
        // The drawable's bounds are changed to its intrinsic size so it fills the new bitmap; this
        // change stays on the drawable.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmapOrg;
    }

    /**
     * Your selection the text, the image has been modified. Requires redrawing.
     */
    public interface OnGiftPicRefreshListener {
        /**
         * Invoked from the load callback after the image swap, carrying the span's stored text,
         * view and position.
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
        // Only one listener is kept; setting another replaces the first.
        this.mOnGiftPicRefreshListener = onGiftPicRefreshListener;
    }
}
