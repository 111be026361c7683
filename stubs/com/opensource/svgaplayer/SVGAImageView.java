/* Stand-in for SVGAPlayer-Android's SVGAImageView (com.opensource.svgaplayer, not served): an ImageView that
 * "plays" the SVGADrawable it holds. Nothing is rendered but a placeholder colour (see SVGADrawable);
 * playback runs on the main thread at the entity's frame rate and reports onStep per frame, onRepeat per
 * loop, onFinished after `loops` loops (0 = forever). Stopping clears the placeholder unless told not to;
 * detaching from the window stops playback (clearing it when clearsAfterDetached). */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private SVGACallback callback;
    private boolean animating;
    private int playedLoops;
    private Handler handler;

    private final Runnable frameTick = new Runnable() {
        @Override
        public void run() {
            nextFrame();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        if (videoItem == null) {
            setImageDrawable(null);
            return;
        }
        SVGADrawable drawable = new SVGADrawable(videoItem);
        drawable.setCleared(clearsAfterStop);
        setImageDrawable(drawable);
    }

    public void startAnimation() {
        stop(false);
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        drawable.setCleared(false);
        drawable.setCurrentFrame(0);
        playedLoops = 0;
        animating = true;
        if (callback != null) {
            callback.onStep(0, 1.0 / drawable.getVideoItem().getFrames());
        }
        scheduleNext(drawable);
    }

    public void stopAnimation() {
        stop(clearsAfterStop);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop(clearsAfterDetached);
    }

    private void stop(boolean clear) {
        animating = false;
        if (handler != null) {
            handler.removeCallbacks(frameTick);
        }
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            drawable.setCleared(clear);
        }
    }

    private void nextFrame() {
        if (!animating) {
            return;
        }
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            animating = false;
            return;
        }
        int frames = drawable.getVideoItem().getFrames();
        int frame = drawable.getCurrentFrame() + 1;
        if (frame >= frames) {
            playedLoops++;
            if (loops > 0 && playedLoops >= loops) {
                stop(clearsAfterStop);
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            frame = 0;
            if (callback != null) {
                callback.onRepeat();
            }
            if (!animating) {
                return; // the callback stopped playback
            }
        }
        drawable.setCurrentFrame(frame);
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) frames);
        }
        if (animating) {
            scheduleNext(drawable);
        }
    }

    private void scheduleNext(SVGADrawable drawable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(frameTick, 1000L / Math.max(1, drawable.getVideoItem().getFPS()));
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }
}
