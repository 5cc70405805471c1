/*
 * Draws a water-level progress indicator: two wave fills rise toward a level set by the progress
 * and scroll sideways. The background image is then composited over them, so the waves show only
 * inside the background's opaque shape, and two lines of text go on top. A Handler loop, started
 * at construction and again on attach, calls invalidate every RefreshGap milliseconds. Each onDraw
 * builds a fresh bitmap in createImage, which also moves the wave offsets and eases the water
 * lines, so all motion comes from repeated frames. onMeasure supplies the sizes and resets both
 * water lines to the bottom.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波进度 View
 */
public class WaveProgressView extends View {


    /**
     * 波浪的高度
     */
    private float mWaveHeight = 20;

    /**
     * 波浪1/2的宽度
     */
    private float mWaveHalfWidth = 100;

    /**
     * 波浪的颜色
     */
    private String mWaveColor = "#5be4ef";
    /**
     * 波浪的速度
     */
    private int mWaveSpeed = 20;


    /**
     * 波浪2的高度
     */
    private float mWaveHeight2 = 20;

    /**
     * 波浪2的1/2宽度
     */
    private float mWaveHalfWidth2 = 100;

    /**
     * 波浪2的颜色
     */
    private String mWaveColor2 = "#f0b55e";
    /**
     * 波浪2的速度
     */
    private int mWaveSpeed2 = 30;

    /**
     * 命运值文字内容
     */
    private String fateText = "";
    /**
     * 当前命运值命运值文字内容
     */
    private String currentFateValue = "";

    /**
     * 文字颜色
     */
    private String mTextColor = "#FFFFFF";

    /**
     * 文字大小
     */
    private int mTextSize = 20;


    /**
     * 最大进度
     */
    private int maxProgress = 100;
    /**
     * 当前进度
     */
    private int currentProgress = 0;


    /**
     * Message code for the redraw loop; handleMessage, onAttachedToWindow and onDetachedFromWindow
     * all match on it.
     */
    private static final int INVALIDATE = 1911;
    /**
     * Spec sizes taken in onMeasure; createImage sizes its bitmap and scales the background to
     * them.
     */
    private int width;
    private int height;
    /**
     * Path与Paint
     */
    private Path mPath;
    /**
     * Wave 1's path and paint, rebuilt and recoloured on every frame; wave 2's pair is drawn after
     * it and so covers it where they overlap.
     */
    private Paint mPathPaint;
    private Path mPath2;
    private Paint mPathPaint2;

    //水位上涨时最底端y值
    private float CurY;
    //水位上涨时最底端y值
    private float CurY2;
    /**
     * 背景图
     */
    private Bitmap backgroundBitmap;
    /**
     * 文字画笔
     */
    private Paint mTextPaint;
    private Paint mTextPaint2;
    /**
     * x偏移量
     */
    private float distance = 0;
    /**
     * 动画延迟时间
     */
    private int RefreshGap = 10;
    /**
     * x偏移量
     */
    private float distance2 = 0;
    /**
     * 动画延迟时间
     */
    private int RefreshGap2 = 10;

    /**
     * All constructors lead to the three-argument one, which calls Init after super has applied
     * the XML attributes, so a background must already be set by then or Init throws.
     */
    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init();
    }


    /**
     * 设置水位
     *
     * @param currentProgress
     */
    public void setCurrentProgress(int currentProgress) {
        // Only the field changes; the running loop picks it up on the next frame and the water
        // line eases toward the new level instead of jumping.
        this.currentProgress = currentProgress;
    }


    /**
     * 设置文字
     *
     * @param fateText
     */
    public void setCurrentText(String currentFateValue, String fateText) {
        // The redraw loop shows the new text on its next frame; no invalidate is needed.
        this.currentFateValue = currentFateValue; // 当前命运值
        this.fateText = fateText;
    }

    /**
     * 设置最大值 默认是 100
     *
     * @param maxProgress
     */
    public void setMaxProgress(int maxProgress) {
        // Used as the divisor in createImage's water-level formula for both waves.
        this.maxProgress = maxProgress;
    }


    /**
     * 设置文字颜色和文字大小
     *
     * @param textColor
     * @param textSize
     */
    public void setText(String textColor, int textSize) {
        this.mTextColor = textColor;
        this.mTextSize = textSize;
    }

    /**
     * 设置波浪
     *
     * @param waveHeight 波浪高度
     * @param waveWidth  波浪宽度
     */
    public void setWave(float waveHeight, float waveWidth) {
        // Both waves get the same values. Each crest and each trough spans 2 half widths, so a
        // full cycle is 2 × waveWidth px, e.g. 200 gives 400.
        this.mWaveHeight = waveHeight;
        mWaveHalfWidth = waveWidth / 2;

        this.mWaveHeight2 = waveHeight;
        this.mWaveHalfWidth2 = waveWidth / 2;
    }

    /**
     * 设置波浪的颜色
     *
     * @param waveColor
     */
    public void setWaveColor(String waveColor) {
        // Wave 1 only. Colours are parsed with Color.parseColor on each frame, so an unparseable
        // string throws while drawing, not here.
        this.mWaveColor = waveColor;
    }

    /**
     * 设置波浪的颜色
     */
    public void setWaveColor(String waveColor1, String waveColor2) {
        this.mWaveColor = waveColor1;
        this.mWaveColor2 = waveColor2;
    }

    /**
     * 设置波浪的移动速度
     *
     * @param waveSpeed
     */
    public void setmWaveSpeed(int waveSpeed) {
        // Wave 1 only: each frame shifts it by mWaveHalfWidth / waveSpeed px, so larger values
        // move it slower; e.g. 100 / 20 = 5 px per frame.
        this.mWaveSpeed = waveSpeed;
    }


    /**
     * 初始化 path, paint, target 获取 background 的 bitmap
     */
    private void Init() {
        // The background is read once, here, and turned into a bitmap; later background changes do
        // not reach the drawing.
        if (getBackground() == null) {
            throw new IllegalArgumentException(String.format("background is null."));
        }
        backgroundBitmap = getBitmapFromDrawable(getBackground());

        //水波
        mPath = new Path();
        mPathPaint = new Paint();
        mPathPaint.setAntiAlias(true);
        mPathPaint.setStyle(Paint.Style.FILL);


        mPath2 = new Path();
        mPathPaint2 = new Paint();
        mPathPaint2.setAntiAlias(true);
        mPathPaint2.setStyle(Paint.Style.FILL);


        //设置文体
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);


        mTextPaint2 = new Paint();
        mTextPaint2.setAntiAlias(true);
        mTextPaint2.setTextAlign(Paint.Align.CENTER);

        // Starts the redraw loop 100 ms after construction; onAttachedToWindow checks for a
        // pending message, so it starts no second loop.
        handler.sendEmptyMessageDelayed(INVALIDATE, 100);//启动心跳
    }

    /**
     * 主动丢一个延迟消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each INVALIDATE message schedules the next one, giving one redraw per RefreshGap ms
            // until onDetachedFromWindow removes the pending message.
            if (msg.what == INVALIDATE) {
                invalidate();
                sendEmptyMessageDelayed(INVALIDATE, RefreshGap);//不断发消息
            }
        }
    };


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop after a detach, which removed the pending message.
        if (!handler.hasMessages(INVALIDATE)) {
            handler.sendEmptyMessageDelayed(INVALIDATE, 100);//启动心跳
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(INVALIDATE);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Spec sizes are used as given, whatever the mode.
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);

        // Both water lines restart at the bottom, so after each measure pass the water rises again
        // from empty.
        CurY = height;
        CurY2 = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null bitmap, left when getBitmapFromDrawable ran out of memory, leaves the view blank.
        if (backgroundBitmap != null) {
            canvas.drawBitmap(createImage(), 0, 0, null);
        }
    }

    private Bitmap createImage() {
        // Colours and text size are re-read every frame, so the setters apply without another
        // call.
        mPathPaint.setColor(Color.parseColor(mWaveColor));
        mPathPaint2.setColor(Color.parseColor(mWaveColor2));
        mTextPaint.setColor(Color.parseColor(mTextColor));
        mTextPaint.setTextSize(mTextSize);
        mTextPaint2.setColor(Color.parseColor(mTextColor));
        mTextPaint2.setTextSize(mTextSize);


        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        //初始化波浪
        float originY = height * (maxProgress - currentProgress) / maxProgress;
        // The target line is computed in int before becoming float: height 400, max 100, progress
        // 30 gives 400*70/100 = 280. Each frame halves the gap to it: 400, 340, 310, 295, and so
        // on.
        CurY = CurY - (CurY - originY) / 2F;
        mPath.reset();
        mPath.moveTo(-distance, CurY);
        // The cast applies before the multiply. Each iteration draws a crest and a trough over 4
        // half widths: width 1080 and half width 100 give 1080/400+1 = 3, so the loop runs 9 times
        // over 3600 px, more than the width plus the largest shift of 400 px.
        int halfWaves = width / ((int) mWaveHalfWidth * 4) + 1;
        int j = 0;
        for (int i = 0; i < halfWaves * 3; i++, j += 4) {
            // The control point mWaveHeight above the line makes a crest and the next one below
            // makes a trough, since y grows downward.
            mPath.quadTo((j + 1) * mWaveHalfWidth - distance, CurY - mWaveHeight, (j + 2) * mWaveHalfWidth - distance, CurY);
            mPath.quadTo((j + 3) * mWaveHalfWidth - distance, CurY + mWaveHeight, (j + 4) * mWaveHalfWidth - distance, CurY);
        }
        // The shift grows by halfWidth/speed per frame and wraps at one full cycle of 4 half
        // widths, where the pattern repeats, so the wrap does not show: 5 px per step, back to 0
        // at 400.
        distance += (mWaveHalfWidth / mWaveSpeed);
        distance %= (4 * mWaveHalfWidth);

        // Closes the outline down to the bottom corners so the fill covers everything below the
        // wave.
        mPath.lineTo(width, height);
        mPath.lineTo(0, height);
        mPath.close();
        canvas.drawPath(mPath, mPathPaint);


        //第二条波浪
        //初始化波浪
        float originY2 = height * (maxProgress - currentProgress) / maxProgress;
        // Wave 2 closes a tenth of the gap per frame, so it lags wave 1: from 400 toward 280 it
        // goes 388, 377.2, and so on.
        CurY2 = CurY2 - (CurY2 - originY2) / 10F;
        mPath2.reset();
        mPath2.moveTo(-distance2, CurY2);
        int halfWaves2 = width / ((int) mWaveHalfWidth2 * 4) + 1;
        int j2 = 0;
        for (int i = 0; i < halfWaves2 * 3; i++, j2 += 4) {
            mPath2.quadTo((j2 + 1) * mWaveHalfWidth2 - distance2, CurY2 - mWaveHeight2, (j2 + 2) * mWaveHalfWidth2 - distance2, CurY2);
            mPath2.quadTo((j2 + 3) * mWaveHalfWidth2 - distance2, CurY2 + mWaveHeight2, (j2 + 4) * mWaveHalfWidth2 - distance2, CurY2);
        }
        distance2 += (mWaveHalfWidth2 / mWaveSpeed2);
        distance2 %= (4 * mWaveHalfWidth2);

        mPath2.lineTo(width, height);
        mPath2.lineTo(0, height);
        mPath2.close();
        canvas.drawPath(mPath2, mPathPaint2);


        int flag = Math.min(width, height);

        // The scaled copy replaces the stored background, so later frames scale the already scaled
        // bitmap.
        backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, width, height, false);
        // DST_ATOP gives the result the background's alpha: wave pixels stay where the background
        // is opaque, the background's own colour shows where no wave was drawn, and the area
        // outside its shape turns transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);

        //最后写上文字
        canvas.drawText(fateText, width / 2, height * 2 / 5, mTextPaint);//文字居中绘制
        canvas.drawText(currentFateValue, width / 2, height * 2 / 3, mTextPaint);//文字居中绘制

        return bitmap;
    }

    /**
     * 获取 bitmap
     *
     * @param drawable
     * @return
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        // Renders at the drawable's intrinsic size; a failed allocation returns null, which onDraw
        // treats as nothing to draw.
        if (drawable == null) {
            return null;
        }
        try {
            Bitmap bitmap;
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

}
