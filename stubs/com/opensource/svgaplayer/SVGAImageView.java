// Stand-in for SVGAPlayer 2.6 (not served): image view that plays an SVGADrawable; it draws nothing, but keeps the play state and fires the callbacks, one loop per second.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    /** The stand-in cannot read a clip's length, so each loop lasts this long. */
    private static final long LOOP_MS = 1000L;

    private int loops = 0;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private SVGACallback callback;
    private boolean animating = false;
    private int playedLoops = 0;
    private final Runnable loopEnd = this::onLoopEnd;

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

    /** 0 plays until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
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
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        if (videoItem == null) {
            setImageDrawable(null);
            return;
        }
        setImageDrawable(new SVGADrawable(videoItem, dynamicItem));
    }

    /** Plays the SVGADrawable set on this view; without one nothing starts. */
    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        removeCallbacks(loopEnd);
        animating = true;
        playedLoops = 0;
        postDelayed(loopEnd, LOOP_MS);
    }

    private void onLoopEnd() {
        if (!animating) {
            return;
        }
        playedLoops++;
        if (loops > 0 && playedLoops >= loops) {
            stopAnimation(clearsAfterStop);
            return;
        }
        if (callback != null) {
            callback.onRepeat();
        }
        postDelayed(loopEnd, LOOP_MS);
    }

    /** Shows the frame at percentage (0-100); andPlay plays on from there. */
    public void stepToPercentage(double percentage, boolean andPlay) {
        if (andPlay) {
            startAnimation();
            return;
        }
        removeCallbacks(loopEnd);
        animating = false;
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    /** Stops playing; a running animation reports onFinished. clear blanks the frame, which the stand-in never draws. */
    public void stopAnimation(boolean clear) {
        removeCallbacks(loopEnd);
        boolean wasAnimating = animating;
        animating = false;
        if (wasAnimating && callback != null) {
            callback.onFinished();
        }
    }

    /** Releases the animation: its drawable is dropped from this view. */
    public void clear() {
        setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }
}
