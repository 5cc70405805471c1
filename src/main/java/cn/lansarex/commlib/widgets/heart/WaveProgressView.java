/*
 * Animates a filled water level that rises toward a progress fraction, with two sine-like wave
 * layers scrolling sideways at different speeds. The constructor turns the waveSource and
 * waveCover drawables into bitmaps and sets up the paints. onMeasure resizes those bitmaps to the
 * view. onDraw builds both wave paths, masks them to the non-transparent pixels of the source
 * bitmap, draws the cover bitmap on top, and reposts itself every 15 ms. Waves appear only when a
 * source bitmap exists, but the redraw loop runs regardless until pause() is called, and resume()
 * restarts it.
 */
package cn.lansarex.commlib.widgets.heart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.lansarex.commlib.R;

/**
 * 波浪图
 */
public class WaveProgressView extends View {

    private Path wavePath;
    private Paint wavePaint;
    private Path coverWavePath;
    private Paint coverWavePaint;
    private int viewWidth;
    private int viewHeight;
    /**
     * Vertical position in pixels of the front wave's midline, reset to the view height in
     * onMeasure and eased toward the progress target each frame.
     */
    private float waveY;
    /**
     * Same as waveY for the rear layer, which eases more slowly.
     */
    private float coverWaveY;
    private float amplitude = 20.0f,wavelength = 100.0f;
    private String waveColor = "#FF6488";
    /**
     * Frames per wavelength of sideways drift: the offset grows by wavelength / waveSpeed each
     * frame, so 100 / 20 moves 5 px per frame and a larger value scrolls slower.
     */
    private int waveSpeed = 20;
    private float amplitude2 = 20.0f,wavelength2 = 100.0f;
    private String waveColor2 = "#99FFA5BA";
    private int waveSpeed2 = 30;
    private int maxProgress = 100;
    private int currentProgress = 0;
    /**
     * Horizontal scroll of each wave layer, kept within one period of 4 wavelengths.
     */
    private float offsetX = 0,offsetX2 = 0;
    private Bitmap sourceBitmap;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_IN keeps the destination wave pixels only where the bitmap drawn over them is
     * non-transparent, scaled by its alpha.
     */
    private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private boolean paused = false;
    private Bitmap coverBitmap;
    /**
     * Unscaled bitmaps are kept so each resize in onMeasure scales from the original rather than
     * from an already scaled copy.
     */
    private Bitmap sourceOriginal;
    private Bitmap coverOriginal;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveProgressView);

            Drawable sourceDrawable = typedArray.getDrawable(R.styleable.WaveProgressView_waveSource);
            if (sourceDrawable != null) {
                sourceBitmap = sourceOriginal = toBitmap(sourceDrawable);
            }

            Drawable coverDrawable = typedArray.getDrawable(R.styleable.WaveProgressView_waveCover);
            if (coverDrawable != null){
                coverBitmap = coverOriginal = toBitmap(coverDrawable);
            }

            typedArray.recycle();
        }
        initPaints();
    }

    /**
     * 恢复动画
     */
    public void resume(){
        if (paused){
            paused = false;
            // No frame is pending while paused, so one invalidate is needed to restart the onDraw
            // loop.
            postInvalidate();
        }
    }

    /**
     * 暂停动画
     */
    public void pause(){
        // onDraw stops reposting itself and stops moving the level and offsets, and the last frame
        // stays on screen.
        paused = true;
    }

    public void setCurrentProgress(int currentProgress) {
        // Read on every frame, so no invalidate is needed; maxProgress must stay non-zero because
        // onDraw divides by it with integer arithmetic.
        this.currentProgress = currentProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setWaveColor(String waveColor) {
        this.waveColor = waveColor;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        wavePaint.setColor(Color.parseColor(waveColor));
    }

    public void setWaveColors(String waveColor,String waveColor2) {
        this.waveColor = waveColor;
        this.waveColor2 = waveColor2;
        wavePaint.setColor(Color.parseColor(waveColor));
        coverWavePaint.setColor(Color.parseColor(waveColor2));
    }

    public void setWaveSpeed(int waveSpeed) {
        this.waveSpeed = waveSpeed;
    }

    private void initPaints() {
        wavePath = new Path();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);

        coverWavePath = new Path();
        coverWavePaint = new Paint();
        coverWavePaint.setAntiAlias(true);
        coverWavePaint.setStyle(Paint.Style.FILL);

        wavePaint.setColor(Color.parseColor(waveColor));
        coverWavePaint.setColor(Color.parseColor(waveColor2));
        // Starts the animation loop, and each onDraw then schedules the next frame.
        postInvalidateDelayed(100L);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight =MeasureSpec.getSize(heightMeasureSpec);
        // Starting at the bottom makes the fill rise from empty toward the target after each
        // measure.
        waveY = viewHeight;
        viewHeight =MeasureSpec.getSize(heightMeasureSpec);
        coverWaveY = viewHeight;

        // Scaling runs only when the size differs, to exactly view width by height without
        // filtering, so the mask lines up pixel for pixel with the wave layer.
        if (sourceBitmap != null && (sourceBitmap.getWidth() != viewWidth || sourceBitmap.getHeight() != viewHeight)) {
            sourceBitmap = Bitmap.createScaledBitmap(sourceOriginal, viewWidth, viewHeight, false);
        }

        if (coverBitmap != null && (coverBitmap.getWidth() != viewWidth || coverBitmap.getHeight() != viewHeight)){
            coverBitmap = Bitmap.createScaledBitmap(coverOriginal, viewWidth, viewHeight, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap != null) {
            //==================绘制第一层浪片=====================//

            // 计算波浪增长后的高度
            float targetWaveY = viewHeight * (maxProgress - currentProgress) / maxProgress;
            // 普通浪的生长速度
            if (!paused) waveY -= ((waveY - targetWaveY) / 2);

            // The level has just moved half the remaining distance for this frame. With viewHeight
            // 400, maxProgress 100 and currentProgress 30, the target is 400 * 70 / 100 = 280
            // (integer division), so waveY goes 400, 340, 310, 295 and so on.
            wavePath.rewind();
            wavePath.moveTo(-offsetX, waveY);

            int waveIndex = 0;
            // Each loop pass draws one full period of 4 wavelengths. For a 1080 px width, 1080 /
            // 400 + 1 = 3, and 9 passes span 3600 px, well past the width even after shifting left
            // by up to one period.
            int waveCount = viewWidth / ((int) wavelength * 4) + 1;
            for (int i = 0; i < waveCount * 3; i++) {
                // A crest then a trough, each a quadratic curve whose control point sits amplitude
                // above or below the midline.
                wavePath.quadTo(((waveIndex + 1) * wavelength) - offsetX, waveY - amplitude, ((waveIndex + 2) * wavelength) - offsetX, waveY);
                wavePath.quadTo(((waveIndex + 3) * wavelength) - offsetX, waveY + amplitude, ((waveIndex + 4) * wavelength) - offsetX, waveY);
                waveIndex += 4;
            }

            // 偏移平移量
            if (!paused) offsetX += wavelength / waveSpeed;
            // Wrapping at one period keeps the path starting within one period left of the edge,
            // and the jump cannot be seen because the shape repeats.
            offsetX %= (4 * wavelength);

            // Closing down to the bottom corners turns the wave line into a filled area below it.
            wavePath.lineTo(viewWidth, viewHeight);
            wavePath.lineTo(0, viewHeight);
            wavePath.close();

            //==================绘制第一层浪片=====================//

            //----------------------------------------------

            //==================绘制第二层浪片=====================//

            // 计算波浪增长后的高度
            float coverTargetWaveY = viewHeight * (maxProgress - currentProgress) / maxProgress;
            // 盖层浪的生长速度
            if (!paused) coverWaveY -= ((coverWaveY - coverTargetWaveY) / 10);

            // The rear level moves a tenth of the gap per frame, so from 400 toward 280 it goes
            // 388, then 376, lagging behind the front wave.
            coverWavePath.rewind();
            coverWavePath.moveTo(-offsetX2, coverWaveY);

            int waveIndex2 = 0;
            int waveCount2 = viewWidth / ((int) wavelength2 * 4) + 1;
            for (int i = 0; i < waveCount2 * 3; i++) {
                coverWavePath.quadTo(((waveIndex2 + 1) * wavelength2) - offsetX2, coverWaveY - amplitude2, ((waveIndex2 + 2) * wavelength2) - offsetX2, coverWaveY);
                coverWavePath.quadTo(((waveIndex2 + 3) * wavelength2) - offsetX2, coverWaveY + amplitude2, ((waveIndex2 + 4) * wavelength2) - offsetX2, coverWaveY);
                waveIndex2 += 4;
            }

            // 偏移平移量
            if (!paused) offsetX2 += wavelength2 / waveSpeed2;
            // The rear layer drifts 100 / 30, about 3.33 px per frame, so the two layers slide
            // apart.
            offsetX2 %= (4 * wavelength2);

            coverWavePath.lineTo(viewWidth, viewHeight);
            coverWavePath.lineTo(0, viewHeight);
            coverWavePath.close();

            //==================绘制第二层浪片=====================//

            //==================绘制掩层用的盖印章=====================//

            int layer = canvas.saveLayer(0, 0, viewWidth, viewHeight, maskPaint);
            // Both waves go into an offscreen layer so the DST_IN pass masks only them, not what
            // is already on the canvas.
            canvas.drawPath(wavePath, wavePaint);
            canvas.drawPath(coverWavePath, coverWavePaint);
            maskPaint.setXfermode(xfermode);
            canvas.drawBitmap(sourceBitmap, 0, 0, maskPaint);
            // maskPaint is passed to saveLayer again on the next frame, so the mode must not stay
            // set.
            maskPaint.setXfermode(null);
            canvas.restoreToCount(layer);

            //==================绘制掩层用的盖印章=====================//
        }

        if (coverBitmap != null){
            // Drawn after the layer is restored, so the cover sits over the masked waves without
            // being masked itself.
            canvas.drawBitmap(coverBitmap,0,0,null);
        }

        if (!paused){
            // About 66 frames per second; once paused is set, no further frame is queued.
            postInvalidateDelayed(15);
        }
    }

    public void onWaveUpdate(String tag,int percent){

    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        try {
            // The bitmap takes the drawable's intrinsic size, and an OutOfMemoryError yields null,
            // which leaves that layer absent.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
