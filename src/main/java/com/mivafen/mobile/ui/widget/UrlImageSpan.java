/*
 * Shows a network image inline in text. getDrawable returns the loaded image once it exists.
 * Before that, it starts a single Glide request and returns a transparent placeholder of the fixed
 * size. getSize and draw both go through getDrawable, so the first measure starts the load. When
 * the bitmap arrives, the text view's text is set again so the span is measured again at the
 * image's size.
 */
package com.mivafen.mobile.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * An image span that shows a network image in text. Until the image arrives it keeps its fixed
 * size blank; then the text view is redrawn with the image.
 */
public class UrlImageSpan extends ImageSpan {
    private final Context context;
    private final String url;
    private final TextView textView;
    private Drawable image;
    /**
     * Makes load run at most once, so a null or empty url is never retried.
     */
    private boolean requested;
    private int fixedWidth;
    private int fixedHeight;

    public UrlImageSpan(Context context, String url, TextView textView) {
        super(new ColorDrawable(Color.TRANSPARENT));
        this.context = context;
        this.url = url;
        this.textView = textView;
    }

    public void setFixedWidth(int fixedWidth) {
        this.fixedWidth = fixedWidth;
    }

    public int getFixedWidth() {
        return fixedWidth;
    }

    public void setFixedHeight(int fixedHeight) {
        this.fixedHeight = fixedHeight;
    }

    public int getFixedHeight() {
        return fixedHeight;
    }

    @Override
    public Drawable getDrawable() {
        if (image != null) {
            // Each fixed dimension above zero replaces only that dimension. Example: fixedWidth
            // 40, fixedHeight 0 and an 80x60 image give 40x60.
            image.setBounds(0, 0, fixedWidth > 0 ? fixedWidth : image.getIntrinsicWidth(),
                    fixedHeight > 0 ? fixedHeight : image.getIntrinsicHeight());
            return image;
        }
        if (!requested) {
            requested = true;
            load();
        }
        Drawable placeholder = super.getDrawable();
        // With no fixed size set, the placeholder is 0x0, and the span takes no width until the
        // image loads.
        placeholder.setBounds(0, 0, fixedWidth, fixedHeight);
        return placeholder;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
            @Nullable Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            // Puts the whole image height above the baseline. Example: a 60-high image gives
            // ascent and top of -60 and descent of 0, which can make the line taller.
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
            int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Aligns the image's bottom with the line bottom. With ALIGN_BASELINE it is raised by the
        // font's descent.
        int transY = bottom - b.getBounds().bottom;
        if (getVerticalAlignment() == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    private void load() {
        if (url == null || url.isEmpty()) {
            return;
        }
        Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                image = new BitmapDrawable(context.getResources(), resource);
                if (textView != null) {
                    // Setting the same text again makes the view lay out and draw the span again
                    // with the new image.
                    textView.setText(textView.getText());
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
