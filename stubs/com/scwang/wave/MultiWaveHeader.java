// Stand-in for MultiWaveHeader 1.0 (not served): a view filled up to progress with a waving gradient from startColor to closeColor.
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int startColor = 0xFF56CCF2;
    private int closeColor = 0xFF2F80ED;
    private float progress = 1f;
    private boolean running = true;
    private long startTime = System.currentTimeMillis();

    public MultiWaveHeader(Context context) {
        super(context);
    }

    /**
     * This stub ignores the attributes. The library's view reads its colours, progress and waves
     * from its mwh XML attributes.
     */
    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public int getStartColor() {
        return startColor;
    }

    public void setCloseColor(int color) {
        closeColor = color;
        invalidate();
    }

    public int getCloseColor() {
        return closeColor;
    }

    /** 0 is empty, 1 is full. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void startAnimation() {
        running = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stopAnimation() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float level = h * (1f - progress);
        float amplitude = h * 0.04f;
        double phase = running ? (System.currentTimeMillis() - startTime) / 300.0 : 0;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 8) {
            path.lineTo(x, level + (float) (amplitude * Math.sin(x * 2 * Math.PI / w + phase)));
        }
        path.lineTo(w, h);
        path.close();
        paint.setShader(new LinearGradient(0, 0, w, 0, startColor, closeColor, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
