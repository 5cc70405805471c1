/*
 * A two-thumb range slider for choosing an age range. Thumb centres lowX and highX are pixel
 * positions along a track that runs from thumbWidth/2 to thumbWidth/2 + trackLength. Progress
 * values run from 0 to maxProgress, and each label shows progress + 18, with the maximum shown as
 * "30+". onMeasure places the thumbs from progressLow and progressHigh. Touch events move the
 * pixel positions directly. onDraw converts positions back to progress, draws the labels and
 * reports onProgressChanging. On release, onTouchEnd receives the final pair.
 */
package cn.lansarex.cpmodule.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.lansarex.cpmodule.R;

import java.math.BigDecimal;

@SuppressLint("DrawAllocation")
public class AgeSeekBarPressure extends View {
    private Drawable bgProgressDrawable, bgNormalDrawable, thumbLowDrawable, thumbHighDrawable;
    /**
     * Centres of the low and high thumbs in view pixels. Touch handling keeps lowX at or below
     * highX.
     */
    private double lowX, highX;//滑块位置
    private int viewWidth;
    private int thumbWidth;
    private int thumbHeight;
    private int thumbTop;
    private int trackHeight;
    private int trackLength;
    /**
     * Hit-test code from getTouchedThumb, saved on ACTION_DOWN and used by later move events.
     */
    private int touchedThumb;//选取的滑块
    private static final int[] PRESSED_STATE;
    private static final int[] EMPTY_STATE;
    /**
     * Progress set through the setters or the defaults. Touch input does not update these fields,
     * so each onMeasure restores the thumbs to these values.
     */
    private double progressLow;
    private double progressHigh;
    private OnSeekBarChangeListener listener;
    private int maxProgress;//最大值
    /**
     * When true, onDraw skips onProgressChanging. The setters set it, and a touch-down clears it
     * when a listener is attached.
     */
    private boolean skipCallback;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private Paint paint = new Paint(1);

    public AgeSeekBarPressure(Context context) {
        this(context, (AttributeSet) null);
    }

    public AgeSeekBarPressure(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AgeSeekBarPressure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.lowX = (double) 0;
        this.highX = (double) 0;
        this.trackLength = 0;
        this.thumbTop = 0;
        this.touchedThumb = 0;
        this.progressLow = 0.0D;
        // The defaults select the full range: progress 0 is labelled 18, and 12 equals
        // maxProgress, so it is labelled "30+".
        this.progressHigh = 12.0D;
        this.maxProgress = 12;
        this.skipCallback = false;
        Resources res = this.getResources();
        //初始化背景图片
        this.bgProgressDrawable = res.getDrawable(R.drawable.seekbarpressure_bg_progress);
        this.bgNormalDrawable = res.getDrawable(R.drawable.seekbarpressure_bg_normal);
        //初始化滑块
        this.thumbLowDrawable = res.getDrawable(R.drawable.seekbarpressure_thumb_low);
        this.thumbHighDrawable = res.getDrawable(R.drawable.seekbarpressure_thumb_high);
        this.thumbLowDrawable.setState(EMPTY_STATE);
        this.thumbHighDrawable.setState(EMPTY_STATE);
        // A provisional width only; onMeasure overwrites it before the first layout.
        this.viewWidth = this.bgProgressDrawable.getIntrinsicWidth();
        //轨道的高度
        this.trackHeight = 12;
        //滑块宽度
        this.thumbWidth = 36;
        //滑块高度
        this.thumbHeight = 36;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取控件宽度
        int width = this.getSpecSize(widthMeasureSpec);
        //获取控件高度
        int height = this.resolveHeight(heightMeasureSpec);
        // Sizes are fixed pixels, not density-scaled. For example, width 336 gives trackLength 336
        // - 36 = 300.
        this.viewWidth = width;
        //初始化响应区域以及进度条高低位置
        this.highX = (double)(width - this.thumbWidth / 2);
        this.lowX = (double)(this.thumbWidth / 2);
        //进度条长度
        this.trackLength = width - this.thumbWidth;
        //根据当前进度计算高低滑块位置
        this.lowX = AgeSeekBarPressure.roundTo2Decimals(this.progressLow / (double)this.maxProgress * (double)this.trackLength) + (double)(this.thumbWidth / 2);
        this.highX = AgeSeekBarPressure.roundTo2Decimals(this.progressHigh / (double)this.maxProgress * (double)this.trackLength) + (double)(this.thumbWidth / 2);
        //设置宽高
        this.setMeasuredDimension(width, height);
    }

    public void setMaxProgress(int maxProgress) {
        // Thumb pixels are not recomputed here. onDraw converts the current positions using the
        // new maximum, and the next onMeasure places them from the stored progress.
        this.maxProgress = maxProgress;
        this.invalidateView();
    }

    //获取控件宽度
    private int getSpecSize(int measureSpec) {
        //清除非模式的其他信息，返回模式
        int mode = MeasureSpec.getMode(measureSpec);
        // Returns the spec size whatever the mode, so an UNSPECIFIED width can give 0 and an empty
        // track.
        return MeasureSpec.getSize(measureSpec);
    }

    private int resolveHeight(int measureSpec) {
        //清除非模式的其他信息，返回模式
        int mode = MeasureSpec.getMode(measureSpec);
        //清除模式位信息，并返回尺寸大小
        int size = MeasureSpec.getSize(measureSpec);
        //针对不同的模式，进行和设定值的对比，获取最终高度
        switch(mode) {
            // AT_MOST and UNSPECIFIED both fall through to a fixed height of 100 px; only EXACTLY
            // uses the given size.
            case MeasureSpec.AT_MOST:
            default:
                return 100;
            case MeasureSpec.EXACTLY:
                return size;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        paint.setTextSize(24);

        // Centres the track on the thumbs vertically. With thumbTop 0, thumbHeight 36 and
        // trackHeight 12, the track spans y 12 to 24.
        int imgTop = this.thumbTop + this.thumbHeight / 2 - this.trackHeight / 2;
        int imgBottom = imgTop + this.trackHeight;
        // Draws the full-length track first; the span between the thumbs is then drawn over it.
        this.bgProgressDrawable.setBounds(this.thumbWidth / 2, imgTop, this.viewWidth - this.thumbWidth / 2, imgBottom);
        this.bgProgressDrawable.draw(canvas);
        //设置滑动区域的背景图片
        this.bgNormalDrawable.setBounds((int) this.lowX, imgTop, (int) this.highX, imgBottom);
        this.bgNormalDrawable.draw(canvas);
        //设置滑块位置
        this.thumbLowDrawable.setBounds((int)(this.lowX - (double)(this.thumbWidth / 2)), this.thumbTop, (int)(this.lowX + (double)(this.thumbWidth / 2)), this.thumbTop + this.thumbHeight);
        this.thumbLowDrawable.draw(canvas);
        this.thumbHighDrawable.setBounds((int)(this.highX - (double)(this.thumbWidth / 2)), this.thumbTop, (int)(this.highX + (double)(this.thumbWidth / 2)), this.thumbTop + this.thumbHeight);
        this.thumbHighDrawable.draw(canvas);
        //根据滑所在位置计算出最大值/最小值
        double curLowProgress = AgeSeekBarPressure.roundTo2Decimals((this.lowX - (double)(this.thumbWidth / 2)) * (double)this.maxProgress / (double)this.trackLength);
        double curHightProgress = AgeSeekBarPressure.roundTo2Decimals((this.highX - (double)(this.thumbWidth / 2)) * (double)this.maxProgress / (double)this.trackLength);

        // Only an exact match with maxProgress prints "30+". Other values are truncated by the int
        // cast before 18 is added, so 11.99 prints 29.
        if(curLowProgress == (double)this.maxProgress){
            // Labels use a fixed baseline at y 70, below thumbs that occupy y 0 to 36.
            canvas.drawText("30+", (int)this.lowX - 2 - 2, 70, paint);
        }else {
            canvas.drawText("" + ((int)curLowProgress + 18), (int)this.lowX - 2 - 2, 70, paint);
        }

        if(curHightProgress == (double)this.maxProgress){
            canvas.drawText("30+", (int)this.highX - 2 - 2, 70, paint);
        }else {
            canvas.drawText("" + ((int)curHightProgress + 18), (int)this.highX - 2, 70, paint);
        }
        // Runs on every redraw, including those triggered by layout, so a listener may receive the
        // same pair many times.
        if(this.listener != null && !this.skipCallback) {
            this.listener.onProgressChanging(this, ((int)curLowProgress + 18), ((int)curHightProgress + 18)); //将当前高低值回调出去
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The nearest-side regions (codes 3 and 4) make the matching thumb jump to the touch point
        // on the down event. Later move events act only for codes 1 and 2, so after such a jump
        // the thumb stays where the tap put it.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            //设置响应当前位置改变大thumb的背景图片
            if(this.listener != null) {
                listener.onTouchStart();
                this.skipCallback = false;
            }

            this.touchedThumb = this.getTouchedThumb(event);
            if(this.touchedThumb == 1) {
                this.thumbLowDrawable.setState(PRESSED_STATE);
            } else if(this.touchedThumb == 2) {
                this.thumbHighDrawable.setState(PRESSED_STATE);
            } else if(this.touchedThumb == 3) {
                this.thumbLowDrawable.setState(PRESSED_STATE);
                // Clamps the jump to the track's left end; a touch past the right inset puts the
                // low thumb at the track end.
                if(event.getX() < 0.0F || event.getX() <= (double)(this.thumbWidth / 2)) {
                    this.lowX = (double)(this.thumbWidth / 2);
                } else if(event.getX() > (double)(this.viewWidth - this.thumbWidth / 2)) {
                    this.lowX = (double)(this.thumbWidth / 2 + this.trackLength);
                } else {
                    this.lowX = AgeSeekBarPressure.roundTo2Decimals(event.getX());
                }
            } else if(this.touchedThumb == 4) {
                this.thumbHighDrawable.setState(PRESSED_STATE);
                // Region 4 lies right of the thumbs' midpoint, so only the right end needs
                // clamping.
                if(event.getX() >= (double)(this.viewWidth - this.thumbWidth / 2)) {
                    this.highX = (double)(this.trackLength + this.thumbWidth / 2);
                } else {
                    this.highX = AgeSeekBarPressure.roundTo2Decimals(event.getX());
                }
            }

            this.invalidateView();
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging the low thumb past the high thumb pushes the high thumb along, so the order
            // lowX <= highX holds.
            if(this.touchedThumb == 1) {//设置滑块1滑动位置的相应状态
                if(event.getX() < 0.0F || event.getX() <= (double)(this.thumbWidth / 2)) {
                    this.lowX = (double)(this.thumbWidth / 2);
                } else if(event.getX() >= (double)(this.viewWidth - this.thumbWidth / 2)) {
                    // Dragging to the right end moves both thumbs to the track end, giving the
                    // range "30+" to "30+".
                    this.lowX = (double)(this.thumbWidth / 2 + this.trackLength);
                    this.highX = (double)(this.thumbWidth / 2 + this.trackLength);
                } else {
                    this.lowX = AgeSeekBarPressure.roundTo2Decimals(event.getX());
                    if(this.highX - this.lowX <= (double)0) {
                        this.highX = this.lowX <= (double)(this.trackLength + this.thumbWidth / 2) ? this.lowX :(double)(this.trackLength + this.thumbWidth / 2);
                    }
                }
            } else if(this.touchedThumb == 2) {//设置滑块2滑动位置的相应状态
                // Mirror of the low-thumb case: the high thumb drags the low one down, and going
                // past the left inset collapses both to the start.
                if(event.getX() < (double)(this.thumbWidth / 2)) {
                    this.lowX = (double)(this.thumbWidth / 2);
                    this.highX = (double)(this.thumbWidth / 2);
                } else if(event.getX() > (double)(this.viewWidth - this.thumbWidth / 2)) {
                    this.highX = (double)(this.thumbWidth / 2 + this.trackLength);
                } else {
                    this.highX = AgeSeekBarPressure.roundTo2Decimals(event.getX());
                    if(this.highX - this.lowX <= (double)0) {
                        this.lowX = this.highX >= (double)(this.thumbWidth / 2) ? this.highX : (double)(this.thumbWidth / 2);
                    }
                }
            }

            this.invalidateView();
        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.thumbLowDrawable.setState(EMPTY_STATE);
            this.thumbHighDrawable.setState(EMPTY_STATE);
            //抬起后进行回调
            double curLowProgress = AgeSeekBarPressure.roundTo2Decimals((this.lowX - (double)(this.thumbWidth / 2)) * (double)this.maxProgress / (double)this.trackLength);
            double curHightProgress = AgeSeekBarPressure.roundTo2Decimals((this.highX - (double)(this.thumbWidth / 2)) * (double)this.maxProgress / (double)this.trackLength);
            if(this.listener != null) {
                listener.onTouchEnd(this,((int)curLowProgress + 18), ((int)curHightProgress + 18));

            }
        }

        // Consuming every event, including down events outside the track, makes the view receive
        // the following move and up events.
        return true;
    }


    //判断触摸的是哪个区域（0:轨道内未选中 1:低位thumb 2:高位thumb 3:低位thumb一侧 4:高位thumb一侧 5:区域外）
    public int getTouchedThumb(MotionEvent event) {
        int thumbTop = this.thumbTop;
        int thumbBottom = this.thumbTop + this.thumbHeight;
        if(event.getY() >= (float)thumbTop && event.getY() <= (float)thumbBottom && event.getX() >= this.lowX - (double)(this.thumbWidth / 2) && event.getX() <= this.lowX + (double)(this.thumbWidth / 2)) {
            return 1;
        }
        if(event.getY() >= (float)thumbTop && event.getY() <= (float)thumbBottom && event.getX() >= this.highX - (double)(this.thumbWidth / 2) && event.getX() <= this.highX + (double)(this.thumbWidth / 2)) {
            return 2;
        }
        if(event.getY() >= (float)thumbTop && event.getY() <= (float)thumbBottom && (event.getX() >= 0.0F && event.getX() < this.lowX - (double)(this.thumbWidth / 2)
                || event.getX() > this.lowX + (double)(this.thumbWidth / 2) && event.getX() <= (this.highX + this.lowX) / 2.0D)) {
            return 3;
        }
        if(event.getY() >= (float)thumbTop && event.getY() <= (float)thumbBottom && (event.getX() > (this.highX + this.lowX) / 2.0D && event.getX() < this.highX - (double)(this.thumbWidth / 2)
                || event.getX() > this.highX + (double)(this.thumbWidth / 2) && event.getX() <= (float)this.viewWidth)) {
            return 4;
        }
        if(event.getX() >= 0.0F && event.getX() <= (float)this.viewWidth && event.getY() >= (float)thumbTop && event.getY() <= (float)thumbBottom) {
            return 0;
        }
        return 5;
    }

    private void invalidateView() {
        this.invalidate();
    }


    //根据设置的高低位置以及最大值来计算出滑块1的位置
    public void setProgressLow(double progressLow) {
        this.progressLow = progressLow;
        // Uses the current trackLength, which is 0 before the first measure, so the thumb sits at
        // the start until onMeasure recomputes it from progressLow.
        this.lowX = AgeSeekBarPressure.roundTo2Decimals(this.progressLow / (double)this.maxProgress * (double)this.trackLength) + (double)(this.thumbWidth / 2);
        // Suppresses onProgressChanging for redraws caused by setting a value from code, until the
        // next touch-down.
        this.skipCallback = true;
        this.invalidateView();
    }

    public void setProgressHigh(double progressHigh) {
        this.progressHigh = progressHigh;
        this.highX = AgeSeekBarPressure.roundTo2Decimals(this.progressHigh / (double)this.maxProgress * (double)this.trackLength) + (double)(this.thumbWidth / 2);
        this.skipCallback = true;
        this.invalidateView();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.listener = l;
    }

    static {
        // Pressed together with window-focused, so state-list drawables show their pressed look
        // while the thumb is held.
        PRESSED_STATE = new int[]{android.R.attr.state_pressed, android.R.attr.state_window_focused};
        EMPTY_STATE = new int[0];
    }

    public static double roundTo2Decimals(double val) {
        BigDecimal bigDecimal = new BigDecimal(val);
        // Rounding mode 4 is ROUND_HALF_UP. The double is converted exactly, so a value such as
        // 93.456 becomes 93.46.
        bigDecimal = bigDecimal.setScale(2, 4);
        return bigDecimal.doubleValue();
    }

    /**
     * low and high carry labelled ages (progress + 18, after truncating progress to an int), not
     * raw progress.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanging(AgeSeekBarPressure seekBar, double low, double high);

        void onTouchStart();

        void onTouchEnd(AgeSeekBarPressure seekBar, double low, double high);
    }
}
