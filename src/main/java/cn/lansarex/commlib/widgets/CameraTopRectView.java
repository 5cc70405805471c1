/*
 * Draws a camera viewfinder overlay. The frame is centred in a screen-sized area and sized to an
 * ID-card aspect ratio, or to the whole screen in full-screen mode. Around it go a translucent
 * dark mask, a white hint line above it and red corner marks. All geometry is computed once in the
 * constructor from the display size, and onDraw only paints from those fields. The getters expose
 * the frame edges so other code can relate the frame to the camera image. The context passed in
 * must be an Activity.
 */
package cn.lansarex.commlib.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import cn.lansarex.commlib.utils.DensityUtils;

public class CameraTopRectView extends View {

    private Paint borderPaint;
    private Paint textPaint;
    private Rect rectBounds;

    public int rectHeight;
    public int rectWidth;
    private int rectTop;
    private int rectLeft;
    private int rectRight;
    private int rectBottom;
    private int screenWidth;
    private int screenHeight;
    private int viewWidth;
    private int viewHeight;
    private int cornerLength; //四个角的宽度
    /**
     * Static and read on every draw, so a new value shows in any instance on its next redraw.
     */
    public static String overlayText = ""; //提示文字
    private int textY; //提示文字的位置
    /**
     * Static, so the last constructor given a flag decides full-screen mode for every instance,
     * including ones built later with the two-argument constructor.
     */
    private static boolean fullScreen = false;

    public CameraTopRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CameraTopRectView(Context context, AttributeSet attrs, boolean fullScreen) {
        super(context, attrs);
        CameraTopRectView.fullScreen = fullScreen;
        initView(context);
    }

    private void initView(Context c) {

        // This cast throws ClassCastException if the view is created with a context that is not an
        // Activity.
        Activity activity = (Activity) c;

        //获取屏幕宽高
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Uses the full display size, not the view's measured size, so the frame geometry assumes
        // the view covers the screen.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        //识别框可显示区域
        viewHeight = screenHeight;
        viewWidth = screenWidth;

        if (fullScreen) {
            rectHeight = screenHeight;
            rectWidth = screenWidth;
        } else {
            //计算识别框宽高 按身份证比例
            rectWidth = screenWidth - DensityUtils.dp2px(activity, 20.0F);
            rectWidth = viewWidth;
            // The int product is formed before dividing by the double. For example, a 1080-wide
            // screen gives 1080*54 = 58320, and 58320/85.6 ≈ 681.3, truncated to 681.
            rectHeight = (int) (rectWidth * 54 / 85.6);
        }

        //计算识别框边界
        rectTop = (viewHeight - rectHeight) / 2;
        // Centres the frame. On a 1920-high screen with the 681-high frame, rectTop is
        // (1920-681)/2 = 619; rectLeft is 0 because the frame spans the full width.
        rectLeft = (viewWidth - rectWidth) / 2;
        rectBottom = rectHeight + rectTop;
        rectRight = rectWidth + rectLeft;
        // Corner marks are an eighth of the screen width long, 135 px on a 1080-wide screen.
        cornerLength = screenWidth / 8;

        //设置画笔
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        //设置画笔颜色
        borderPaint.setColor(Color.rgb(221, 66, 47));
        borderPaint.setStyle(Paint.Style.STROKE);
        //设置画笔宽度
        borderPaint.setStrokeWidth(5.0f);
        //设置画笔不透明度
        borderPaint.setAlpha(255);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(3f);
        textPaint.setTextSize(35f);


        //计算提示文字区域
        rectBounds = new Rect(rectLeft, rectTop - 80, rectRight, rectTop - 10);
        //计算提示文字的Y坐标
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Baseline offset that vertically centres the text in the 70 px band from rectTop-80 to
        // rectTop-10. fontMetrics.top is negative, so subtracting it moves the baseline down far
        // enough for the glyphs to sit centred.
        int dy = (rectBounds.bottom - rectBounds.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        textY = rectBounds.top + dy;

        //设置文字在绘制的中心位置
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画取景框外的灰色的表面
        textPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(rectBounds, textPaint);

        if (!fullScreen) {
            textPaint.setColor(0xA0000000);
        }

        // Four strips cover everything outside the frame: the strip below it, the strip above it,
        // then the strips left and right of it at the frame's height. In full-screen mode the
        // paint stays transparent, so the strips are invisible.
        rectBounds = new Rect(0, viewHeight / 2 + rectHeight / 2, viewWidth, viewHeight);
        canvas.drawRect(rectBounds, textPaint);
        rectBounds = new Rect(0, 0, viewWidth, viewHeight / 2 - rectHeight / 2);
        canvas.drawRect(rectBounds, textPaint);
        rectBounds = new Rect(0, (viewHeight / 2 - rectHeight / 2), (viewWidth - rectWidth) / 2, viewHeight / 2 + rectHeight / 2);
        canvas.drawRect(rectBounds, textPaint);
        rectBounds = new Rect(viewWidth - (viewWidth - rectWidth) / 2, (viewHeight / 2 - rectHeight / 2), viewWidth, viewHeight / 2 + rectHeight / 2);
        canvas.drawRect(rectBounds, textPaint);

        // Resets rectBounds to the hint band, because the mask drawing above reused the field;
        // only its centerX is used for the text.
        rectBounds = new Rect(rectLeft, rectTop - 80, rectRight, rectTop - 10);
        textPaint.setColor(Color.WHITE);

        // Because of the Align.CENTER set in the constructor, the x coordinate is the middle of
        // the text.
        canvas.drawText(overlayText, rectBounds.centerX(), textY, textPaint); //画提示文字

        // Each corner is an L made of two lines of cornerLength, drawn with the 5 px red stroke.
        if (!fullScreen) {
            //画取景框四个角
            canvas.drawLine(rectLeft, rectTop, rectLeft + cornerLength,
                    rectTop, borderPaint);//左上角横线
            canvas.drawLine(rectRight - cornerLength, rectTop, rectRight,
                    rectTop, borderPaint);//右上角横线
            canvas.drawLine(rectLeft, rectTop, rectLeft, rectTop + cornerLength,
                    borderPaint);//左上角竖线
            canvas.drawLine(rectRight, rectTop, rectRight, rectTop + cornerLength,
                    borderPaint);//右上角竖线

            canvas.drawLine(rectLeft, rectBottom, rectLeft + cornerLength,
                    rectBottom, borderPaint);//左下角横线
            canvas.drawLine(rectRight - cornerLength, rectBottom, rectRight,
                    rectBottom, borderPaint);//右下角横线
            canvas.drawLine(rectLeft, rectBottom - cornerLength, rectLeft,
                    rectBottom, borderPaint);//左下角竖线
            canvas.drawLine(rectRight, rectBottom - cornerLength, rectRight,
                    rectBottom, borderPaint);//右下角竖线
        }
    }

    /**
     * Edge getters return view-space pixels fixed at construction; they do not follow later layout
     * changes.
     */
    public int getRectLeft() {
        return rectLeft;
    }

    public int getRectTop() {
        return rectTop;
    }

    public int getRectRight() {
        return rectRight;
    }

    public int getRectBottom() {
        return rectBottom;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }
}
