// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry:
// the drawable of a parsed animation. While not cleared it draws the animation's shapes, its view
// box fitted into the bounds.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private boolean cleared = true;

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public SVGADynamicEntity getDynamicItem() {
        return dynamicItem;
    }

    public boolean getCleared() {
        return cleared;
    }

    public void setCleared(boolean cleared) {
        this.cleared = cleared;
    }

    public void stop() {
        cleared = true;
    }

    public void clear() {
        videoItem.clear();
    }

    @Override
    public void draw(Canvas canvas) {
        // No frame is drawn: every shape is drawn in one fixed place and dynamicItem is never
        // read. The library draws the current frame with the dynamic texts, images and hidden
        // layers applied.
        if (cleared || videoItem.getWidth() <= 0 || videoItem.getHeight() <= 0) return;
        Rect b = getBounds();
        float scale = Math.min(b.width() / videoItem.getWidth(), b.height() / videoItem.getHeight());
        canvas.save();
        canvas.translate(b.left + (b.width() - videoItem.getWidth() * scale) / 2, b.top + (b.height() - videoItem.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (SVGAVideoEntity.Shape shape : videoItem.getShapes()) {
            paint.setColor(shape.color);
            RectF r = new RectF(shape.left, shape.top, shape.right, shape.bottom);
            if (shape.ellipse) canvas.drawOval(r, paint);
            else canvas.drawRect(r, paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
