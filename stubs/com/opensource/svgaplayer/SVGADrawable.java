/* Stand-in for SVGAPlayer-Android's SVGADrawable (com.opensource.svgaplayer, not served): the real one draws
 * the decoded frames; this placeholder fills its bounds with one translucent colour while it is not
 * cleared (i.e. while SVGAImageView is playing it) and draws nothing otherwise. */
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {

    private static final int PLACEHOLDER_COLOR = 0x80FF6FA8;

    private final SVGAVideoEntity videoItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean cleared = true;
    private int currentFrame;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        paint.setColor(PLACEHOLDER_COLOR);
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    boolean getCleared() {
        return cleared;
    }

    void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    int getCurrentFrame() {
        return currentFrame;
    }

    /**
     * The frame number is kept and triggers a redraw, but draw ignores it. The library's drawable
     * renders the decoded frame with that index instead.
     */
    void setCurrentFrame(int currentFrame) {
        if (this.currentFrame != currentFrame) {
            this.currentFrame = currentFrame;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared || canvas == null) {
            return;
        }
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
